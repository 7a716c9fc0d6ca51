/*
 * Runs the app's main screen. Five fragments share one container, and the bottom menu switches
 * between them by hiding all of them and showing one, with navigationPostion recording which one
 * is visible (0 message, 1 calendar, 2 window, 3 note, 4 contact). A left drawer lists teams;
 * picking a team goes through MainPresenter.changeTeam, and its success callback saves the team's
 * ids and token, clears cached contacts and logs out of and back into RongCloud. Presenter results
 * come back through the MainView callbacks, while EventBus events from elsewhere drive logout,
 * team switches, invitations, pen state and finishing. Each onResume reconnects the last pen and
 * consumes any pending intent: either a shared file, later sent as an image, or QR book data
 * passed on as a sticky event.
 */
package com.qualezo.note.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.ApplyGroupBean;
import com.qualezo.note.bean.BubbleCountBean;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.EventPentBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.MyTeamBean;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.bean.UserInfoBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityMainBinding;
import com.qualezo.note.fragment.CalendarFragment;
import com.qualezo.note.fragment.ContactFragment;
import com.qualezo.note.fragment.MessageFragment;
import com.qualezo.note.fragment.NoteFragment;
import com.qualezo.note.fragment.WindowFragment;
import com.qualezo.note.popup.JoinTeamPopup;
import com.qualezo.note.presenter.MainPresenter;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.MyBook;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.Exit;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.PathUtil;
import com.qualezo.note.util.RongCloudLoginUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.MainView;
import com.qualezo.note.widget.LayoutLeftMenu;
import com.qualezo.note.widget.MainMenuLayout;
import com.qualezo.note.widget.pop.ShareBookPop;
import com.qualezo.note.widget.pop.TeamInvitationPop;
import com.qualezo.note.widget.broadcast.LocalBroadcastUtil;
import com.lxj.xpopup.XPopup;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter, ActivityMainBinding> implements MainView {

    /**
     * Guards logout so that event code 30 starts mPresenter.loginOut only once. Further code 30
     * events are dropped until onResume sets the flag back to true.
     */
    private boolean doLoginOut = true;
    private ContactFragment mContactFragment;
    private CalendarFragment mCalendarFragment;
    private MessageFragment mMessageFragment;
    private WindowFragment mWindowFragment;
    private NoteFragment mNoteFragment;
    private final Exit exit = new Exit();
    /**
     * Set by each menu click. getToYunJi and the scan result compare it with 3, so they call
     * toNote only when the note tab is not already showing.
     */
    private int navigationPostion = 0;
    /**
     * File path from the last ACTION_SEND intent. sendMessage reads it when a request-code-11
     * result arrives, and it keeps its old value until another share replaces it.
     */
    private String path;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    /**
     * Copies four QRBean fields into extras under the keys that getToYunJi reads back. Other
     * fields, such as the code type, are not carried, which is why getToYunJi handles any such
     * extras as book data.
     */
    public static void startActivity(Context mContext, QRBean bean) {
        Intent intent = new Intent(mContext, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("code", bean.getCode());
        bundle.putString("classifyType", bean.getClassifyType());
        bundle.putString("editionId", bean.getEditionId());
        bundle.putString("materialsName", bean.getMaterialsName());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that getToYunJi, which runs from onResume after a new
        // intent is delivered, handles this intent rather than the one that created the activity.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * Handles the current intent once: a share action is routed to contact selection, and
     * otherwise any extras are read as QR book data. Whenever an intent is present, every branch
     * ends by setting it to null, so later onResume calls find nothing to handle.
     */
    private void getToYunJi() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_SEND)) {
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // The shared stream URI is resolved to an absolute path. If no path results, the
                // share is dropped with a toast and the intent is still cleared.
                path = PathUtil.getFileAbsolutePath(this, uri);
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showToast(R.string.resource_path_not_found);
                    setIntent(null);
                    return;
                }
                // Opens contact selection. A later result with request code 11 and a "select" list
                // lets sendMessage send the file at path.
                LastContactActivity.startActivity(this);
                setIntent(null);
                return;
            }
            Bundle bundle = intent.getExtras();
            // Keys missing from the bundle become null fields in the rebuilt QRBean.
            if (bundle != null) {
                String code = bundle.getString("code");
                String classifyType = bundle.getString("classifyType");
                String editionId = bundle.getString("editionId");
                String materialsName = bundle.getString("materialsName");
                // Switches to the note tab unless it is already the visible one (position 3).
                if (navigationPostion != 3) {
                    mBinding.layoutMainMenu.toNote();
                }
                QRBean bean = new QRBean();
                bean.setClassifyType(classifyType);
                bean.setMaterialsName(materialsName);
                bean.setEditionId(editionId);
                bean.setCode(code);
                // Posted sticky so the event is kept for subscribers that register after this
                // post.
                EventBus.getDefault().postSticky(new Events.ReceiveCodeCreatBookMsg(bean));
            }
            setIntent(null);
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    void setStatusBarColor(int color) {
        super.setStatusBarColor(color);
        // On Lollipop and later, content is laid out under a transparent status bar. The
        // light-status-bar call after this block applies on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setAndroidNativeLightStatusBar(true);
    }

    @Override
    void setAndroidNativeLightStatusBar(boolean dark) {
        super.setAndroidNativeLightStatusBar(dark);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // All five fragments are created and added once. Switching tabs afterwards only hides and
        // shows them, so each fragment keeps its state.
        mMessageFragment = new MessageFragment();
        mCalendarFragment = new CalendarFragment();
        mWindowFragment = new WindowFragment();
        mNoteFragment = new NoteFragment();
        mContactFragment = new ContactFragment();
        transaction.add(R.id.fl_main, mMessageFragment);
        transaction.add(R.id.fl_main, mCalendarFragment);
        transaction.add(R.id.fl_main, mWindowFragment);
        transaction.add(R.id.fl_main, mNoteFragment);
        transaction.add(R.id.fl_main, mContactFragment);
        // Hides every fragment and then shows the message fragment, which is why navigationPostion
        // starts at 0.
        hideAllFragment(transaction);
        transaction.show(mMessageFragment);
        transaction.commit();
        navigationPostion = 0;
        // Registration must come before the post of code 23 below, so that this activity's own
        // receiveLoadFriend receives it and sets the VIP level in the drawer.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new EventBean(23));
        // Loads pending team applications, the user's team list and a notification-permission
        // prompt at startup.
        getApply();
        getMyTeam();
        applyNotification();
        // The pen holds strokes written while it was not connected: PenOfflineActivity offers to upload them.
        LocalBroadcastUtil.registerReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startActivity(new Intent(mContext, PenOfflineActivity.class));
            }
        }, "CODE_RECEIVE_OFFLINE_DATA");
        // Each time the drawer opens, pending applications and bubble counts are fetched again, so
        // the team list shows current numbers.
        mBinding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                getApply();
                unReadGroup();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the drawer so it is shut when the user returns.
        closeSlideMenu();
    }

    @Override
    public void onBackPressed() {
        // 点击返回键
        if (exit.isExit()) {
            // A confirmed back press sends the user to the home screen instead of finishing, so
            // this activity stays alive. The first press only arms exit and shows a toast.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            exit.doExitInOneSecond();
            ToastUtil.showToast(getString(R.string.quit));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The window setting is read again on every resume because it can change on other screens.
        boolean windowShow = FileManager.getWindowShow();
        mBinding.layoutLeftMenu.checkPanBinding();
        mBinding.layoutMainMenu.checkShowWindow(windowShow);

        // If the window feature was turned off while its tab was selected, the screen falls back
        // to the note tab and clears the window selection.
        if (!windowShow) {
            if (mBinding.layoutMainMenu.isSelectWindow()) {
                mBinding.layoutMainMenu.clickNote();
                mBinding.layoutMainMenu.unSelectShowWindow();
            }
        }
        // Re-arms the logout guard so that a later code 30 event can log out again.
        doLoginOut = true;
        setWindowsType();
        getToYunJi();
        toConnectPen();
    }

    /**
     * Does nothing while a device is connected. Otherwise it reconnects to the last remembered
     * pen, but only when a last MAC address is stored.
     */
    private void toConnectPen() {
        if (MyApplication.getInstance().isDeviceConnected()) {
            return;
        }
        String lastMac = TemporaryEntity.getInstance().getLastMac();
        String lastPenName = TemporaryEntity.getInstance().getLastPenName();
        if (!TextUtils.isEmpty(lastMac)) {
            MyApplication.getInstance().deviceConnect(lastPenName, lastMac);
        }
    }

    /**
     * When notifications are disabled, shows a dialog whose positive button opens the system
     * notification settings. The negative button just closes it.
     */
    private void applyNotification() {
        if (!WindowUtil.areNotificationsEnabled(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.notification_msg);
            builder.setMessage(R.string.notification_msg_permission);
            builder.setNegativeButton(R.string.ignore, null);
            builder.setPositiveButton(R.string.permission_go_setting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WindowUtil.notificationSetting(MainActivity.this);
                }
            });
            builder.show();
        }
    }

    /**
     * 更新用户信息缓存
     */
    public void updateUserInfo(String userId, String userName, String uri) {
        // Overwrites RongCloud's cached profile for userId so that conversations show the given
        // name and portrait. Code 44 handling calls this when the cache differs from the stored
        // user data.
        UserInfo userInfo = new UserInfo(userId, userName, Uri.parse(uri));
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }


    public void setUnRead(int unRead) {
        mBinding.layoutMainMenu.setUnReadCount(unRead);
    }

    @Override
    public void setListener() {
        // Tapping the pen group first requests fresh bubble counts and then opens MenuActivity.
        mBinding.layoutMainMenu.findViewById(R.id.group_pen).setOnClickListener(v -> {
            unReadGroup();
            MenuActivity.startActivity(mActivity);
        });
        // Each tab handler follows the same pattern: hide all five fragments, show one, commit,
        // then record its index in navigationPostion.
        mBinding.layoutMainMenu.setClickListener(new MainMenuLayout.ClickListener() {
            @Override
            public void onClickMessage() {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideAllFragment(transaction);
                transaction.show(mMessageFragment);
                transaction.commit();
                navigationPostion = 0;
            }

            @Override
            public void onClickCalendar() {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideAllFragment(transaction);
                transaction.show(mCalendarFragment);
                transaction.commit();
                navigationPostion = 1;
            }

            @Override
            public void onClickWindow() {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideAllFragment(transaction);
                transaction.show(mWindowFragment);
                transaction.commit();
                navigationPostion = 2;
            }

            @Override
            public void onClickCloudNote() {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideAllFragment(transaction);
                transaction.show(mNoteFragment);
                transaction.commit();
                navigationPostion = 3;
            }

            @Override
            public void onClickContact() {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                hideAllFragment(transaction);
                transaction.show(mContactFragment);
                transaction.commit();
                navigationPostion = 4;
            }
        });
        mBinding.layoutLeftMenu.setOnClickListener(new LayoutLeftMenu.OnClickListener() {
            @Override
            public void onClickQRCode() {
                // Each drawer item opens its screen and then closes the drawer.
                HLog.e("点击了扫码");
                QRCodeActivity.startActivitySelfCode(mActivity);
                closeSlideMenu();
            }

            @Override
            public void onClickEdit() {
                HLog.e("点击了编辑");
                EditPersonalInfoActivity.startActivity(mActivity);
                closeSlideMenu();
            }

            @Override
            public void onClickPaint() {
                HLog.e("点击了笔");
                PenActivity.startActivity(mActivity);
                closeSlideMenu();
            }

            @Override
            public void onClickCollect() {
                HLog.e("点击了收藏");
                CollectActivity.startActivity(mActivity);
                closeSlideMenu();
            }

            @Override
            public void onClickTeam() {
                HLog.e("点击了团队");
                CreateOrJoinTeamActivity.startActivity(mActivity);
                closeSlideMenu();
            }

            @Override
            public void onClickSetting() {
                HLog.e("点击了设置");
                SystemSettingActivity.startActivity(mContext);
                closeSlideMenu();
            }

            // Clicking the active team does nothing. A temporary entry, which is a pending
            // invitation, closes the drawer and posts ReceiveInvitationTempMsg, which
            // receiveInvitationMsg shows as a TeamInvitationPop. Any other team is switched
            // through the presenter with shareBook false.
            @Override
            public void changeTeam(UserGroupBean bean) {
                if (bean.isActive()) {
                    return;
                }
                if (bean.isTemp()) {
                    closeSlideMenu();
                    EventBus.getDefault().post(new Events.ReceiveInvitationTempMsg(bean));
                    return;
                }
                mPresenter.changeTeam(bean,false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInvitationMsg(Events.ReceiveInvitationTempMsg msg) {
        // Invitation popups are not shown in landscape mode.
        if (WindowUtil.landscapeMode()) {
            return;
        }
        new XPopup.Builder(this)
                .asCustom(new TeamInvitationPop(this, msg.message))
                .show();
    }

    /**
     * Adds a hide for each of the five fragments to the caller's transaction. Callers then show
     * one fragment and commit, so one fragment is visible after the commit.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        transaction.hide(mMessageFragment);
        transaction.hide(mCalendarFragment);
        transaction.hide(mWindowFragment);
        transaction.hide(mNoteFragment);
        transaction.hide(mContactFragment);
    }

    @Override
    public void joinNewTeamSuccess(ServerUserGroupBean bean) {
        // Applies the joined team's data to the stored user: group info, Rong token and current
        // id, plus the user id when the team type is 2.
        hideLoading();
        ToastUtil.showToast("加入团队成功");
        if (bean != null && bean.getData() != null) {
            UserManager.updateUserGroupInfo(bean.getData());
            if (bean.getData().getTeamType() == 2) {
                UserManager.saveUserId("" + bean.getData().getId());
            }
            UserManager.saveRongToken(bean.getData().getRongToken());
            FileManager.saveCurreatUserId("" + bean.getData().getId());
            // Code 26 reaches receiveStickyEvent, which runs changeTeam. The share event then lets
            // ReceiveShareBook offer project sharing if local books exist.
            EventBus.getDefault().post(new EventBean(26));
            EventBus.getDefault().post(new Events.ReceiveShareBookGroupId(bean.getData().getId()));//加入团队成功的时候查询是否需要项目共享
        }
    }

    @Override
    public void joinNewTeamFailure(String errorMsg) {
        hideLoading();
        // A null message only hides loading; any other message is shown with a prefix.
        if (errorMsg == null) return;
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {

    }

    @Override
    public void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean) {
        // Opens the join popup. The user's answer decides whether joinNewTeam is called.
        showJoinPop(bean);
    }

    @Override
    public void getGroupInfoFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) return;
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void createTeamCodeSuccess(CreateTeamCodeBean bean) {
        // Chains the new team code into a group-info request, so a created code also ends in
        // showJoinPop.
        mPresenter.getGroupInfo(bean.getData().getTeamCode());
    }

    @Override
    public void createTeamCodeFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) return;
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onTeamChangeSuccess(ServerUserGroupBean bean,boolean shareBook) {
        if (bean != null) {
            UserGroupBean data = bean.getData();
            UserManager.updateUserGroupInfo(data);
            if (bean.getData().getTeamType() == 2) {
                UserManager.saveUserId("" + data.getId());
            }
            UserManager.saveRongToken(data.getRongToken());
            FileManager.saveCurreatUserId("" + data.getId());
            changeTeam();
            closeSlideMenu();
            // With shareBook true and at least one local book, posts the share event.
            // ReceiveShareBook checks for books again before showing its popup.
            if (shareBook){
                List<MyBook> books = AppDatabase.getInstance().myBookDao().getBooks();
                if (books!=null&&!books.isEmpty()){
                    EventBus.getDefault().post(new Events.ReceiveShareBookGroupId(data.getId()));//接受团队的时候查询是否需要项目共享
                }
            }
        }
    }

    @Override
    public void getNewGroupListFailure(String errorMsg) {

    }

    @Override
    public void onTeamChangeFail(String code, String tag, UserGroupBean bean) {
        Toast.makeText(this, tag, Toast.LENGTH_SHORT).show();
        // Server code "218" makes deleteGroup remove that team locally, which then switches to the
        // group that UserManager returns.
        if ("218".equals(code)) {
            deleteGroup(bean);
        }
    }

    @Override
    public void loginOutSuccess() {
        // Clears stored user data, files, the database and contact caches before opening login.
        // The following post of code 22 makes receiveLoadFriend call finish as well.
        hideLoading();
        ToastUtil.showToast(getString(R.string.logout_success));
        UserManager.cleanUser();
        FileManager.cleanFile();
        AppDatabase.getInstance().clear();
        TemporaryEntity.getInstance().clearMapContact();
        TemporaryEntity.getInstance().clearMapRecentContact();
        LoginActivity.startActivity(mActivity);
        RongIM.getInstance().logout();
        EventBus.getDefault().post(new EventBean(22));
        finish();
    }

    @Override
    public void getNewGroupListSuccess(ApplyGroupBean bean) {
        // Each pending application becomes a temporary group in the drawer, with its apply id as
        // the content id.
        for (ApplyGroupBean.DataBean dataBean : bean.getData()) {
            Events.ReceiveInvitationMsg.Content content = new Events.ReceiveInvitationMsg.Content();
            content.contentId = dataBean.getApplyId();
            content.groupIcon = dataBean.getIcon();
            content.groupId = dataBean.getId();
            content.groupName = dataBean.getTeamName();
            Events.ReceiveInvitationMsg msg = new Events.ReceiveInvitationMsg(content);
            mBinding.layoutLeftMenu.addTempGroup(msg.message);
        }
    }

    @Override
    public void getBubbleCountSuccess(BubbleCountBean bean) {
        List<BubbleCountBean.DataBean> data = bean.getData();
        // The same bubble data updates the drawer's per-team badges and the bottom menu's total.
        mBinding.layoutLeftMenu.bubbleCount(data);
        mBinding.layoutMainMenu.setAllUnReadCount(bean.getData());
    }

    @Override
    public void getMyTeamSuccess(MyTeamBean bean) {
        // Saves the team list, redraws the drawer and then requests pending applications again, so
        // temporary entries are added after the list is refreshed.
        UserManager.saveUserGroups(bean.getData());
        mBinding.layoutLeftMenu.updateGroupInfo();
        getApply();
    }


    /**
     * Resets everything tied to the previous team: contact caches, window tab state, unread counts
     * and drawer content. It then requests bubble counts and logs out of RongCloud.
     */
    private void changeTeam() {
        TemporaryEntity.getInstance().clearMapContact();
        TemporaryEntity.getInstance().clearMapRecentContact();
        setWindowsType();
        mBinding.layoutMainMenu.clearAllUnReadCount();
        unReadGroup();
        mBinding.layoutLeftMenu.updateGroupInfo();
        RongCloudLoginUtil.logoutRongCloud();
        //融云重新登陆
        RongCloudLoginUtil.loginRongCloud(UserManager.getRongToken(), new RongCloudLoginUtil.RongCloudLoginListener() {
            @Override
            public void onLoginSuccess() {
                EventBus.getDefault().post(new EventBean(10));
                EventBus.getDefault().post(new EventBean(24));
                EventBus.getDefault().post(new EventBean(3));
                getApply();
                EventBus.getDefault().post(new EventBean(0));
            }

            @Override
            public void onLoginFailure() {
            }
        });
        runOnUiThread(() -> closeSlideMenu());
    }

    private void setWindowsType() {
        boolean windowShow = FileManager.getWindowShow();
        mBinding.layoutMainMenu.checkShowWindow(windowShow);
    }

    private void getApply() {
        mPresenter.getNoteApply();
    }


    /**
     * Builds the prompt and the range to highlight in it. start is the length of the text before
     * the group name, including the opening quote: 5 for the joined text and 7 for the apply text.
     * For a group name "ABC" in the apply case, the range is 7 to 10.
     */
    private void showJoinPop(JoinTeamGetGroupInfoBean infoBean) {
        JoinTeamGetGroupInfoBean.DataBean data = infoBean.getData();
        int start;
        int end;
        boolean in = data.isIn();
        // An isTeam value of "1" labels the group as a team; any other value labels it as a group.
        String s = data.getIsTeam().equals("1") ? "团队" : "群组";
        String content;
        if (in) {
            content = "您已加入\"" + data.getGroupName() + "\"" + s;
            start = 5;
            end = start + data.getGroupName().length();
        } else {
            content = "是否申请加入\"" + data.getGroupName() + "\"" + s;
            start = 7;
            end = start + data.getGroupName().length();
        }
        // Dims the activity behind the popup, and the dismiss listener restores full opacity.
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        JoinTeamPopup popup = new JoinTeamPopup(mActivity);
        popup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popup.setTipColor(content, start, end);
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
        // Confirming sends a join request only when the user is not already in the group.
        // Otherwise the popup just closes.
        popup.setClickListener(() -> {
            if (!in) {
                mPresenter.joinNewTeam(data.getId());
                showLoading();
            }
        });
    }

    public void showSlideMenu() {
        try {
            // Any exception from the drawer is swallowed, so callers can call this at any time.
            mBinding.drawerLayout.openDrawer(Gravity.START);
        } catch (Exception e) {
            //ignore
        }
    }

    public void closeSlideMenu() {
        try {
            mBinding.drawerLayout.closeDrawer(Gravity.START);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they are RESULT_OK and carry data.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1010:
                String result = data.getStringExtra("SCAN_RESULT");
                // The scan text is parsed as JSON. If parsing yields no bean, a toast is shown.
                QRBean bean = GsonUtil.fromJson(result, QRBean.class);
                if (bean == null) {
                    Toast.makeText(this, "识别二维码失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = bean.getCode();
                String codeType = bean.getCodeType();
                // A null code type is mapped to "" because switching on a null String throws;
                // unknown types fall through and do nothing.
                switch (codeType == null ? "" : codeType) {
                    case "book":
                        if (navigationPostion != 3) {
                            mBinding.layoutMainMenu.toNote();
                        }
                        EventBus.getDefault().postSticky(new Events.ReceiveCodeCreatBookMsg(bean));
                        break;
                    case "group":
                        mPresenter.getGroupInfo(code);
                        break;
                    case "personal":
                        // A code that is already among the cached contacts opens the normal
                        // personal page. Otherwise the page opens in "type_add" mode.
                        if (TemporaryEntity.getInstance().getMapContact().containsKey(code)) {
                            PersonalPageActivity.startActivity(mActivity, code, "");
                        } else {
                            PersonalPageActivity.startActivity(mActivity, code, "type_add");
                        }
                        break;
                }
                break;
            case 11:
                // Sends the shared file only if at least one conversation was picked and a path is
                // still set.
                List<Conversation> mList = data.getParcelableArrayListExtra("select");
                if (mList != null && mList.size() > 0 && !TextUtils.isEmpty(path)) {
                    sendMessage(mList);
                }
                break;
        }
    }

    /**
     * Builds one ImageMessage from the shared path and reuses it for every picked conversation,
     * with the same URI as full image and thumbnail. When a current group is set, a private target
     * without "_" (other than "666666") gets the group id appended: "abc" with group 7 becomes
     * "abc_7". Send results are not observed.
     */
    private void sendMessage(List<Conversation> mList) {
        Uri uri = Uri.parse("file://" + path);
        ImageMessage imageMessage = ImageMessage.obtain(uri);
        imageMessage.setIsFull(true);
        imageMessage.setThumUri(uri);
        String currentGroupId = UserManager.getCurrentGroupId();
        for (Conversation conversation : mList) {
            String targetId = conversation.getTargetId();
            if (!TextUtils.isEmpty(currentGroupId)) {
                if (!targetId.contains("_") && conversation.getConversationType() == Conversation.ConversationType.PRIVATE && !"666666".equals(targetId)) {
                    targetId = targetId + "_" + currentGroupId;
                }
            }
            Message message = Message.obtain(targetId, conversation.getConversationType(), imageMessage);
            IMCenter.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInvitationMsg(Events.ReceiveInvitationMsg msg) {
        if (WindowUtil.landscapeMode()) {
            return;
        }
        // Adds the invitation to the drawer as a temporary group, except in landscape mode.
        mBinding.layoutLeftMenu.addTempGroup(msg.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveInvitationTempMsg(Events.ReceiveInvitationTempMsg2 msg) {
        if (WindowUtil.landscapeMode()) {
            return;
        }
        if (msg.isAgree) {
            EventBus.getDefault().post(new Events.ReceiveShareBookGroupId(msg.message.getId()));//接受团队的时候查询是否需要项目共享
        }
        mBinding.layoutLeftMenu.removeAdapter(msg.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveShareBook(Events.ReceiveShareBookGroupId msg) {
        if (WindowUtil.landscapeMode()) {
            return;
        }
        // The share popup appears only when the local book table is non-empty. The group id is
        // passed to it as a string.
        List<MyBook> books = AppDatabase.getInstance().myBookDao().getBooks();
        if (books!=null&&!books.isEmpty()){
        new XPopup.Builder(this)
                .asCustom(new ShareBookPop(this, String.valueOf(msg.groupId)))
                .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveAddTeam(Events.ReceiveAddTeam msg) {
        // Adds a placeholder team entry at once: inactive, not temporary, type 1 and no icon.
        // getMyTeam then replaces the list with server data. groupId must parse as a long, or
        // parseLong throws.
        UserGroupBean bean = new UserGroupBean();
        bean.setActive(false);
        bean.setTemp(false);
        bean.setId(Long.parseLong(msg.groupId));
        bean.setContentId("");
        bean.setIcon("");
        bean.setTeamName(msg.groupName);
        bean.setTeamType(1);
        bean.setUnRead(0);
        mBinding.layoutLeftMenu.addAdapter(bean);
        getMyTeam();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveDeleteGroup(Events.ReceiveDeleteGroup msg) {
        deleteGroup(msg.getGroupBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePenType(EventPentBean events) {
        if (events == null) {
            return;
        }
        mBinding.layoutLeftMenu.checkPanBinding();
        boolean connected = MyApplication.getInstance().isDeviceConnected();
        mBinding.layoutMainMenu.findViewById(R.id.iv_icon_pen).setSelected(connected);
    }

    //订阅方法，当接收到事件的时候，会调用该方法 接收方法
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveStickyEvent(EventBean events) {
        // The sticky copy is removed first so that the same event is not delivered again on a
        // later registration. Because EventBus also delivers ordinary posts to sticky subscribers,
        // the code 26 posts from this class reach this method.
        EventBus.getDefault().removeStickyEvent(events);
        if (events == null) {
            return;
        }
        if (events.getCode() == 26) {
            runOnUiThread(this::changeTeam);
        }
    }

    //订阅方法，当接收到事件的时候，会调用该方法 接收方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) {
            return;
        }
        // Every EventBean also reaches receiveStickyEvent, which acts only on code 26. This method
        // handles a different set of codes and ignores the rest.
        switch (events.getCode()) {
            case 30:
                // Code 30 logs out only while the guard is armed, so repeated events cause a
                // single loginOut.
                if (doLoginOut) {
                    doLoginOut = false;
                    mPresenter.loginOut();
                }
                return;
            case 2:
                // Code 2 clears the bottom-menu selection and selects the message tab after 200
                // ms.
                new Handler().postDelayed(() -> {
                    mBinding.layoutMainMenu.setUnSelect();
                    mBinding.layoutMainMenu.clickMessage();
                }, 200);
                return;
            case 40:
                mBinding.layoutLeftMenu.updateGroupInfo();
                return;
            case 44:
                // Code 44 waits 3 s, then compares the cached Rong profile with the stored name
                // and icon. A differing name, a missing portrait or a differing portrait triggers
                // a refresh; no refresh happens when nothing is cached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String currentGroupId = UserManager.getCurrentGroupId();
                        // The Rong id carries the current group as a suffix: user "12" in group
                        // "5" gives "12_5", and with no group it stays "12".
                        String userId = UserManager.getUserId()+(TextUtils.isEmpty(currentGroupId) ? "" : ("_" + currentGroupId));
                        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
                        if (userInfo != null) {
                            if (!TextUtils.equals(userInfo.getName(), UserManager.getUserName()) ||
                                    (userInfo.getPortraitUri() == null || !TextUtils.equals(userInfo.getPortraitUri().toString(), UserManager.getUserIcon()))) {
                                HLog.e("userinfo refresh icon " + UserManager.getUserIcon() + " --- name " + UserManager.getUserName());
                                updateUserInfo(userId, UserManager.getUserName(), UserManager.getUserIcon());
                            }
                        }
                    }
                }, 3000);
                break;
            case 42:
                unReadGroup();
                break;
            case 23:
                runOnUiThread(()->{
                    mBinding.layoutLeftMenu.setVipLevel(UserManager.getUserVip().getType());
                });
                break;
            case 22:
            // Codes 22 and 17 both finish this activity.
            case 17:
                finish();
                break;
            case 13:
                // Code 13 removes the conversation with the given type and id from RongCloud, but
                // only when the id is non-null.
                String id = events.getFriendId();
                Conversation.ConversationType type = events.getConversationType();
                if (id != null) {
                    IMCenter.getInstance().removeConversation(type, id, null);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initData. The local broadcast
        // receiver registered there is not unregistered in this class.
        EventBus.getDefault().unregister(this);
    }

    private void deleteGroup(UserGroupBean bean) {
        // UserManager returns the group that becomes current after the removal, and its ids and
        // token are saved. Posting code 26 then runs changeTeam through receiveStickyEvent.
        UserGroupBean removeBean = UserManager.removeUserGroupInfo(bean);
        if (removeBean.getTeamType() == 2) {
            UserManager.saveUserId("" + removeBean.getId());
        }
        UserManager.saveUserIcon(removeBean.getIcon());
        UserManager.saveRongToken(removeBean.getRongToken());
        FileManager.saveCurreatUserId("" + removeBean.getId());
        EventBus.getDefault().post(new EventBean(26));
    }

    private void unReadGroup() {
        mPresenter.getBubbleCount();
    }

    private void getMyTeam() {
        mPresenter.getMyTeam();
    }

    /**
     * 获取未读消息数
     */
    public void unReadMessage() {
        // Asks RongCloud for the unread total across private and group conversations and passes it
        // to setUnRead. On an error the badge is left as it was.
        Conversation.ConversationType[] mConversationsTypes = null;
        mConversationsTypes = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP};

        RongIMClient.getInstance().getUnreadCount(mConversationsTypes, false, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer unReadCount) {
                setUnRead(unReadCount);
            }

            @Override
            public void onError(RongIMClient.ErrorCode ErrorCode) {
            }
        });
    }
}
