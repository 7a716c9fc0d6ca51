/*
 * Lists the teams the user created. On init the presenter is asked for the list with type "1". Its
 * success callback rebuilds the container through showTeams, which MyJoinFragment also uses, and a
 * failure shows a toast. Each row opens the group conversation for that team's id.
 */
package com.qualezo.note.fragment;

import android.os.Bundle;
import android.view.View;

import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.databinding.FragmentMyTeamBinding;
import com.qualezo.note.presenter.MyTeamPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.MyTeamView;
import com.qualezo.note.widget.ItemCreateTeam;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

/**
 * The teams I created; a tap opens the team's chat.
 */
public class MyCreateFragment extends BaseFragment<MyTeamPresenter, FragmentMyTeamBinding> implements MyTeamView {

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    public void getData() {
        // The argument picks which list is returned; MyJoinFragment passes "2" for joined teams.
        mPresenter.getMyTeamData("1");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getMyTeamSuccess(MyCreateJoinTeamBean myCreateJoinTeamBean) {
        showTeams(mBinding, myCreateJoinTeamBean);
    }

    @Override
    public void getMyTeamFailure(String errStr) {
        // A null message shows nothing.
        if (errStr != null) ToastUtil.showToast("Server Data Error:" + errStr);
    }

    /**
     * Static and package-level so that both team fragments render the same way from their own
     * binding.
     */
    static void showTeams(FragmentMyTeamBinding binding, MyCreateJoinTeamBean bean) {
        // Cleared first so that a repeat call replaces the rows instead of appending to them. On a
        // null bean or a null list the container stays empty.
        binding.llMyTeam.removeAllViews();
        if (bean == null || bean.getData() == null) return;
        for (MyCreateJoinTeamBean.DataBean team : bean.getData()) {
            ItemCreateTeam item = new ItemCreateTeam(binding.getRoot().getContext());
            item.setData(team);
            item.setOnClickListener(v -> {
                // The chat's title and settings read the name and id from the extras, as CustomConversationProvider passes them.
                Bundle extras = new Bundle();
                extras.putString("name", team.getGroupName());
                extras.putString("icon", team.getIcon());
                extras.putString("id", team.getId());
                RouteUtils.routeToConversationActivity(v.getContext(), Conversation.ConversationType.GROUP, team.getId(), extras);
            });
            binding.llMyTeam.addView(item);
        }
    }
}
