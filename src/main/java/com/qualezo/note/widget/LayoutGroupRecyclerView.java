package com.qualezo.note.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.activity.GroupManagerListActivity;
import com.qualezo.note.activity.GroupMemberActivity;
import com.qualezo.note.activity.PersonalPageActivity;
import com.qualezo.note.activity.SelectContactActivity;
import com.qualezo.note.adapter.LayoutGroupRecyclerViewAdapter;
import com.qualezo.note.bean.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Member grid of the group settings, with add and remove tiles for those allowed to edit.
 * type 0 lists the members (add: pick contacts, remove: pick one in GroupMemberActivity), type 1 the managers
 * (add and remove through GroupManagerListActivity). In a group whose members may not share
 * (isMemberSharing 0) only editors open a member's page.
 */
public class LayoutGroupRecyclerView extends RecyclerView {
    private static final int SELECT_CONTACT = 13;

    public LayoutGroupRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 5));
    }

    /**
     * A team takes new members by its team code, so its member grid has no add tile; when
     * onlyLeaderOperation is 0 any group member may add.
     */
    public void setData(List<GroupInfoBean.TeamUserBean> list, List<GroupInfoBean.TeamUserBean> members, int type, boolean inTeam,
                        String groupId, boolean canEdit, int onlyLeaderOperation, int isMemberSharing) {
        List<GroupInfoBean.TeamUserBean> data = new ArrayList<>(list);
        boolean canAdd = type == 1 ? canEdit : !inTeam && (canEdit || onlyLeaderOperation == 0);
        if (canAdd) {
            data.add(tile("add_add"));
        }
        if (canEdit) {
            data.add(tile("remove_remove"));
        }
        LayoutGroupRecyclerViewAdapter adapter = new LayoutGroupRecyclerViewAdapter(data);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Activity activity = (Activity) getContext();
            String name = data.get(position).getName();
            if ("add_add".equals(name) || "remove_remove".equals(name)) {
                if (type == 1) {
                    GroupManagerListActivity.startActivity(activity, groupId, name, members, list);
                } else if ("add_add".equals(name)) {
                    SelectContactActivity.startActivity(activity, SELECT_CONTACT, new ArrayList<>());
                } else {
                    GroupMemberActivity.startActivity(activity, groupId, 2);
                }
            } else if (canEdit || isMemberSharing == 1) {
                PersonalPageActivity.startActivity(activity, data.get(position).getFriendId(), "");
            }
        });
        setAdapter(adapter);
    }

    private static GroupInfoBean.TeamUserBean tile(String name) {
        GroupInfoBean.TeamUserBean bean = new GroupInfoBean.TeamUserBean();
        bean.setName(name);
        return bean;
    }
}
