/*
 * Centre popup for one team invitation held in mBean: the tip names the team, and the two buttons
 * answer it. Accepting closes the popup and posts to the agree endpoint; only a successful reply
 * posts ReceiveInvitationTempMsg2 with true, while a failure only shows the server's message.
 * Declining closes the popup and posts the event with false at once, without calling the server.
 */
package com.qualezo.note.widget.pop;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.qualezo.note.R;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * An invitation to join a team: accepting agrees to it on the server (contentId is the
 * invitation's id); either answer is posted as ReceiveInvitationTempMsg2.
 */
public class TeamInvitationPop extends CenterPopupView {
    private final UserGroupBean mBean;

    public TeamInvitationPop(@NonNull Activity activity, UserGroupBean bean) {
        super(activity);
        mBean = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_popup_join_team_tip)).setText("邀请您加入\"" + mBean.getTeamName() + "\"");
        findViewById(R.id.tv_popup_join_team_sure).setOnClickListener(v -> {
            // The popup is dismissed before the request runs, so a failed accept cannot be retried
            // from here.
            dismiss();
            // JSON POST to the app API base with the invitation's contentId as id; the reply is
            // parsed as BaseBean.
            new RequestParams()
                    .setUrl(GlobalUrl.API_AGREE_APPLY)
                    .setMethod(RequestMethod.POST_JSON)
                    .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                    .addParams("id", mBean.getContentId())
                    .setOnResponseClass(BaseBean.class)
                    .setOnResponse(new IResponseView<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            super.onSuccess(bean);
                            // Listeners receive the whole invitation bean along with the answer.
                            EventBus.getDefault().post(new Events.ReceiveInvitationTempMsg2(mBean, true));
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            super.onFailure(code, message);
                            ToastUtil.showToast(message);
                        }
                    }).request();
        });
        findViewById(R.id.tv_popup_join_team_cancel).setOnClickListener(v -> {
            dismiss();
            // Declining is local only: the event reports false and no request is made.
            EventBus.getDefault().post(new Events.ReceiveInvitationTempMsg2(mBean, false));
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_join_team;
    }
}
