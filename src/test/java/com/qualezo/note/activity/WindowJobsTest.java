package com.qualezo.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.adapter.WindowAdapter;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.LoginModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.Account;
import stub.backend.Backend;
import stub.backend.Tasks;
import stub.backend.Teams;

/**
 * The window jobs from the screens the user taps, through presenters, models and requests to the backend stand-in:
 * the feed, an item's detail with its comments, likes, pins and deletion, interactive messages.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowJobsTest {

    @Before
    public void startBackend() {
        Backend.start();
        SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Signs the phone in through the login model (the session the next requests carry); returns the backend's user. */
    static Account.User session(String phone) {
        return session(phone, false);
    }

    static Account.User session(String phone, boolean save) {
        LoginModel model = new LoginModel();
        boolean[] sent = {false};
        model.getVerificationCode(phone, new IResponseView<VerificationCodeBean>() {
            @Override
            public void onSuccess(VerificationCodeBean data) {
                sent[0] = true;
            }
        });
        waitFor(() -> sent[0]);
        LoginBean[] login = {null};
        model.login(phone, Account.smsCode(phone), new IResponseView<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                login[0] = data;
            }
        });
        waitFor(() -> login[0] != null);
        if (save) {
            UserManager.saveUserInfo(login[0].getData());
        }
        return Account.byPhone(phone);
    }

    /** The signed-in user's start: SplashActivity opens MainActivity. */
    static MainActivity openMain(String phone) {
        session(phone, true);
        FileManager.setWindowShow(UserManager.getUserId(), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Account.User user(String phone) {
        Account.User user = Account.byPhone(phone);
        return user != null ? user : session(phone);
    }

    /** A published task of the student in the team. */
    static Tasks.Task post(Account.User student, Teams.Team team, String pageId) {
        Tasks.Task task = Tasks.submit(student, "1", pageId, team.id, "");
        task.published = true;
        task.sendTime = System.currentTimeMillis() + task.id;
        return task;
    }

    static WindowAdapter windowTab(MainActivity main) {
        main.findViewById(R.id.group_window).performClick();
        RecyclerView list = main.findViewById(R.id.rv_window);
        waitFor(() -> list.getAdapter() instanceof WindowAdapter && !((WindowAdapter) list.getAdapter()).getData().isEmpty());
        return (WindowAdapter) list.getAdapter();
    }

    @Test
    public void theWindowTabPagesThePublishedTasksOfMyTeamsAndRefreshes() {
        Account.User teacher = user("13915000001");
        Account.User classmate = user("13915000002");
        Teams.Team team = Teams.create(teacher, "三年级一班", 1);
        Teams.Team other = Teams.create(teacher, "三年级二班", 1);
        Teams.join(other, classmate.id, Teams.MEMBER);
        Teams.join(team, classmate.id, Teams.MEMBER);
        for (int i = 0; i < 12; i++) {
            post(classmate, team, "p" + i);
        }
        Tasks.submit(classmate, "1", "unpublished", team.id, "");
        post(classmate, other, "other team");
        MainActivity main = openMain("13915000003");
        Teams.join(team, UserManager.getUserId(), Teams.MEMBER);

        WindowAdapter adapter = windowTab(main);
        assertEquals(10, adapter.getData().size());
        assertEquals("p11", adapter.getData().get(0).getPageId());

        RecyclerView list = main.findViewById(R.id.rv_window);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 12);
        assertEquals("p0", adapter.getData().get(11).getPageId());

        Tasks.Task newest = post(classmate, team, "newest");
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> adapter.getData().size() == 10 && "newest".equals(adapter.getData().get(0).getPageId()));
        assertEquals(String.valueOf(newest.id), adapter.getData().get(0).getTaskId());
    }

    @Test
    public void anItemsDetailShowsItsCommentsAndTakesACommentAReplyAndALike() {
        Account.User teacher = user("13915000011");
        Account.User classmate = user("13915000012");
        Teams.Team team = Teams.create(teacher, "四年级一班", 1);
        Teams.join(team, classmate.id, Teams.MEMBER);
        Tasks.Task task = post(classmate, team, "page");
        MainActivity main = openMain("13915000013");
        Teams.join(team, UserManager.getUserId(), Teams.MEMBER);
        WindowAdapter adapter = windowTab(main);

        RecyclerView list = main.findViewById(R.id.rv_window);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item_window).performClick();
        WindowDetailActivity detail = next(main, WindowDetailActivity.class);
        waitFor(() -> detail.mBinding.tvItemWindowDetailName.getText().toString().equals(classmate.name));

        detail.findViewById(R.id.iv_window_detail_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(task.comments.isEmpty());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("写得真好");
        input.findViewById(R.id.tv_confirm).performClick();
        LinearLayout comments = detail.mBinding.llWindowDetail;
        waitFor(() -> comments.getChildCount() == 1);
        assertEquals(1, task.comments.size());
        assertEquals(UserManager.getUserId(), task.comments.get(0).userId);

        comments.getChildAt(0).performClick();
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("谢谢");
        input.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> comments.getChildCount() == 2);
        assertEquals(task.comments.get(0).id, task.comments.get(1).parentId);
        TextView reply = comments.getChildAt(1).findViewById(R.id.tv_item_window_comment_name);
        assertTrue(reply.getText().toString().contains(" 回复 " + user("13915000013").name + ":谢谢"));

        detail.findViewById(R.id.iv_window_detail_like).performClick();
        waitFor(() -> task.likes.contains(UserManager.getUserId()));
        TextView likes = detail.findViewById(R.id.tv_window_detail_like);
        waitFor(() -> "1".equals(likes.getText().toString()));
    }

    @Test
    public void theAuthorPinsAndDeletesAnItem() {
        Account.User teacher = user("13915000021");
        Teams.Team team = Teams.create(teacher, "五年级一班", 1);
        MainActivity main = openMain("13915000022");
        Account.User me = Account.byPhone("13915000022");
        Teams.join(team, me.id, Teams.MEMBER);
        Tasks.Task mine = post(me, team, "mine");
        WindowAdapter adapter = windowTab(main);
        RecyclerView list = main.findViewById(R.id.rv_window);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item_window).performClick();
        WindowDetailActivity detail = next(main, WindowDetailActivity.class);
        View more = detail.findViewById(R.id.iv_title_icon);
        waitFor(more::isShown);

        more.performClick();
        popup().getContentView().findViewById(R.id.tv_popup_menu_item1).performClick();
        waitFor(() -> mine.topping);
        waitFor(() -> detail.mBinding.ivItemWindowDetailTop.getVisibility() == View.VISIBLE);

        more.performClick();
        PopupWindow menu = popup();
        assertEquals("取消置顶", ((TextView) menu.getContentView().findViewById(R.id.tv_popup_menu_item1)).getText().toString());
        menu.getContentView().findViewById(R.id.tv_popup_menu_item2).performClick();
        settle();
        popup().getContentView().findViewById(R.id.tv_popup_tip_sure).performClick();
        waitFor(detail::isFinishing);
        assertEquals(null, Tasks.get(mine.id));
    }
}
