// Stand-in for RongCloud IMKit's mentions: "@" typed asks the listener; mentionMember writes the name into the box.
package io.rong.imkit.feature.mention;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private EditText edit;
    private IMentionedInputListener listener;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void createInstance(Conversation.ConversationType type, String targetId, EditText editText) {
        edit = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && listener != null
                        && RongConfigCenter.conversationConfig().rc_enable_mentioned_message)
                    listener.onMentionedInput(type, targetId);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    /**
     * Inserts only the name and a space at the cursor; IMKit also records the member so the sent
     * message carries mention info.
     */
    public void mentionMember(UserInfo user) {
        if (edit != null) edit.getText().insert(Math.max(edit.getSelectionStart(), 0), user.getName() + " ");
    }
}
