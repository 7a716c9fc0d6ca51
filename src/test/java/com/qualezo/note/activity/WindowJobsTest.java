/*
 * Drives the note app's activities under Robolectric against the in-process backend from
 * stub.backend, then checks both the screens and the backend's records. Each test seeds users,
 * teams and tasks directly through Account, Teams and Tasks, and signs in with openMain, which
 * goes from SplashActivity to MainActivity. It then walks the screens by clicking views and
 * building each started activity with next. Replies arrive asynchronously, so checks use waitFor
 * or settle instead of reading state right after a click. The static helpers are shared with other
 * test classes, and VipJobsTest uses openMain, next and settle.
 */
package com.qualezo.note.activity;

import static com.qualezo.note.Sandbox.waitFor;

import com.qualezo.note.Sandbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.adapter.WindowAdapter;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.model.CommentDetailModel;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.LoginModel;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.model.WindowDetailModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.message.WorkImageMessage;
import com.qualezo.note.popup.LoadingPopupWindow;
import com.qualezo.note.popup.VoiceCommentPopup;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.note.widget.ItemVoiceComment;
import com.qualezo.note.widget.LayoutTouchVoiceComment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import stub.backend.Account;
import stub.backend.Backend;
import stub.backend.Books;
import stub.backend.Tasks;
import stub.backend.Teams;

/**
 * The window jobs from the screens the user taps, through presenters, models and requests to the backend stand-in:
 * the feed, an item's detail with its comments, likes, pins and deletion, interactive messages.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowJobsTest {

    /**
     * Each test begins with a fresh sandbox and a started backend, with the privacy agreement
     * already stored on the application before any screen exists.
     */
    @Before
    public void startBackend() {
        Sandbox.fresh();
        Backend.start();
        SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
    }

    /**
     * Gives asynchronous work time on two clocks. First it spends 300 ms of wall time inside
     * waitFor, so work on other threads such as network replies can finish. Then it moves the
     * paused main looper 300 ms ahead, so posted and delayed main-thread tasks run. Tests use it
     * where they must show that nothing happened and have no condition to wait for.
     */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Signs the phone in through the login model (the session the next requests carry); returns the backend's user. */
    static Account.User session(String phone) {
        // Only changes the signed-in session for requests. UserManager is left as it was, so the
        // screens still belong to whoever was saved last.
        return session(phone, false);
    }

    /**
     * With save, the sign-in data also goes into UserManager, so UserManager.getUserId and the
     * screens see this user. Without it, tests can act as another user through the models, as the
     * teacher sessions before correct do.
     */
    static Account.User session(String phone, boolean save) {
        LoginBean.Data data = ChatJobsTest.signIn(phone);
        if (save) {
            UserManager.saveUserInfo(data);
        }
        return Account.byPhone(phone);
    }

    /** The signed-in user's start: SplashActivity opens MainActivity. */
    static MainActivity openMain(String phone) {
        // The user is saved before SplashActivity is built, and the window flag is set for that
        // user id, so both are in place when the screens read them.
        session(phone, true);
        FileManager.setWindowShow(UserManager.getUserId(), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's step to MainActivity does not happen during setup alone. Without this
        // settle, getNextStartedActivity could return null and the next line would throw a
        // NullPointerException.
        settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so it receives whatever extras the
        // splash put there.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Robolectric hands out started intents in the order they were started. This therefore checks
     * the oldest one not yet taken, and it fails if an earlier screen start is still queued.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static PopupWindow popup() {
        // Tests compare the returned object by identity to notice that a new popup has replaced an
        // older one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Account.User user(String phone) {
        Account.User user = Account.byPhone(phone);
        // An unknown phone is signed in to create its account. This changes the request session
        // but not UserManager.
        return user != null ? user : session(phone);
    }

    /** A published task of the student in the team. */
    static Tasks.Task post(Account.User student, Teams.Team team, String pageId) {
        // Book id 1 is used unless a test needs a particular book, as the writing test does.
        return post(student, team, "1", pageId);
    }

    static Tasks.Task post(Account.User student, Teams.Team team, String bookId, String pageId) {
        Tasks.Task task = Tasks.submit(student, bookId, pageId, team.id, "");
        // Publishing is set straight on the backend record, so no reviewer step is needed for the
        // task to reach the feed.
        task.published = true;
        // Adding the id keeps send times apart for tasks posted in the same millisecond, and the
        // larger id counts as later. The feed test expects p11, the last of its loop, at the top.
        task.sendTime = System.currentTimeMillis() + task.id;
        return task;
    }

    static WindowAdapter windowTab(MainActivity main) {
        main.findViewById(R.id.group_window).performClick();
        RecyclerView list = main.findViewById(R.id.rv_window);
        // The helper waits for at least one row, so a test that expects an empty feed cannot use
        // it.
        waitFor(() -> list.getAdapter() instanceof WindowAdapter && !((WindowAdapter) list.getAdapter()).getData().isEmpty());
        return (WindowAdapter) list.getAdapter();
    }

    @Test
    public void theWindowTabPagesThePublishedTasksOfMyTeamsAndRefreshes() {
        Account.User teacher = user("13915000001");
        Account.User classmate = user("13915000002");
        // Seeds 12 published tasks in team, one unpublished task in team, and one published task
        // in a team the viewer never joins. Only the 12 may reach the viewer's feed.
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
        // The viewer's id is only known after openMain signs in, so joining the team has to come
        // afterwards. The join must still happen before the tab loads.
        Teams.join(team, UserManager.getUserId(), Teams.MEMBER);

        WindowAdapter adapter = windowTab(main);
        // The first page holds 10 of the 12 tasks, newest first.
        assertEquals(10, adapter.getData().size());
        assertEquals("p11", adapter.getData().get(0).getPageId());

        RecyclerView list = main.findViewById(R.id.rv_window);
        // Showing the last row makes the list ask for page 2, which brings the two oldest tasks.
        // p0 ends up last.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 12);
        assertEquals("p0", adapter.getData().get(11).getPageId());

        // This task is posted after the feed has loaded, so only a refresh can bring it in.
        Tasks.Task newest = post(classmate, team, "newest");
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        // Page 1 again, the newest first (the list may then page on as its last row shows).
        waitFor(() -> !adapter.getData().isEmpty() && "newest".equals(adapter.getData().get(0).getPageId()));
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
        // The author's name appearing marks that the detail has loaded.
        waitFor(() -> detail.mBinding.tvItemWindowDetailName.getText().toString().equals(classmate.name));

        detail.findViewById(R.id.iv_window_detail_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Confirming with empty input shows a toast and sends nothing, which the empty comment
        // list on the backend confirms.
        input.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(task.comments.isEmpty());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("写得真好");
        input.findViewById(R.id.tv_confirm).performClick();
        LinearLayout comments = detail.mBinding.llWindowDetail;
        waitFor(() -> comments.getChildCount() == 1);
        assertEquals(1, task.comments.size());
        assertEquals(UserManager.getUserId(), task.comments.get(0).userId);

        // Tapping a comment row opens the input for a reply to that comment. The backend records
        // the first comment's id as the reply's parentId.
        comments.getChildAt(0).performClick();
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("谢谢");
        input.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> comments.getChildCount() == 2);
        assertEquals(task.comments.get(0).id, task.comments.get(1).parentId);
        TextView reply = comments.getChildAt(1).findViewById(R.id.tv_item_window_comment_name);
        // The replied-to comment is the viewer's own, so the viewer's name follows the reply
        // marker in the row's name line.
        assertTrue(reply.getText().toString().contains(" 回复 " + user("13915000013").name + ":谢谢"));

        detail.findViewById(R.id.iv_window_detail_like).performClick();
        waitFor(() -> task.likes.contains(UserManager.getUserId()));
        TextView likes = detail.findViewById(R.id.tv_window_detail_like);
        // The like count is shown as text, so one like must read "1".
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
        // The title icon is only clicked once it is shown; a click earlier in loading could miss
        // its handler.
        waitFor(more::isShown);

        more.performClick();
        // On the author's own item, the first menu entry pins it. Both the backend flag and the
        // detail's top badge must follow.
        popup().getContentView().findViewById(R.id.tv_popup_menu_item1).performClick();
        waitFor(() -> mine.topping);
        waitFor(() -> detail.mBinding.ivItemWindowDetailTop.getVisibility() == View.VISIBLE);

        more.performClick();
        PopupWindow menu = popup();
        // Reopening the menu shows the first entry relabelled, now that the item is pinned.
        assertEquals("取消置顶", ((TextView) menu.getContentView().findViewById(R.id.tv_popup_menu_item1)).getText().toString());
        menu.getContentView().findViewById(R.id.tv_popup_menu_item2).performClick();
        // The delete entry opens a confirm popup. settle lets it appear before popup() is read.
        settle();
        popup().getContentView().findViewById(R.id.tv_popup_tip_sure).performClick();
        waitFor(detail::isFinishing);
        // Confirming finishes the detail, and the backend no longer returns the task.
        assertEquals(null, Tasks.get(mine.id));
    }

    @Test
    public void othersLikesAndCommentsOnMyItemAreMyInteractiveMessagesUntilIOpenThem() {
        Account.User teacher = user("13915000031");
        Account.User me = user("13915000032");
        Teams.Team team = Teams.create(teacher, "六年级一班", 1);
        Teams.join(team, me.id, Teams.MEMBER);
        Tasks.Task mine = post(me, team, "mine");
        // Requests now run as the teacher, so the like and the comment below come from someone
        // other than the author.
        session("13915000031");
        // The model is called directly with the task's msgId, not its id, as the detail screen's
        // model takes it.
        WindowDetailModel model = new WindowDetailModel();
        // One flag per request. The array lets the anonymous callbacks set values the waiting
        // lambda can read.
        boolean[] done = {false, false};
        model.likeWindowData(String.valueOf(mine.msgId), new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean data) {
                // Counts as done only if the backend reports the like as accepted.
                done[0] = data.isData();
            }
        });
        model.addWindowDetailCommentData(String.valueOf(mine.msgId), "很工整", "", new IResponseView<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                done[1] = true;
            }
        });
        waitFor(() -> done[0] && done[1]);

        // openMain saves the author again, so the screens now belong to the owner of the liked
        // task.
        MainActivity main = openMain("13915000032");
        // Switched into that team in the left menu, the window tab's badge counts them.
        waitFor(() -> ChatJobsTest.teamsInTheLeftMenu(main).contains("六年级一班"));
        // The team row is clicked by its position in the left menu's list of names.
        ChatJobsTest.row(main.findViewById(R.id.rcv_team_contrainer), ChatJobsTest.teamsInTheLeftMenu(main).indexOf("六年级一班")).performClick();
        TextView badge = main.findViewById(R.id.tv_item_window_count);
        // The badge counts one like plus one comment.
        waitFor(() -> badge.isShown() && badge.getText().toString().equals("2"));
        WindowAdapter adapter = windowTab(main);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        // The unread header is added after a refresh. A count of exactly 1 means it is not added
        // twice.
        waitFor(() -> adapter.getHeaderLayoutCount() == 1);
        TextView banner = adapter.getHeaderLayout().findViewById(R.id.tv_un_read_message);
        assertEquals("2条未读消息", banner.getText().toString());

        adapter.getHeaderLayout().getChildAt(0).performClick();
        // Checked with no wait: tapping the header removes it at once, before the message screen
        // loads.
        assertEquals(0, adapter.getHeaderLayoutCount());
        InteractiveMessageActivity messages = next(main, InteractiveMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_interactive_message);
        // The like and the comment are on one task, so the message list shows that task once.
        waitFor(() -> ((WindowAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals(String.valueOf(mine.id), ((WindowAdapter) list.getAdapter()).getData().get(0).getTaskId());

        // Switching away and back, then refreshing, must not bring the header back, because the
        // messages were opened. settle covers the case where nothing appears.
        main.findViewById(R.id.group_note).performClick();
        main.findViewById(R.id.group_window).performClick();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        settle();
        assertEquals(0, adapter.getHeaderLayoutCount());
    }

    /**
     * Sends a down event, moves the main looper the given time so long-press timers can fire, then
     * sends an up event at the same point. Tests use 1000 ms to record and 10 ms to tap.
     */
    private static void press(View view, float x, float y, long millis) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTeacherCorrectsADayTaskByVoiceAndCollectsPublishesAndPinsIt() throws Exception {
        MediaPlayer[] player = {null};
        // Keeps the latest MediaPlayer the app creates, so its data source can be checked after
        // playback starts.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        Account.User student = user("13915000041");
        Account.User me = user("13915000042");
        Teams.Team team = Teams.create(me, "一年级一班", 1);
        Teams.join(team, student.id, Teams.MEMBER);
        // The third user joins as an admin, so a second teacher can correct the task.
        Teams.join(team, user("13915000043").id, Teams.ADMIN);
        Tasks.Task task = Tasks.submit(student, "1", "page7", team.id, "");
        // The other teacher of the team has corrected it already: it still waits for mine.
        session("13915000043");
        // Leaves one voice on the task at page point (900, 1300) before this teacher starts.
        correct(task, 900, 1300, 2);
        MainActivity main = openMain("13915000042");
        // Recording needs RECORD_AUDIO granted before the long press opens the recorder.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // Today's date without zero padding on month or day, with Locale.US so the digits do not
        // depend on the machine's locale.
        CommentActivity.startActivity(main, new SimpleDateFormat("yyyy-M-d", Locale.US).format(new Date()));
        CommentActivity day = next(main, CommentActivity.class);
        RecyclerView toReview = day.findViewById(R.id.rv_comment_fragment);
        // Only the submitted task waits for review today.
        waitFor(() -> toReview.getAdapter().getItemCount() == 1);
        toReview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_comment).performClick();
        CommentDetailActivity detail = next(day, CommentDetailActivity.class);
        waitFor(() -> student.name.equals(detail.mBinding.tvItemCommentName.getText().toString()));

        detail.mBinding.ivCommentDetailCollect.performClick();
        // Collecting records this teacher on the backend, and the icon turns selected.
        waitFor(() -> task.collectors.contains(me.id));
        waitFor(detail.mBinding.ivCommentDetailCollect::isSelected);

        // A long press on the page records a voice correction there; the file the recorder leaves is uploaded (Robolectric's
        // recorder writes none: a 3.2 s recording stands in for it) and its length read from it.
        press(detail.mBinding.layoutTouchVoice, 120, 150, 1000);
        VoiceCommentPopup recording = (VoiceCommentPopup) popup();
        TextView action = recording.getContentView().findViewById(R.id.tv_voice_comment_action);
        // The first tap starts recording and creates the popup's private recorder. Only after that
        // does the recorder field hold a value.
        action.performClick();
        Field recorderField = VoiceCommentPopup.class.getDeclaredField("mRecorder");
        recorderField.setAccessible(true);
        MediaRecorder recorder = (MediaRecorder) recorderField.get(recording);
        assertNotNull(recorder);
        byte[] sound = mp4(3200);
        // The file must exist at the recorder's output path before the second tap stops recording
        // and uploads it.
        Files.write(new File(shadowOf(recorder).getOutputPath()).toPath(), sound);
        action.performClick();
        // The earlier teacher's voice is first, so the new voice is at index 1. Saving it also
        // records this teacher among those who corrected the task.
        waitFor(() -> task.voices.size() == 2);
        Tasks.Voice voice = task.voices.get(1);
        assertTrue(task.corrected.contains(me.id));
        // The uploaded bytes are downloaded and compared, so the upload must carry the file
        // unchanged.
        try (InputStream in = new URL(voice.url).openStream()) {
            assertArrayEquals(sound, in.readAllBytes());
        }

        // Once the detail is reloaded, a tap on the mark plays that file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The detail reloads asynchronously. Pressing the mark is repeated until a popup other
        // than the recording one opens.
        waitFor(() -> {
            press(detail.mBinding.layoutTouchVoice, 120, 150, 10);
            return popup() != recording;
        });
        VoiceCommentPopup listening = (VoiceCommentPopup) popup();
        // The recording was 3200 ms, and the title is expected to show 3, without the fraction.
        assertEquals("语音批语 3\"", ((TextView) listening.getContentView().findViewById(R.id.tv_voice_comment_title)).getText().toString());
        // After the reload, collect is still selected and pinning is still off.
        assertTrue(detail.mBinding.ivCommentDetailCollect.isSelected());
        assertFalse(detail.mBinding.ivDetailToTop.isSelected());
        listening.getContentView().findViewById(R.id.tv_voice_comment_action).performClick();
        assertEquals(DataSource.toDataSource(voice.url), shadowOf(player[0]).getDataSource());

        // Deleting this teacher's own voice leaves only the other teacher's.
        listening.getContentView().findViewById(R.id.tv_voice_comment_delete).performClick();
        waitFor(() -> task.voices.size() == 1);
        // The other teacher's voice is not mine to delete: it stays, and the loading goes.
        LayoutTouchVoiceComment marks = detail.mBinding.layoutTouchVoice;
        // Turns the other voice's page point (900, 1300) into view pixels using the view's scale
        // factors plus half the mark bitmap's width, so the press lands on that mark.
        int half = ReflectionHelpers.getField(marks, "bitmapWidthHalf");
        press(marks, 900 * (float) ReflectionHelpers.getField(marks, "widthScale") + half, 1300 * (float) ReflectionHelpers.getField(marks, "heightScale") + half, 10);
        // The toast count is taken now, so the check below shows that the refused delete adds no
        // toast.
        int toasts = ShadowToast.shownToastCount();
        ((VoiceCommentPopup) popup()).getContentView().findViewById(R.id.tv_voice_comment_delete).performClick();
        // The delete shows a loading popup that must close again, while the backend keeps the
        // voice.
        waitFor(() -> popup() instanceof LoadingPopupWindow && !popup().isShowing());
        assertEquals(1, task.voices.size());
        assertEquals(toasts, ShadowToast.shownToastCount());

        detail.mBinding.ivDetailPublish.performClick();
        waitFor(() -> task.published);
        waitFor(detail.mBinding.ivDetailPublish::isSelected);
        detail.mBinding.ivDetailToTop.performClick();
        waitFor(() -> task.topping);
        waitFor(detail.mBinding.ivDetailToTop::isSelected);
        // Pinning must not undo publishing.
        assertTrue(task.published);
    }

    /**
     * A minimal MPEG-4 recording of that length, laid out as MediaRecorder writes one: the file type, the sound (here
     * 64 empty bytes), then the movie box with its header (mvhd: time scale 1000, the duration in milliseconds).
     */
    private static byte[] mp4(int millis) {
        // Allocates 24 + 8 + 64 + 8 + 108 = 212 bytes. ByteBuffer.allocate fills them with zeros,
        // so every skipped range stays zero.
        ByteBuffer b = ByteBuffer.allocate(24 + 8 + 64 + 8 + 108);
        // The ftyp box is 24 bytes: size, type, major brand, a four-byte zero minor version, and
        // two compatible brands.
        b.putInt(24).put("ftypM4A \0\0\0\0M4A isom".getBytes(StandardCharsets.ISO_8859_1));
        // The mdat header is followed by 64 zero bytes, skipped by moving the position.
        b.putInt(8 + 64).put("mdat".getBytes(StandardCharsets.ISO_8859_1)).position(b.position() + 64);
        // The moov box, 8 + 108 bytes, holds only the 108-byte mvhd box.
        b.putInt(8 + 108).put("moov".getBytes(StandardCharsets.ISO_8859_1)).putInt(108).put("mvhd".getBytes(StandardCharsets.ISO_8859_1));
        // Zero version and flags, zero creation and modification times, time scale 1000, then the
        // duration, rate 1.0 in 16.16 fixed point, volume 1.0 in 8.8, and 10 reserved bytes. For
        // mp4(3200) the duration is 3200 units of 1/1000 s, that is 3.2 s.
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(millis).putInt(0x10000).putShort((short) 0x100).position(b.position() + 10);
        // The identity matrix of the MPEG-4 movie header. The last entry is 1.0 in 2.30 fixed
        // point, the others in 16.16.
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            b.putInt(m);
        }
        // Skips 24 zero bytes and writes next track id 2, which ends exactly at byte 212. The
        // whole backing array is returned.
        return b.position(b.position() + 24).putInt(2).array();
    }

    /** A voice correction of that length recorded at (x, y), uploaded as the review screen uploads it, by the signed-in teacher. */
    private static void correct(Tasks.Task task, int x, int y, int seconds) throws Exception {
        // The recording position travels in the file name, in the form the review screen gives its
        // files.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice_" + x + "_" + y + "_1.m4a");
        // Whole seconds become milliseconds, so correct(task, x, y, 2) writes a 2000 ms file.
        Files.write(file.toPath(), mp4(seconds * 1000));
        // Counting first lets the wait below expect exactly one more voice, however many the task
        // already has.
        int before = task.voices.size();
        // No callback method is overridden. The result is observed on the backend's voice list
        // instead.
        new CommentDetailModel().correctingTask1(String.valueOf(task.id), Collections.singletonList(file), new IResponseView<BaseStringBean>() {
        });
        waitFor(() -> task.voices.size() == before + 1);
    }

    @Test
    public void theAuthorPicksATeacherAndListensToTheirVoiceCorrection() throws Exception {
        MediaPlayer[] player = {null};
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        Account.User first = user("13915000051");
        Account.User second = user("13915000052");
        Account.User me = user("13915000053");
        Teams.Team team = Teams.create(first, "二年级一班", 1);
        Teams.join(team, second.id, Teams.ADMIN);
        Teams.join(team, me.id, Teams.MEMBER);
        Tasks.Task mine = post(me, team, "mine");
        session("13915000051");
        // The first teacher corrects before the second, so voices.get(0) is the first teacher's 2
        // s recording and voices.get(1) the second's 1 s one.
        correct(mine, 100, 200, 2);
        session("13915000052");
        correct(mine, 300, 400, 1);

        // Registers every voice URL with ShadowMediaPlayer, so playing either one does not fail.
        for (Tasks.Voice voice : mine.voices) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        MainActivity main = openMain("13915000053");
        windowTab(main);
        RecyclerView feed = main.findViewById(R.id.rv_window);
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item_window).performClick();
        WindowDetailActivity detail = next(main, WindowDetailActivity.class);
        RecyclerView teachers = detail.mBinding.rvItemWindowDetailAllCommit;
        // The first teacher is picked at once: that teacher's one voice chip lies over the picture.
        RelativeLayout chips = detail.mBinding.ivItemWindowDetailPicContainer;
        // Both teachers appear in the list, and the first one's single chip is placed over the
        // picture.
        waitFor(() -> teachers.getAdapter().getItemCount() == 2 && chips.getChildCount() == 1);
        assertTrue(chips.getChildAt(0) instanceof ItemVoiceComment);
        assertTrue(detail.mBinding.ivItemWindowDetailPic.isShown());

        teachers.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking the second teacher swaps the chips, and that teacher also has exactly one voice.
        assertEquals(1, chips.getChildCount());
        chips.getChildAt(0).performClick();
        // settle lets playback start before the player and the dialog are read.
        settle();
        assertEquals(DataSource.toDataSource(mine.voices.get(1).url), shadowOf(player[0]).getDataSource());
        Dialog bubble = ShadowDialog.getLatestDialog();
        // The 1 s recording is expected to show as "1s".
        assertEquals("1s", ((TextView) bubble.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void anItemIsSharedIntoAChosenChat() {
        Account.User teacher = user("13915000061");
        Teams.Team team = Teams.create(teacher, "七年级一班", 1);
        MainActivity main = openMain("13915000062");
        Teams.join(team, UserManager.getUserId(), Teams.MEMBER);
        Tasks.Task task = post(teacher, team, "shared");
        String group = String.valueOf(team.id);
        // The IM client must be connected before a message can be sent.
        waitFor(() -> RongIMClient.getInstance().getCurrentUserId() != null);
        // A group message to the team's id gives the team a chat, which the picker later lists as
        // its only recent contact.
        IMCenter.getInstance().sendMessage(Message.obtain(group, Conversation.ConversationType.GROUP, TextMessage.obtain("大家好")), "", "", null);
        // The message tab (shown at start) learns the chat's name and portrait.
        waitFor(() -> TemporaryEntity.getInstance().getMapRecentContact(group) != null);

        windowTab(main);
        RecyclerView feed = main.findViewById(R.id.rv_window);
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item_window).performClick();
        WindowDetailActivity detail = next(main, WindowDetailActivity.class);
        waitFor(() -> teacher.name.equals(detail.mBinding.tvItemWindowDetailName.getText().toString()));
        detail.mBinding.layoutWindowDetail.findViewById(R.id.iv_window_detail_shared).performClick();

        // Sharing starts the chat picker for a result, and the test builds that activity from the
        // same intent.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LastContactActivity.class.getName(), pick.intent.getComponent().getClassName());
        LastContactActivity chats = Robolectric.buildActivity(LastContactActivity.class, pick.intent).setup().get();
        RecyclerView rows = chats.findViewById(R.id.rv_last_contact);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item_select_contact).performClick();
        // Saving with a chat selected finishes the picker and leaves a result code and intent on
        // it.
        chats.findViewById(R.id.tv_title_save).performClick();
        assertTrue(chats.isFinishing());
        // Robolectric does not carry results between separately built activities, so the picker's
        // result is handed to the detail by hand.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(chats).getResultCode(), shadowOf(chats).getResultIntent());

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, group);
        Message last = sent.get(sent.size() - 1);
        assertTrue(last.getContent() instanceof WorkImageMessage);
        // The message is a WorkImageMessage whose JSON content carries the task id as a string.
        assertTrue(((WorkImageMessage) last.getContent()).getContent().contains("\"id\":\"" + task.id + "\""));
    }

    /** A request of the signed-in user as the app's models send them; waits for its answer. */
    private static void request(String url, Object... params) {
        // A JSON POST to the app API, sent with the current session just as the models send
        // theirs.
        RequestParams request = new RequestParams().setUrl(url).setMethod(RequestMethod.POST_JSON).setBaseUrlType(RequestBaseUrl.BASE_APP_API);
        // params alternate key and value. Keys must be Strings, and an odd count throws
        // ArrayIndexOutOfBoundsException at params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            request.addParams((String) params[i], params[i + 1]);
        }
        boolean[] done = {false};
        // Only a successful reply sets the flag, so a failed request leaves the wait below unmet.
        request.setOnResponseClass(BaseBean.class).setOnResponse(new IResponseView<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                done[0] = true;
            }
        }).request();
        waitFor(() -> done[0]);
    }

    /** Pixels of ink: drawn and not the white of the paper. */
    private static int ink(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                // For example, opaque black 0xff000000 counts, while opaque white 0xffffffff and
                // any pixel with zero alpha do not.
                n += Color.alpha(c) != 0 && (c & 0xffffff) != 0xffffff ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWritingOfAnItemPlaysBack() {
        Account.User teacher = user("13915000071");
        Teams.Team team = Teams.create(teacher, "八年级一班", 1);
        // A classmate adds a printed notebook and writes one stroke on its page 5, as the app uploads strokes.
        Account.User classmate = session("13915000072");
        Teams.join(team, classmate.id, Teams.MEMBER);
        // Takes whichever format the map yields first; its code, edition and pen book drive
        // everything below.
        Books.Format format = Books.FORMATS.values().iterator().next();
        request(GlobalUrl.API_ADD_BOOK, "materialCode", format.code, "editionId", format.editionId, "bookName", "练习本");
        // Finds the classmate's book that holds the format's first page. Its id is what the posted
        // task refers to.
        Books.Book book = Books.ofPage(classmate, format.penBook, format.firstPage);
        String pageId = format.penBook + "." + format.firstPage;
        StringBuilder text = new StringBuilder();
        // Builds four dots along y = 30 at x 20, 30, 40 and 50. The type is 0 for the first dot, 2
        // for the last and 1 between, and force is 0 only on the last. They are joined as
        // comma-separated JSON objects.
        for (int i = 0; i < 4; i++) {
            DrawDot dot = new DrawDot();
            dot.bookId = format.penBook;
            dot.pageId = format.firstPage;
            dot.x = 20 + 10 * i;
            dot.y = 30;
            dot.force = i == 3 ? 0 : 200;
            dot.type = i == 0 ? 0 : i == 3 ? 2 : 1;
            dot.alpha = 255;
            dot.color = "#000000";
            text.append(i == 0 ? "" : ",").append(GsonUtil.toJson(dot));
        }
        // dataCount 4 matches the four dots, and addressId is the pen book and page joined by a
        // dot.
        request(GlobalUrl.API_UPLOAD_DOT, "text", text.toString(), "addressId", pageId, "dataCount", 4, "listID", " ", "studentId", classmate.id);
        post(classmate, team, book.id, pageId);

        MainActivity main = openMain("13915000073");
        Teams.join(team, UserManager.getUserId(), Teams.MEMBER);
        windowTab(main);
        RecyclerView feed = main.findViewById(R.id.rv_window);
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item_window).performClick();
        WindowDetailActivity detail = next(main, WindowDetailActivity.class);
        waitFor(() -> classmate.name.equals(detail.mBinding.tvItemWindowDetailName.getText().toString()));
        detail.mBinding.ivItemWindowDetailVideo.performClick();
        WindowVideoActivity video = next(detail, WindowVideoActivity.class);
        // The page's strokes come from the pages stand-in and are drawn; play replays them dot by dot.
        waitFor(() -> ink(video.mBinding.penViewWindowVideo.getScreenshot()) > 0);
        SeekBar progress = video.findViewById(R.id.seek_bar_play_draw);
        // A seek before play resumes the replay from the dot at that point.
        assertTrue(progress.isShown());
        // Moves the bar to 500 and reports the end of a drag, repeating until progress goes past
        // 500, which shows the replay carried on from that point.
        waitFor(() -> {
            progress.setProgress(500);
            shadowOf(progress).getOnSeekBarChangeListener().onStopTrackingTouch(progress);
            settle();
            return progress.getProgress() > 500;
        });
        // Presses play until progress moves above zero.
        waitFor(() -> {
            video.findViewById(R.id.iv_play_draw_play).performClick();
            settle();
            return progress.getProgress() > 0;
        });
    }

    @Test
    public void onlyAReviewerPublishesAndAStudentSeesNoOtherStudentsUnpublishedTask() {
        Account.User teacher = user("13915000081");
        Account.User classmate = user("13915000082");
        Teams.Team team = Teams.create(teacher, "九年级一班", 1);
        Teams.join(team, classmate.id, Teams.MEMBER);
        MainActivity main = openMain("13915000083");
        Teams.join(team, UserManager.getUserId(), Teams.MEMBER);
        Tasks.Task mine = Tasks.submit(Account.byPhone("13915000083"), "1", "mine", team.id, "");
        Tasks.Task theirs = Tasks.submit(classmate, "1", "theirs", team.id, "");

        // The student opens the own task: publishing it is the reviewer's call.
        CommentDetailActivity.startActivity(main, (int) mine.id, 0);
        CommentDetailActivity detail = next(main, CommentDetailActivity.class);
        waitFor(() -> detail.mBinding.tvItemCommentName.getText().toString().equals(Account.byPhone("13915000083").name));
        detail.mBinding.ivDetailPublish.performClick();
        waitFor(() -> "Server Data Error:无权操作".equals(ShadowToast.getTextOfLatestToast()));
        // The refused publish changes neither the backend nor the icon.
        assertFalse(mine.published);
        assertFalse(detail.mBinding.ivDetailPublish.isSelected());

        // A task deleted after the list showed it: its detail fails, and collect and share do nothing.
        request(GlobalUrl.API_PUBLISH_TASK, "taskId", mine.id, "type", 0);
        CommentDetailActivity.startActivity(main, (int) mine.id, 0);
        CommentDetailActivity gone = next(main, CommentDetailActivity.class);
        waitFor(() -> "Server Data Error:任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Takes every screen this detail started while loading, so the check below sees only what
        // the collect and share taps start.
        while (shadowOf(gone).getNextStartedActivity() != null) {
            // drops the screens started before
        }
        gone.mBinding.ivCommentDetailCollect.performClick();
        gone.mBinding.ivCommentDetailShared.performClick();
        // A failed detail starts no screen from collect or share.
        assertNull(shadowOf(gone).getNextStartedActivity());

        // Another student's task that nobody published is not shown.
        CommentDetailActivity.startActivity(main, (int) theirs.id, 1);
        next(main, CommentDetailActivity.class);
        waitFor(() -> "Server Data Error:无权查看".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCollectedItemIsRemovedFromMyCollection() {
        Account.User teacher = user("13915000091");
        Teams.Team team = Teams.create(teacher, "高一一班", 1);
        MainActivity main = openMain("13915000092");
        Account.User me = Account.byPhone("13915000092");
        Teams.join(team, me.id, Teams.MEMBER);
        Tasks.Task task = post(teacher, team, "collected");
        // The task is collected directly on the backend, so the collection list has one row when
        // it opens.
        task.collectors.add(me.id);

        main.findViewById(R.id.tv_collect_left_menu).performClick();
        CollectActivity collection = next(main, CollectActivity.class);
        RecyclerView list = collection.findViewById(R.id.rv_collect);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item_window).performClick();
        WindowDetailActivity detail = next(collection, WindowDetailActivity.class);
        waitFor(() -> teacher.name.equals(detail.mBinding.tvItemWindowDetailName.getText().toString()));

        // In this detail, opened from the collection, the title icon opens a confirm popup
        // straight away.
        detail.findViewById(R.id.iv_title_icon).performClick();
        popup().getContentView().findViewById(R.id.tv_popup_tip_sure).performClick();
        waitFor(detail::isFinishing);
        assertFalse(task.collectors.contains(me.id));
        // The collection screen still behind the detail drops the row as well.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
