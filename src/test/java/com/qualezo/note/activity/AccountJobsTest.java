/*
 * Drives the account and settings screens of a signed-in or signing-in user and checks the results
 * in the Account records, UserManager, the IM client and the activities each screen starts. Every
 * test begins from Sandbox.fresh and a started Backend, with the privacy consent already stored.
 * Most tests first call signIn, which types the phone, waits for Account to hold an SMS code,
 * submits it and returns once UserManager has saved the phone. Later checks read started intents
 * from Robolectric's shadows in start order. Popups are confirmed through the application's latest
 * PopupWindow.
 */
package com.qualezo.note.activity;

import static com.qualezo.note.Sandbox.waitFor;

import com.qualezo.note.Sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.note.widget.chat.CustomClickActions;
import com.qualezo.picture.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.MD5;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongServer;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stub.backend.Account;
import stub.backend.Backend;

/**
 * The account and settings jobs from the screens the user taps, through presenters, models and requests to the
 * backend and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs before every test. The sandbox is reset before the backend starts, and consent is
     * stored as agreed; only the consent test clears it again.
     */
    @Before
    public void startBackend() {
        Sandbox.fresh();
        Backend.start();
        SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
    }

    /**
     * Robolectric's setup() takes the activity through create, start and resume to visible before
     * returning it. The method is package-visible so CalendarJobsTest can reuse it.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Signs the phone in on the code login screen (registering it the first time); returns once the user is saved. */
    static void logIn(LoginActivity login, String phone) {
        login.mBinding.etPhoneNumber.setText(phone);
        login.mBinding.tvGetVerificationCode.performClick();
        // The code request is answered asynchronously, so the field is filled only after Account
        // has recorded a code for this phone.
        waitFor(() -> Account.smsCode(phone) != null);
        login.mBinding.etVerificationCode.setText(Account.smsCode(phone));
        login.mBinding.ivSelect.performClick();
        login.mBinding.tvLogin.performClick();
        // Returns once the phone is saved locally. The screen may not have finished yet, so
        // callers that need that wait for isFinishing themselves.
        waitFor(() -> phone.equals(UserManager.getUserPhone()));
    }

    /** Signs the phone in on the code login screen, as a new user the first time; returns the screen once the user is saved. */
    private static LoginActivity signIn(String phone) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        logIn(login, phone);
        return login;
    }

    @Test
    public void privacyConsentIsAskedOnceStoredAndTheImStartsOnce() {
        // With consent cleared, each type-1 DialogActivity shows the consent dialog.
        SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), false);
        // The application and the launch screen both ask; the user sees and answers one consent.
        DialogActivity fromApp = open(DialogActivity.class, new Intent().putExtra("type", 1));
        Dialog first = ShadowDialog.getLatestDialog();
        DialogActivity fromSplash = open(DialogActivity.class, new Intent().putExtra("type", 1));
        Dialog shown = ShadowDialog.getLatestDialog();
        // Opening the second dialog screen finishes the first and dismisses its dialog, so only
        // the latest dialog is left to answer.
        assertTrue(fromApp.isFinishing());
        assertFalse(first.isShowing());
        // The count is taken just before the agree click. The final +1 check then shows that one
        // click started the IM SDK once, whatever entries were already in the menu.
        int imStarts = imStarts();
        shown.findViewById(R.id.agree).performClick();
        assertTrue(SharedPreferenceUtils.isAgreePrivacy(fromSplash));
        assertTrue(fromSplash.isFinishing());
        assertFalse(shown.isShowing());
        assertEquals(imStarts + 1, imStarts());
    }

    /** How often initRongSdk ran: each run adds the app's own "more" action to the conversation menu. */
    private static int imStarts() {
        // Counts only CustomClickActions entries. For example, a menu holding two SDK actions and
        // one CustomClickActions gives 1.
        int n = 0;
        for (Object action : RongConfigCenter.conversationConfig().getMoreClickActions()) {
            if (action instanceof CustomClickActions) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void smsCodeRegistersANewUserWhoThenFillsInTheProfileOverTheMainScreen() {
        LoginActivity login = signIn("13900000001");
        waitFor(login::isFinishing);
        assertEquals("13900000001", UserManager.getUserPhone());
        assertEquals(Account.byPhone("13900000001").id, UserManager.getUserId());
        // getNextStartedActivity pops intents in start order: first the profile screen flagged as
        // a new user, then MainActivity.
        Intent profile = shadowOf(login).getNextStartedActivity();
        assertEquals(EditPersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("newUser", false));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        // Signing in first creates the account that the reset then updates.
        signIn("13900000003");
        ForgetPassWordActivity forget = open(ForgetPassWordActivity.class, new Intent());
        forget.mBinding.etPhone.setText("13900000003");
        forget.mBinding.tvGetVerificationCode.performClick();
        waitFor(() -> Account.smsCode("13900000003") != null);
        forget.mBinding.etVerificationCode.setText(Account.smsCode("13900000003"));
        forget.mBinding.etPassWord.setText("abc123");
        forget.mBinding.etPassWordConfirm.setText("abc123");
        forget.mBinding.tvForgetPassWordSubmit.performClick();
        waitFor(forget::isFinishing);
        // This path's stored password is expected to equal the typed text itself.
        assertEquals("abc123", Account.byPhone("13900000003").password);
    }

    @Test
    public void accountSecurityShowsThePhoneAndChangesThePassword() {
        signIn("13900000004");
        AccountSecurityActivity security = open(AccountSecurityActivity.class, new Intent());
        security.mBinding.itemPasswordSetting.performClick();
        // The intent that the security screen started is reused, so the password screen opens as
        // it would from the tap, with the signed-in phone already filled in.
        Intent next = shadowOf(security).getNextStartedActivity();
        SettingPasswordActivity setting = open(SettingPasswordActivity.class, next);
        assertEquals("13900000004", setting.mBinding.etPhone.getText().toString());
        setting.mBinding.tvGetVerificationCode.performClick();
        waitFor(() -> Account.smsCode("13900000004") != null);
        setting.mBinding.etVerificationCode.setText(Account.smsCode("13900000004"));
        setting.mBinding.etPassWord.setText("new-pass");
        setting.mBinding.etPassWordConfirm.setText("new-pass");
        setting.mBinding.tvForgetPassWordSubmit.performClick();
        waitFor(setting::isFinishing);
        // This path's stored password is expected as MD5.encrypt of the new text with true, not
        // the plain text.
        assertEquals(MD5.encrypt("new-pass", true), Account.byPhone("13900000004").password);
    }

    @Test
    public void profileEditUploadsTheAvatarAndSavesTheName() throws Exception {
        signIn("13900000005");
        EditPersonalInfoActivity edit = open(EditPersonalInfoActivity.class, new Intent());
        // The portrait comes from the album through the picture popup and the picker, as the user picks it.
        File picture = File.createTempFile("portrait", ".png");
        // A real 40×30 PNG is written, so the picked file can be decoded and uploaded.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        edit.mBinding.tvPersonalInfoPortrait.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The second popup item leads to the picker, which then starts the album for a result.
        popup.getContentView().findViewById(R.id.tv_popup_menu_item2).performClick();
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, shadowOf(edit).getNextStartedActivity());
        Intent album = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The temp file's Uri is handed back as the album's answer, as if the user had picked it
        // there.
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        edit.mBinding.etPersonalInfoName.setText("小红");
        edit.mBinding.tvEditPersonalInfoSave.performClick();
        waitFor(edit::isFinishing);
        Account.User user = Account.byPhone("13900000005");
        assertEquals("小红", user.name);
        // The icon is a URL under BASE_URL only if the upload went through; the actual value is
        // printed on failure.
        assertTrue(user.userIcon, user.userIcon.startsWith(GlobalUrl.BASE_URL));
        assertEquals(user.userIcon, UserManager.getUserIcon());
    }

    @Test
    public void aNewUserSkipsChoosingATeamAndGoesOnToTheMainScreen() {
        // A plain Activity acts as the caller, so the screen's static launcher has an activity to
        // start from for a result.
        Activity profile = open(Activity.class, new Intent());
        JoinNewTeamActivity.startActivityForResult(profile, true);
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;
        JoinNewTeamActivity join = open(JoinNewTeamActivity.class, intent);
        join.mBinding.tvSkip.performClick();
        assertTrue(join.isFinishing());
        // Skipping finishes at once with RESULT_OK, with no wait for a request.
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
    }

    @Test
    public void settingsOpenTheProtocolPagesInTheWebScreen() {
        SystemSettingActivity settings = open(SystemSettingActivity.class, new Intent());
        settings.mBinding.itemPrivacyProtocol.performClick();
        WebActivity web = open(WebActivity.class, shadowOf(settings).getNextStartedActivity());
        // The web screen is built from the intent the settings screen started, and the WebView's
        // last loaded URL must be the privacy constant.
        assertEquals(GlobalUrl.API_PRIVACY_PROTOCOL, shadowOf(web.mBinding.webView).getLastLoadedUrl());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        signIn("13900000006");
        SystemSettingActivity settings = open(SystemSettingActivity.class, new Intent());
        settings.mBinding.tvItemLogout.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The logout takes effect only after the popup is confirmed.
        popup.getContentView().findViewById(R.id.tv_popup_logout).performClick();
        waitFor(settings::isFinishing);
        assertTrue(TextUtils.isEmpty(UserManager.getUserId()));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void beingKickedByAnotherDeviceClearsTheUserAndOpensLogin() {
        // Waiting for the login screen to finish lets its follow-on starts complete before the
        // kick arrives.
        waitFor(signIn("13900000007")::isFinishing);
        Activity shown = open(AboutUsActivity.class, new Intent());
        RongServer.kickOffline(Account.byPhone("13900000007").id);
        // Idling the main looper runs the callbacks posted by the kick, which clear the IM token
        // and show the kicked popup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TextUtils.isEmpty(UserManager.getRongToken()));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_popup_kicked_sure).performClick();
        // The confirmation starts the login screen from whichever activity is showing.
        assertEquals(LoginActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        AboutUsActivity about = open(AboutUsActivity.class, new Intent());
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The label is "v" followed by the package's versionName, for example "v2.1" for
        // versionName "2.1".
        assertEquals("v" + version, about.mBinding.tvAboutUsVersion.getText().toString());
    }

    @Test
    public void notificationSettingsOpenTheSystemPage() {
        SystemSettingActivity settings = open(SystemSettingActivity.class, new Intent());
        settings.mBinding.itemNotification.performClick();
        // Only the intent's action is checked; nothing on the system page is opened.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void windowTabAndRecommendationSwitchesAreStoredForTheUser() {
        signIn("13900000008");
        SystemSettingActivity settings = open(SystemSettingActivity.class, new Intent());
        // The starting value is read first, so the test flips whatever it was. The recommendation
        // is stored per user id, while the window flag takes no user.
        boolean recommend = FileManager.getCustomRecommend(FileManager.getCurreatUserId());
        settings.mBinding.switchWindow.setChecked(false);
        settings.mBinding.switchRecommend.setChecked(!recommend);
        assertFalse(FileManager.getWindowShow());
        assertEquals(!recommend, FileManager.getCustomRecommend(FileManager.getCurreatUserId()));
        // Setting the window switch back to true checks that both directions are stored.
        settings.mBinding.switchWindow.setChecked(true);
        assertTrue(FileManager.getWindowShow());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        File cached = new File(MyApplication.getInstance().getExternalCacheDir(), "page.png");
        // A one-byte file is enough to have something in the external cache folder to delete.
        Files.write(cached.toPath(), new byte[]{1});
        SystemSettingActivity settings = open(SystemSettingActivity.class, new Intent());
        settings.mBinding.itemCleanCache.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The cache is emptied only after the tip popup is confirmed.
        popup.getContentView().findViewById(R.id.tv_popup_tip_sure).performClick();
        assertFalse(cached.exists());
    }

    @Test
    public void feedbackIsSentToTheSystemUser() {
        waitFor(signIn("13900000009")::isFinishing);
        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent());
        feedback.mBinding.etFeedBack.setText("请增加夜间模式");
        feedback.mBinding.tvFeedBackSubmit.performClick();
        // No wait is used here, so the screen must finish on the click itself.
        assertTrue(feedback.isFinishing());
        TextMessage sent = (TextMessage) RongIMClient.getInstance()
                .getMessages(Conversation.ConversationType.PRIVATE, "666666").get(0).getContent();
        assertEquals("请增加夜间模式", sent.getContent());
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        signIn("13900000002");
        // The password is set straight on the account, and the local user is cleared, so this
        // login must save the user again.
        Account.byPhone("13900000002").password = "secret";
        UserManager.cleanUser();
        AccountAndPasswordLoginActivity login = open(AccountAndPasswordLoginActivity.class, new Intent());
        login.mBinding.etPhoneNumber.setText("13900000002");
        // On this screen the etVerificationCode field takes the password.
        login.mBinding.etVerificationCode.setText("secret");
        login.mBinding.ivSelect.performClick();
        login.mBinding.tvLogin.performClick();
        waitFor(login::isFinishing);
        assertEquals("13900000002", UserManager.getUserPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
