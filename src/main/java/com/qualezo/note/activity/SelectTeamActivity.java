/*
 * Lists the user's teams; tapping one opens SelectContactActivity in its returning mode and then
 * posts an invite request with the private conversations it sends back. The team id is held in
 * groupId between the tap and onActivityResult, so the result is applied to the most recently
 * tapped team. Success shows a toast and posts an EventBean on the default EventBus; the screen
 * stays open either way, so more teams can be handled in turn.
 */
package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.databinding.ActivitySelectTeamBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.presenter.MyTeamPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.MyTeamView;
import com.qualezo.note.widget.ItemSetting;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;

/**
 * Adds team members: pick one of my teams, then the contacts to invite into it.
 */
public class SelectTeamActivity extends BaseActivity<MyTeamPresenter, ActivitySelectTeamBinding> implements MyTeamView {

    /**
     * 15 is not 11, so SelectContactActivity returns its picks here instead of creating a group
     * chat.
     */
    private static final int SELECT_CONTACT = 15;
    private String groupId;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SelectTeamActivity.class));
    }

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "1" is passed unchanged to MyTeamPresenter, whose reply comes back through
        // getMyTeamSuccess or getMyTeamFailure.
        mPresenter.getMyTeamData("1");
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSelectTeam.setOnClickListener(() -> finish());
    }

    @Override
    public void getMyTeamSuccess(MyCreateJoinTeamBean myCreateJoinTeamBean) {
        // Existing rows are removed first, so a second reply rebuilds the list instead of
        // appending to it; a null reply or null data leaves it empty.
        mBinding.llSelectTeam.removeAllViews();
        if (myCreateJoinTeamBean == null || myCreateJoinTeamBean.getData() == null) return;
        for (MyCreateJoinTeamBean.DataBean team : myCreateJoinTeamBean.getData()) {
            ItemSetting item = new ItemSetting(this);
            item.setTip1(team.getGroupName());
            item.setData(team, this);
            // Each listener captures its own team, and the empty list passed on means the contact
            // picker opens with nothing checked.
            item.setOnClickListener(v -> {
                groupId = team.getId();
                SelectContactActivity.startActivity(mActivity, SELECT_CONTACT, new ArrayList<>());
            });
            mBinding.llSelectTeam.addView(item);
        }
    }

    @Override
    public void getMyTeamFailure(String errStr) {
        // A null message shows no toast.
        if (errStr != null) ToastUtil.showToast("Server Data Error:" + errStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact picker's result is handled, and only when it carries an intent.
        if (requestCode != SELECT_CONTACT || data == null) return;
        List<Conversation> select = data.getParcelableArrayListExtra("select");
        List<String> ids = new ArrayList<>();
        if (select != null) {
            for (Conversation conversation : select) {
                // Only private conversations count, so any group conversations in the result are
                // dropped and only friend ids are sent.
                if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) ids.add(conversation.getTargetId());
            }
        }
        // With no ids no request is made, so the loading dialog is never shown without a callback
        // to hide it.
        if (ids.isEmpty()) return;
        showLoading();
        // Posts JSON with groupId and the id list to the app API base; both callbacks hide the
        // loading dialog.
        new RequestParams().setUrl(GlobalUrl.API_ADD_TEAM_PEOPLE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("ids", ids)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        super.onSuccess(bean);
                        hideLoading();
                        ToastUtil.showToast(R.string.invite_success);
                        // Subscribers on the default bus receive an EventBean built with 16.
                        EventBus.getDefault().post(new EventBean(16));
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        hideLoading();
                        ToastUtil.showToast("Server Data Error:" + errorMsg);
                    }
                }).request();
    }
}
