// Stand-in for RongCloud IMKit's default conversation row: name (or id) and time; a tap opens the conversation.
package io.rong.imkit.conversationlist.provider;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.UserInfo;

public class PrivateConversationProvider extends BaseConversationProvider {
    /**
     * Claims every conversation type here, unlike IMKit's provider, which takes only private ones.
     */
    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView v = new TextView(parent.getContext());
        v.setPadding(32, 32, 32, 32);
        return new ViewHolder(parent.getContext(), v);
    }

    /**
     * Draws one line of name and time; IMKit's row also shows portrait, last message and unread
     * count.
     */
    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(item.mCore.getTargetId());
        ((TextView) holder.itemView).setText((u == null ? item.mCore.getTargetId() : u.getName()) + "  "
                + RongDateUtils.getConversationListFormatDate(item.mCore.getSentTime(), holder.getContext()));
        holder.itemView.setOnClickListener(v -> RouteUtils.routeToConversationActivity(v.getContext(),
                item.mCore.getConversationType(), item.mCore.getTargetId(), null));
    }
}
