/*
 * Extends the RongIM conversation screen so that in landscape the input panel's add button leads
 * to a handwritten reply. When a device is connected it opens WriteReplyActivity; otherwise it
 * opens PenActivity.
 */
package com.qualezo.note.fragment;

import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.activity.PenActivity;
import com.qualezo.note.activity.WriteReplyActivity;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.util.WindowUtil;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.MessageListAdapter;
import io.rong.imlib.model.Conversation;

public class MyConversationFragment extends ConversationFragment {
    @Override
    protected MessageListAdapter onResolveAdapter() {
        return super.onResolveAdapter();
    }

    @Override
    public void onResume() {
        if (WindowUtil.landscapeMode()) {
            // The listener is set before super.onResume runs. The target id and conversation type
            // are read at click time, and the chat type stays group unless the conversation is
            // private.
            View rootView = getRongExtension().getInputPanel().getRootView();
            View addBtn = rootView.findViewById(R.id.input_panel_add_btn);

            addBtn.setOnClickListener(view -> {
                Conversation.ConversationType conversationType = getRongExtension().getConversationType();
                String targetId = getRongExtension().getTargetId();
                String chatType = BaseConstant.TYPE_GROUP;
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    chatType = BaseConstant.TYPE_PRIVATE;
                }
                if (MyApplication.getInstance().isDeviceConnected()) {
                    WriteReplyActivity.startActivity(requireActivity(), targetId, chatType,true);
                } else {
                    PenActivity.startActivity(requireActivity());
                }
            });
        }
        super.onResume();
    }
}
