// Stand-in for RongCloud IMKit's conversation-list row provider.
package io.rong.imkit.conversationlist.provider;

import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

/**
 * Abstract here with no default row, unlike IMKit's provider, which draws one itself.
 */
public abstract class BaseConversationProvider {
    public abstract boolean isItemViewType(BaseUiConversation item);

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener);
}
