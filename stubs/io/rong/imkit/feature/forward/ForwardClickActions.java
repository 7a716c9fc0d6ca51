// Stand-in for RongCloud IMKit's default "forward" selection action (the app removes it; forwarding has no screen here).
package io.rong.imkit.feature.forward;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.model.UiMessage;

public class ForwardClickActions implements IClickActions {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(android.R.drawable.ic_menu_share);
    }

    @Override
    public void onClick(Fragment curFragment) {
    }

    @Override
    public boolean filter(UiMessage message) {
        return false;
    }
}
