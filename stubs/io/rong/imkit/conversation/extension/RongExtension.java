// Stand-in for RongCloud IMKit's input bar: text box and send, "+" button opening the plugin board.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    public static class InputPanel {
        private final View root;

        InputPanel(View root) {
            this.root = root;
        }

        public View getRootView() {
            return root;
        }
    }

    private final Conversation.ConversationType type;
    private final String targetId;
    private final InputPanel inputPanel;

    /**
     * Unlike IMKit, whose RongExtension is inflated from a layout and tied to a conversation later
     * through bindToConversation, this stub takes the fragment and conversation in its
     * constructor.
     */
    public RongExtension(Fragment fragment, Conversation.ConversationType type, String targetId) {
        super(fragment.requireContext());
        this.type = type;
        this.targetId = targetId;
        setOrientation(VERTICAL);
        Context ctx = getContext();
        LinearLayout row = new LinearLayout(ctx);
        EditText edit = new EditText(ctx);
        row.addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(ctx);
        send.setText("发送");
        row.addView(send);
        ImageView add = new ImageView(ctx);
        add.setId(R.id.input_panel_add_btn);
        add.setImageResource(android.R.drawable.ic_input_add);
        row.addView(add);
        TextView more = new TextView(ctx);
        more.setText("更多");
        row.addView(more);
        addView(row);
        LinearLayout board = new LinearLayout(ctx);
        board.setVisibility(GONE);
        addView(board);
        List<IPluginModule> plugins = RongExtensionManager.getInstance().getPluginModules(type, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule p = plugins.get(i);
            int index = i;
            TextView item = new TextView(ctx);
            item.setText(p.obtainTitle(ctx));
            item.setCompoundDrawablesWithIntrinsicBounds(null, p.obtainDrawable(ctx), null, null);
            item.setOnClickListener(v -> {
                board.setVisibility(GONE);
                p.onClick(fragment, this, index);
            });
            board.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        add.setOnClickListener(v -> board.setVisibility(board.getVisibility() == VISIBLE ? GONE : VISIBLE));
        send.setOnClickListener(v -> {
            String text = edit.getText().toString();
            if (text.trim().isEmpty()) return;
            IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null);
            edit.setText("");
        });
        inputPanel = new InputPanel(row);
        RongMentionManager.getInstance().createInstance(type, targetId, edit);
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }
}
