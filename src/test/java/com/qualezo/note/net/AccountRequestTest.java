/*
 * Drives the request layer through LoginModel, SettingPasswordModel and RequestParams against a
 * Backend started before each test. Answer captures the single callback a request makes and the
 * thread it arrives on. await pumps the main looper until that callback has happened, and ok
 * additionally demands success. signIn requests an SMS code and then logs in with the code Account
 * holds for that phone. The first test chains that login into a file upload and a profile edit,
 * and the second checks that a server error reaches onFailure with its code and message.
 */
package com.qualezo.note.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EditPersonalInfoBean;
import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.bean.UpdateStatusBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.LoginModel;
import com.qualezo.note.model.SettingPasswordModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stub.backend.Account;
import stub.backend.Backend;

/**
 * The request layer through the account models against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRequestTest {

    /** Records the one answer of a request and the thread it came on. */
    static class Answer<T> extends IResponseView<T> {
        T data;
        String code;
        String message;
        /**
         * Set last in each callback, so a non-null thread marks the answer as complete for await.
         */
        Thread thread;

        @Override
        public void onSuccess(T data) {
            // super is called first so the base view's handling still runs before the answer is
            // recorded.
            super.onSuccess(data);
            this.data = data;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(String code, String errorMsg) {
            super.onFailure(code, errorMsg);
            this.code = code;
            message = errorMsg;
            thread = Thread.currentThread();
        }

        /**
         * Polls for up to 10 seconds. Each pass idles the main looper so callbacks posted there
         * can run, then sleeps 5 ms to let request threads progress. On timeout it fails with "no
         * answer". Otherwise it asserts that the callback ran on the main thread.
         */
        Answer<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (thread == null) {
                if (System.currentTimeMillis() > end) {
                    fail("no answer");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertSame(Looper.getMainLooper().getThread(), thread);
            return this;
        }

        /**
         * A null code means onSuccess ran. On failure the assertion message joins code and
         * message, for example "402 验证码错误".
         */
        T ok() throws InterruptedException {
            await();
            assertNull(code + " " + message, code);
            return data;
        }
    }

    @Before
    public void startBackend() {
        // A fresh Backend start before every test, so each test signs in against the backend's
        // current state.
        Backend.start();
    }

    /**
     * The order matters: getVerificationCode must succeed first, because Account.smsCode(phone)
     * reads the code the backend issued for that phone.
     */
    private static LoginBean signIn(String phone) throws InterruptedException {
        Answer<VerificationCodeBean> sms = new Answer<>();
        new SettingPasswordModel().getVerificationCode(phone, sms);
        sms.ok();
        Answer<LoginBean> login = new Answer<>();
        new LoginModel().login(phone, Account.smsCode(phone), login);
        return login.ok();
    }

    @Test
    public void smsLoginKeepsItsSessionForAvatarUploadAndProfileEdit() throws Exception {
        LoginBean login = signIn("13800000001");
        assertEquals(200, login.getCode());
        assertEquals("13800000001", login.getData().getUserPhone());
        // The backend answers this phone with a first user group whose team type is 2.
        assertEquals(2, login.getData().getUserGroups().get(0).getTeamType());

        // A three-byte temp file is enough to exercise the multipart path.
        File portrait = File.createTempFile("portrait", ".png");
        Files.write(portrait.toPath(), new byte[]{1, 2, 3});
        Answer<BaseStringBean> upload = new Answer<>();
        // POST_FILE sends the file under the part name "file". No user id or token is passed here,
        // so the upload depends on whatever login state the request layer carries.
        new RequestParams().setUrl(GlobalUrl.API_FILE_UPLOAD).setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParamFiles("file", portrait)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(upload).request();
        String url = upload.ok().getData();
        // The returned data is a URL that must start with GlobalUrl.BASE_URL; it is reused as
        // userIcon below.
        assertTrue(url, url.startsWith(GlobalUrl.BASE_URL));

        Answer<EditPersonalInfoBean> edit = new Answer<>();
        // POST_JSON sends the three fields as a JSON body. The answer must name the signed-in
        // user's id, and Account.USERS must then hold the uploaded URL as that user's icon.
        new RequestParams().setUrl(GlobalUrl.API_EDIT_PERSONAL_INFO).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userIcon", url).addParams("name", "小明").addParams("gender", "男")
                .setOnResponseClass(EditPersonalInfoBean.class).setOnResponse(edit).request();
        EditPersonalInfoBean.DataBean data = edit.ok().getData();
        assertEquals(login.getData().getId(), data.getId());
        assertEquals("小明", data.getName());
        assertEquals(url, Account.USERS.get(data.getId()).userIcon);
    }

    @Test
    public void failureReachesTheViewWithTheServersCode() throws Exception {
        // Signing in consumes a code, so a new one is requested before the reset.
        signIn("13800000002");
        Answer<VerificationCodeBean> sms = new Answer<>();
        new SettingPasswordModel().getVerificationCode("13800000002", sms);
        sms.ok();
        Answer<UpdateStatusBean> reset = new Answer<>();
        // Picks whichever of "000000" and "111111" differs from the issued code, so the reset is
        // guaranteed a mismatch.
        String wrong = "000000".equals(Account.smsCode("13800000002")) ? "111111" : "000000";
        new SettingPasswordModel().resetUserPassWordNew("13800000002", wrong, "secret", reset);
        // await rather than ok, because a failure answer is the expected result here.
        reset.await();
        assertNull(reset.data);
        assertEquals("402", reset.code);
        assertEquals("验证码错误", reset.message);
        // The issued code is still present after the failed reset.
        assertNotNull(Account.smsCode("13800000002"));
    }
}
