/*
 * Lets the user edit their display name, gender and portrait, and saves them through
 * EditPersonalInfoPresenter. initData fills the form from UserManager, and the listeners open the
 * gender and picture popups. clickSave validates the name and either uploads a newly picked
 * portrait first or saves the profile directly. The view callbacks then store the returned profile
 * in UserManager and push the new name and icon into the RongCloud user-info cache. Afterwards the
 * screen either closes or, for the add-team button, opens JoinNewTeamActivity, whose RESULT_OK in
 * onActivityResult moves on to MainActivity.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.bean.EditPersonalInfoBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityEditPersonalInfoBinding;
import com.qualezo.note.popup.PopupGender;
import com.qualezo.note.popup.PopupPic;
import com.qualezo.note.presenter.EditPersonalInfoPresenter;
import com.qualezo.note.util.CameraAlbumUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.MyResultCallback;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.EditPersonalInfoView;
import com.qualezo.picture.entity.LocalMedia;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 修改个人信息
 */
public class EditPersonalInfoActivity extends BaseActivity<EditPersonalInfoPresenter, ActivityEditPersonalInfoBinding> implements EditPersonalInfoView {

    /**
     * Read from the "newUser" intent extra; it is false when the screen is opened through
     * startActivity, because that helper adds no extras.
     */
    private boolean isNewUser;

    /**
     * Name and gender are captured in clickSave so that the asynchronous upload callbacks send the
     * values that passed validation, not whatever the fields hold later.
     */
    private String name;
    private String gender;
    /**
     * Cropped image chosen in this session; while null, clickSave skips the portrait upload and
     * sends an empty icon url.
     */
    private File filePortrait;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, EditPersonalInfoActivity.class));
    }

    @Override
    protected EditPersonalInfoPresenter createPresenter() {
        return new EditPersonalInfoPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isNewUser = getIntent().getBooleanExtra("newUser", false);
        mBinding.tvEditPersonalInfoSave.setText(isNewUser ? "立即体验" : "保存");
        // New users see the add-team button; otherwise it is hidden as INVISIBLE, keeping its
        // layout space, when notLandscapeMode is true, and GONE when it is false.
        mBinding.tvEditPersonalInfoAddTeam.setVisibility(isNewUser ? View.VISIBLE : WindowUtil.notLandscapeMode() ? View.INVISIBLE : View.GONE);
        setInfo();
    }

    private void setInfo() {
        String icon = UserManager.getUserIcon();
        String name = UserManager.getUserName();
        mBinding.tvPersonalInfoPhone.setText(UserManager.getUserPhone());
        mBinding.etPersonalInfoName.setText(name);
        mBinding.tvPersonalInfoGender.setText(UserManager.getGender());
        if (icon != null && icon.length() > 0) {
            ImageLoader.loadImagePortrait(mContext, icon, mBinding.ivPersonalInfoPortrait);
        } else {
            // With no icon, the portrait shows at most the last two characters of the name, so
            // "abcd" becomes "cd" and a two-character name is shown whole.
            String nameShow = name.length() > 2 ? name.substring(name.length() - 2) : name;
            mBinding.tvPersonalInfoNameOnPortrait.setText(nameShow);
        }

    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleEditPersonalInfo.setOnClickListener(() -> finish());
        mBinding.tvPersonalInfoGender.setOnClickListener(view -> showGenderPopup());
        // Type 1 tells uploadDataSuccess to open JoinNewTeamActivity instead of just closing this
        // screen.
        mBinding.tvEditPersonalInfoAddTeam.setOnClickListener(view -> clickSave(1));
        mBinding.tvPersonalInfoPortrait.setOnClickListener(view -> {
            // Focus and the keyboard are dropped first so the bottom popup is not covered or the
            // edit text left active behind it.
            mBinding.etPersonalInfoName.clearFocus();
            WindowUtil.hideKeyboard(mActivity);
            showPicPopup();
        });
        mBinding.tvEditPersonalInfoSave.setOnClickListener(view -> {
            mBinding.etPersonalInfoName.clearFocus();
            WindowUtil.hideKeyboard(mActivity);
            clickSave(0);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request that returns RESULT_OK, such as the
        // join-team screen, leads to MainActivity and closes this one.
        switch (resultCode) {
            case RESULT_OK:
                MainActivity.startActivity(mActivity);
                finish();
                break;
        }
    }

    private void showGenderPopup() {
        // The window is dimmed while the popup shows, and the dismiss listener restores full
        // opacity.
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        PopupGender popup = new PopupGender(mActivity);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
        popup.setSelectGenderListener(gender -> mBinding.tvPersonalInfoGender.setText(gender));
    }

    private void showPicPopup() {
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        PopupPic popup = new PopupPic(mActivity);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
        popup.setSelectPicListener(new PopupPic.SelectPicListener() {
            @Override
            public void onClickCamera() {
                // Camera capture is cropped to a square; getCutPath on the single result is the
                // cropped file that becomes the pending portrait and preview.
                CameraAlbumUtil.getInstance(mContext).setOnlyCamera(true).setCbCrop(true).setMaxSelectNum(1).setCropRatio(1, 1).setMyResultCallback(new MyResultCallback() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path = result.get(0).getCutPath();
                        filePortrait = new File(path);
                        ImageLoader.loadImagePortrait(mActivity, path, mBinding.ivPersonalInfoPortrait);
                        // Once an image is previewed, the initials drawn over the portrait are
                        // hidden.
                        mBinding.tvPersonalInfoNameOnPortrait.setVisibility(View.GONE);
                    }
                }).init();
            }

            @Override
            public void onClickAlbum() {
                // Album picking with the in-picker camera hidden, one image, square crop and no
                // original-size option, handled the same way as the camera result.
                CameraAlbumUtil.getInstance(mContext).setShowCamera(false).setCbCrop(true).setMaxSelectNum(1).setSigleReurn(true).setCbOriginal(false).setCropRatio(1, 1).setMyResultCallback(new MyResultCallback() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path = result.get(0).getCutPath();
                        filePortrait = new File(path);
                        ImageLoader.loadImagePortrait(mActivity, path, mBinding.ivPersonalInfoPortrait);
                        mBinding.tvPersonalInfoNameOnPortrait.setVisibility(View.GONE);
                    }
                }).init();
            }
        });
    }

    /**
     * Type 0 saves and closes; type 1 saves and then opens the join-team flow. If a portrait is
     * pending, only the upload starts here; uploadPortraitSuccess carries on with uploadData using
     * the returned url.
     */
    private void clickSave(int type) {
        name = mBinding.etPersonalInfoName.getText().toString();
        gender = mBinding.tvPersonalInfoGender.getText().toString();
        if (name == null || name.length() == 0) {
            ToastUtil.showToast(getString(R.string.input_name));
            return;
        }
        // Rejects names with ASCII or full-width punctuation, spaces, underscores, tabs or line
        // breaks, or with emoji, before any network call.
        if (isSpecialChar(name) || isHasEmoji(name)) {
            ToastUtil.showToast("名字中包含特殊字符。");
            return;
        }
        if (filePortrait != null) {
            showLoadingWithHint("正在上传头像");
            mPresenter.uploadPortrait(filePortrait,type);
        } else {
            showLoading();
            mPresenter.uploadData("", name, gender,type);
        }
    }

    public static boolean isSpecialChar(String str) {
        // Character class of ASCII and full-width symbols, including the space, plus newline,
        // carriage return and tab; find() matches if any one of them appears anywhere in the
        // string.
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    private boolean isHasEmoji(String reviewerName) {
        // The first two ranges are surrogate-pair ranges for supplementary emoji symbols, and the
        // third is the U+2600–U+27FF block of symbols and dingbats.
        String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(reviewerName);
        return m.find();
    }

    @Override
    public void onShowPicture(Bitmap bitmap) {
        super.onShowPicture(bitmap);
    }

    @Override
    public void onSetFileUrl(String fileUrl) {
        HLog.e("fileUrl:" + fileUrl);
        super.onSetFileUrl(fileUrl);
        // The returned url replaces the pending portrait file.
        filePortrait = new File(fileUrl);
    }

    @Override
    public void uploadDataSuccess(int type, EditPersonalInfoBean bean) {
        if (bean != null && bean.getData() != null) {
            HLog.e("上传成功");
            ToastUtil.showToast(getString(R.string.submit_success));
            hideLoading();
            EditPersonalInfoBean.DataBean data = bean.getData();
            // The server's copy of the profile overwrites the local one, including the RongCloud
            // token and the current user id kept by FileManager.
            UserManager.saveUserId(data.getId());
            UserManager.saveUserIcon(data.getUserIcon());
            UserManager.saveUserName(data.getName());
            UserManager.saveRongToken(data.getRongToken());
            FileManager.saveCurreatUserId("" + data.getId());
            UserManager.saveGender(data.getGender());

            String groupId = UserManager.getCurrentGroupId();
            // The cached RongCloud entry is keyed by the user id alone or, when a group is
            // current, by "id_groupId", for example "42_7".
            String info = UserManager.getUserId() + (TextUtils.isEmpty(groupId) ? "" : "_" + groupId);
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(info);
            // The cache is refreshed only if the entry exists and its name differs, its portrait
            // is missing, or its portrait differs from the saved icon.
            if (userInfo != null && (!TextUtils.equals(userInfo.getName(), UserManager.getUserName()) || userInfo.getPortraitUri() == null || !TextUtils.equals(userInfo.getPortraitUri().toString(), UserManager.getUserIcon()))) {
                HLog.e("edit userinfo refresh icon " + UserManager.getUserIcon() + " --- name " + UserManager.getUserName());
                userInfo.setName(UserManager.getUserName());
                userInfo.setPortraitUri(Uri.parse(UserManager.getUserIcon()));
                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
            }

            if (type == 0) {
                finish();
            } else {
                JoinNewTeamActivity.startActivityForResult(this, isNewUser);
            }
        } else {
            // A reply without data just stops the loading indicator and shows no message.
            hideLoading();
        }
    }

    @Override
    public void uploadDataFailure(String errorMsg) {
        HLog.e("上传失败");
        ToastUtil.showToast(errorMsg);
        hideLoading();
    }

    @Override
    public void uploadPortraitSuccess(int type, String url) {
        // The uploaded portrait is preloaded into Glide's cache; uploadData runs whether the load
        // fails or succeeds, so a failed preload never blocks saving the profile.
        Glide.with(this).load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mPresenter.uploadData(url, name, gender,type);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mPresenter.uploadData(url, name, gender,type);
                        return true;
                    }
                }).preload();
    }

    @Override
    public void uploadPortraitFailure(String errorMsg) {
        HLog.e("头像上传失败");
        ToastUtil.showToast(errorMsg);
        hideLoading();
    }

}
