/*
 * Offers two independent actions, chosen in onClick. Create sends the trimmed team name to the
 * server, and on success broadcasts two events, one carrying the name and the returned data, then
 * closes. Join sends no request of its own: it wraps the typed code in the same JSON a team QR
 * code carries and passes it to QRCodeHelper, leaving the screen open.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.databinding.ActivityCreateOrJoinTeamBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.QRCodeHelper;
import com.qualezo.note.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Creates a team by name, or joins one by its team code (the same way as a scanned team QR code).
 */
public class CreateOrJoinTeamActivity extends BaseActivity<IBasePresenter, ActivityCreateOrJoinTeamBinding> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CreateOrJoinTeamActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    /**
     * Nothing to prepare here; the screen is driven entirely by its two buttons.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCreateOrJoinTeam.setOnClickListener(() -> finish());
        getOnClicksViewList(mBinding.tvCreateTeam, mBinding.tvJoinTeam);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mBinding.tvCreateTeam) {
            // Trimmed, so whitespace-only names are rejected here rather than sent.
            String name = mBinding.etCreateTeamName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(R.string.input_team_name);
                return;
            }
            // Shown only after validation, and hidden in both response callbacks.
            showLoading();
            new RequestParams().setUrl(GlobalUrl.API_CREATE_TEAM).setMethod(RequestMethod.POST_JSON)
                    .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                    .addParams("groupName", name)
                    .setOnResponseClass(BaseStringBean.class)
                    .setOnResponse(new IResponseView<BaseStringBean>() {
                        @Override
                        public void onSuccess(BaseStringBean data) {
                            super.onSuccess(data);
                            hideLoading();
                            ToastUtil.showToast(R.string.create_team_success);
                            // Posts EventBean code 2 and then Events.ReceiveAddTeam with the name
                            // and the server's data, in that order, before closing.
                            EventBus.getDefault().post(new EventBean(2));
                            EventBus.getDefault().post(new Events.ReceiveAddTeam(name, data.getData()));
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            super.onFailure(code, errorMsg);
                            hideLoading();
                            ToastUtil.showToast("Server Data Error:" + errorMsg);
                        }
                    }).request();
        } else if (v == mBinding.tvJoinTeam) {
            // The team code gets the same check: empty or blank input stops with a toast.
            String code = mBinding.etJoinTeamCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(R.string.input_team_code);
                return;
            }
            // JSON with the code under "code" and "group" under "codeType"; it matches the
            // personal QR payload built in AddContactActivity except for the type.
            Map<String, String> qr = new ArrayMap<>();
            qr.put("code", code);
            qr.put("codeType", "group");
            QRCodeHelper.analysisQRCode(mContext, GsonUtil.toJson(qr));
        }
    }
}
