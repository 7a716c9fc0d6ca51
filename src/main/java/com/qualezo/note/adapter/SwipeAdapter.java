/*
 * Binds the user's teams to swipeable rows built from item_swipe_quit. Each row shows the team
 * name and either its icon or a card with the name's first character. Clicks are not handled here:
 * taps on the delete icon, on the card or name, and on the hidden area are each forwarded with the
 * row position to one OnItemClickListener, set after construction. setDatas only swaps the list
 * reference, so the caller has to notify the RecyclerView afterwards.
 */
package com.qualezo.note.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.util.GlideEngine;

import java.util.List;

public class SwipeAdapter extends RecyclerView.Adapter<SwipeAdapter.ViewHolder> {
    private List<UserGroupBean> datas;
    private Context mContext;
    private LayoutInflater mLiLayoutInflater;
    private OnItemClickListener listener;

    public SwipeAdapter(List<UserGroupBean> datas, Context context) {
        this.datas = datas;
        mContext = context;
        // The inflater is made once from the constructor's context and reused by every
        // onCreateViewHolder.
        mLiLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the layout params from the XML apply.
        return new ViewHolder(mLiLayoutInflater.inflate(R.layout.item_swipe_quit, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mGroupName.setText(datas.get(position).getTeamName());
        // Without an icon, the name card is shown and the image hidden; with one, the card is
        // hidden and Glide loads the icon.
        if (TextUtils.isEmpty(datas.get(position).getIcon())) {
            holder.mNameArea.setVisibility(View.VISIBLE);
            holder.mGroupIcon.setVisibility(View.GONE);
        } else {
            holder.mNameArea.setVisibility(View.GONE);
            holder.mGroupIcon.setVisibility(View.VISIBLE);
            GlideEngine.createGlideEngine().loadImage(mContext,datas.get(position).getIcon(),holder.mGroupIcon);
        }
        // Shows only the first character of the team name inside the card, so "Design" becomes
        // "D".
        holder.mGroupNameShort.setText(datas.get(position).getTeamName().substring(0, 1));
        // The listeners capture the position at bind time, so a row that moves without being
        // rebound reports its old index.
        holder.mIvDelet.setOnClickListener(view -> {
            if (listener != null) {
                // Only the delete icon passes the holder along with the position.
                listener.onDeletClicked(holder,position);
            }
        });
        holder.mNameArea.setOnClickListener(view -> {
            if (listener != null&&listener!=null) {
                listener.onViewClicked(position);
            }
        });
        holder.mGroupName.setOnClickListener(view -> {
            if (listener != null&&listener!=null) {
                listener.onViewClicked(position);
            }
        });
        holder.mLLHidden.setOnClickListener(view -> {
            if (listener != null&&listener!=null) {
                listener.doDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows.
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<UserGroupBean> datas) {
        this.datas = datas;
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLLSwipeItem;
        public LinearLayout mLLHidden;
        public View mIvDelet;
        public CardView mNameArea;
        public TextView mGroupNameShort;
        public ImageView mGroupIcon;
        public TextView mGroupName;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvDelet = itemView.findViewById(R.id.iv_swipe_item_delete);
            mNameArea = itemView.findViewById(R.id.cv_swipe_item_card);
            mLLSwipeItem = itemView.findViewById(R.id.ll_swipe_item);
            mGroupNameShort = itemView.findViewById(R.id.tv_swipe_item_name_short);
            mGroupIcon = itemView.findViewById(R.id.iv_swipe_item_icon);
            mGroupName = itemView.findViewById(R.id.tv_swipe_item_groupname);
            mLLHidden=itemView.findViewById(R.id.ll_swipe_item_hidden);
        }
    }

    public void setOnItemClickListner(OnItemClickListener listner) {
        this.listener = listner;
    }

    /**
     * Callbacks receive adapter positions: onViewClicked comes from both the card and the name,
     * and doDelete from the hidden area.
     */
    public interface OnItemClickListener {
        void onViewClicked(int position);

        void onDeletClicked(ViewHolder holder,int position);

        void doDelete(int position);
    }
}
