/*
 * Adds a close action to the chat screen's more-actions bar: it supplies the close icon and, when
 * tapped, takes the fragment's MessageViewModel and leaves multi-select message mode.
 */
package com.qualezo.note.widget.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.qualezo.note.R;

import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.model.UiMessage;

public class CustomClickActions implements IClickActions {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(R.mipmap.icon_close);
    }

    @Override
    public void onClick(Fragment curFragment) {
        // The view model is fetched with the fragment as owner, so the provider returns the
        // instance held in that fragment's ViewModelStore.
        MessageViewModel messageViewmodel = new ViewModelProvider( curFragment ).get(MessageViewModel.class);
        // 退出选择消息模式
        messageViewmodel.quitEditMode();
        // 如果应用有自己的处理逻辑，可以在调用上面方法后进行定制。
    }

    @Override
    public boolean filter(UiMessage message) {
        return false;
    }
}
