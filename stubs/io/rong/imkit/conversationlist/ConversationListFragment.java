// Stand-in for RongCloud IMKit's conversation list: stored conversations (pinned first, then newest) drawn by the row providers.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment implements IViewProviderListener<BaseUiConversation> {
    private final List<BaseUiConversation> data = new ArrayList<>();
    private final ProviderManager providers = RongConfigCenter.conversationListConfig().getProviderManager();
    private final Runnable watcher = this::reload;
    private final RecyclerView.Adapter<ViewHolder> adapter = new RecyclerView.Adapter<ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return providers.typeOf(data.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return providers.get(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            providers.get(holder.getItemViewType()).bindViewHolder(holder, data.get(position), position, data, ConversationListFragment.this);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        RongIMClient.watch(watcher);
        reload();
        return list;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.unwatch(watcher);
        super.onDestroyView();
    }

    /**
     * Rebuilds every row from the client and redraws the whole list on each change, unlike IMKit's
     * list, which is fed by its view model.
     */
    protected void reload() {
        data.clear();
        for (Conversation c : RongIMClient.getInstance().getConversations()) data.add(new BaseUiConversation(c));
        adapter.notifyDataSetChanged();
        onListChanged(new ArrayList<>(data));
    }

    /** Called with the rows after every reload. */
    protected void onListChanged(List<BaseUiConversation> list) {
    }
}
