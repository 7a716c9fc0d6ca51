/*
 * Turns a scanned QR code into an app action. A code decoded from a file path or a bitmap goes
 * through analysisQRCode, which parses it as JSON into QRBean and switches on codeType. A "book"
 * code opens a prompt dialog whose click starts MainActivity with the bean. A "group" code asks
 * the server for the team and shows a join popup, from which joinNewTeam can add the user. A
 * "personal" code opens the personal page, in add mode if the code is not a known contact. One
 * static dialog reference is shared across calls.
 */
package com.qualezo.note.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qualezo.note.R;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.PersonalPageActivity;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.dialog.CodePromptDialog;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.global.TeamTypeEnum;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.widget.pop.JoinTeamPop;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 二维码识别处理
 */

public class QRCodeHelper {

    /**
     * Holds the last book prompt so that a later scan can dismiss it before showing a new one.
     */
    static CodePromptDialog codePromptDialog;

    /**
     * 识别本地图片二维码
     */
    public static void recognizerQRCode(Context context, String path) {
        // An empty decode result shows the "no QR code" toast and stops.
        String recognizerQRCode = QRCodeUtil.recognizerLocalQRCode(path);
        if (TextUtils.isEmpty(recognizerQRCode)) {
            ToastUtil.showToast(context.getString(R.string.recognizer_qr_code_none));
        } else {
            analysisQRCode(context, recognizerQRCode);
        }
    }

    public static void recognizerQRCode(Context context, Bitmap bitmap) {
        String recognizerQRCode = QRCodeUtil.decodeQRCode(bitmap);
        if (TextUtils.isEmpty(recognizerQRCode)) {
            ToastUtil.showToast(context.getString(R.string.recognizer_qr_code_none));
        } else {
            analysisQRCode(context, recognizerQRCode);
        }
    }


    /**
     * 解析二维码信息
     */
    public static void analysisQRCode(Context context, String recognizerQRCode) {
        // Text that is not valid JSON, or that has no codeType, shows the error toast; a codeType
        // that matches no case does nothing.
        QRBean qrBean = GsonUtil.fromJson(recognizerQRCode, QRBean.class);
        if (qrBean == null || qrBean.getCodeType() == null) {
            ToastUtil.showToast(context.getString(R.string.recognizer_qr_code_error));
            return;
        }
        String code = qrBean.getCode();
        String codeType = qrBean.getCodeType();
        switch (codeType) {
            case "book":
                showCodeDialog(context, qrBean);
                break;
            case "group":
                // Sends the scanned code as teamCode; the popup is shown only after the server
                // answers successfully.
                new RequestParams()
                        .setUrl(GlobalUrl.API_ADD_FRIEND_TO_GROUP)
                        .setMethod(RequestMethod.POST_JSON)
                        .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                        .addParams("teamCode", code)
                        .setOnResponseClass(JoinTeamGetGroupInfoBean.class)
                        .setOnResponse(new IResponseView<JoinTeamGetGroupInfoBean>() {
                            @Override
                            public void onSuccess(JoinTeamGetGroupInfoBean baseBean) {
                                super.onSuccess(baseBean);
                                showJoinPop(context, baseBean);
                            }

                            @Override
                            public void onFailure(String code, String reason) {
                                super.onFailure(code, reason);
                                ToastUtil.showToast("Server Data Error:" + reason);
                            }
                        }).request();
                break;
            case "personal":
                // Contacts are keyed by the code: a known contact opens with an empty type, an
                // unknown one with "type_add".
                if (TemporaryEntity.getInstance().getMapContact().containsKey(code)) {
                    PersonalPageActivity.startActivity(context, code, "");
                } else {
                    PersonalPageActivity.startActivity(context, code, "type_add");
                }
                break;
        }
    }


    private static void showCodeDialog(Context context, QRBean qrBean) {
        // Dismisses any earlier prompt so that at most one book dialog from this helper stays on
        // screen.
        if (codePromptDialog != null) {
            codePromptDialog.dismiss();
        }
        codePromptDialog = new CodePromptDialog(context, qrBean);
        codePromptDialog.show();
        // The click listener is set after show(); it starts MainActivity with the same scanned
        // bean.
        codePromptDialog.setOnclickListener(() -> MainActivity.startActivity(context, qrBean));
    }


    /**
     * 加入团队弹框
     */
    private static void showJoinPop(Context context, JoinTeamGetGroupInfoBean serverUserGroupBean) {
        JoinTeamGetGroupInfoBean.DataBean dataBean = serverUserGroupBean.getData();
        boolean isIn = dataBean.isIn();
        String str = "是否申请加入\"" + dataBean.getGroupName() + "\"";
        // startSpan counts the characters before the group name, which is the six-character prefix
        // plus the opening quote, so 7. The joined text has a four-character prefix plus the
        // quote, so 5. For the name "ABC" the span is 7 to 10, covering exactly the name.
        int startSpan = 7;
        if (isIn) {
            str = "您已加入\"" + dataBean.getGroupName() + "\"";
            startSpan = 5;
        }
        // The team or group suffix goes after the closing quote, so it does not move the span.
        if (dataBean.getIsTeam().equals("1")) {
            str += "团队";
        } else {
            str += "群组";
        }
        int endSpan = startSpan + dataBean.getGroupName().length();
        // If the user is already a member, the click starts no request.
        new XPopup.Builder(context).asCustom(new JoinTeamPop(context, str, startSpan, endSpan).setClickListener(() -> {
            if (!isIn) {
                //不是申请，直接加入
                joinNewTeam(dataBean.getId());
            }
        })).show();
    }


    /**
     * 加入新的团队
     */
    private static void joinNewTeam(String groupId) {
        // Posts the chosen group id; every follow-up step runs only from the success callback.
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_GROUP)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setMethod(RequestMethod.POST_JSON)
                .addParams("groupId", groupId)
                .setOnResponseClass(ServerUserGroupBean.class)
                .setOnResponse(new IResponseView<ServerUserGroupBean>() {
                    @Override
                    public void onSuccess(ServerUserGroupBean serverUserGroupBean) {
                        super.onSuccess(serverUserGroupBean);
                        ToastUtil.showToast("加入团队成功");
                        // When the response has no data, only the success toast is shown and
                        // nothing is stored or posted.
                        if (serverUserGroupBean != null && serverUserGroupBean.getData() != null) {
                            UserManager.updateUserGroupInfo(serverUserGroupBean.getData());
                            //根据团队类型保存他的所有者id
                            if (serverUserGroupBean.getData().getTeamType() == TeamTypeEnum.PERSONAL.getNum()) {
                                UserManager.saveUserId(serverUserGroupBean.getData().getId() + "");
                            }
                            UserManager.saveUserIcon(serverUserGroupBean.getData().getIcon());
                            UserManager.saveRongToken(serverUserGroupBean.getData().getRongToken());
                            FileManager.saveCurreatUserId(serverUserGroupBean.getData().getId() + "");
                            // Two events are posted in order: an EventBean with code 26, then the
                            // joined group's id.
                            EventBus.getDefault().post(new EventBean(26));
                            Events.ReceiveShareBookGroupId receiveShareBookInfo = new Events.ReceiveShareBookGroupId(serverUserGroupBean.getData().getId());
                            EventBus.getDefault().post(receiveShareBookInfo);
                        }
                    }

                    @Override
                    public void onFailure(String code, String reason) {
                        super.onFailure(code, reason);
                        ToastUtil.showToast("Server Data Error:" + reason);
                    }
                }).request();
    }


}
