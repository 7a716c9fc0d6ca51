// Stand-in for RongCloud IMKit's conversation screen: the host intent names the conversation; message list, input bar, selection bar.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private RongExtension extension;
    private MessageListAdapter adapter;
    private RecyclerView list;
    private final Runnable watcher = this::refresh;

    protected MessageListAdapter onResolveAdapter() {
        return new MessageListAdapter();
    }

    public RongExtension getRongExtension() {
        return extension;
    }

    /**
     * This stub builds the conversation screen in code: a list, a selection action bar and the
     * input bar. The IMKit fragment instead inflates its own layout resource.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        for (Conversation.ConversationType t : Conversation.ConversationType.values())
            if (t.getName().equals(intent.getStringExtra("ConversationType"))) type = t;
        targetId = intent.getStringExtra("targetId");
        if (targetId == null) targetId = intent.getStringExtra("id");
        Context ctx = requireContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(ctx);
        list.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = onResolveAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout actions = new LinearLayout(ctx);
        root.addView(actions);
        extension = new RongExtension(this, type, targetId);
        root.addView(extension);
        new ViewModelProvider(this).get(MessageViewModel.class).getEditMode().observe(getViewLifecycleOwner(), edit -> {
            actions.removeAllViews();
            if (edit) for (IClickActions a : RongConfigCenter.conversationConfig().getMoreClickActions()) {
                ImageView v = new ImageView(ctx);
                v.setImageDrawable(a.obtainDrawable(ctx));
                v.setOnClickListener(x -> a.onClick(this));
                actions.addView(v, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            actions.setVisibility(edit ? View.VISIBLE : View.GONE);
            extension.setVisibility(edit ? View.GONE : View.VISIBLE);
        });
        RongIMClient.watch(watcher);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.unwatch(watcher);
        super.onDestroyView();
    }

    /** Shows the stored messages; while on screen the conversation counts as read. */
    private void refresh() {
        if (adapter == null) return;
        List<UiMessage> rows = new ArrayList<>();
        for (Message m : RongIMClient.getInstance().getMessages(type, targetId)) rows.add(new UiMessage(m));
        adapter.setData(rows);
        if (!rows.isEmpty()) list.scrollToPosition(rows.size() - 1);
        if (isResumed()) RongIMClient.getInstance().clearUnread(type, targetId);
    }
}
