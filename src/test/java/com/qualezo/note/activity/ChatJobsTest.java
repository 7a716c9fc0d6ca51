/*
 * Robolectric tests that drive the app's chat features end to end. Each test signs users in
 * through LoginModel against the backend in stub.backend, produces other users' messages by
 * reconnecting the single IM client as them, then opens MainActivity via SplashActivity and builds
 * every further screen from the intent the previous screen started. Views are found by id or by
 * walking the window's view tree, and RecyclerViews are measured and laid out on demand so their
 * rows exist to read and click. The IM connection and EventBus are shared across the JVM, so
 * start() resets them before each test, and a test that sends as another user after opening its
 * main screen reconnects as its own user afterwards. Asynchronous results are awaited with
 * Sandbox.waitFor on a condition, never assumed done when a call returns.
 */
package com.qualezo.note.activity;

import static com.qualezo.note.Sandbox.waitFor;

import com.qualezo.note.Sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.Manifest;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.adapter.TeamAdapter;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.bean.PublishCalendarJoinBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.fragment.MessageFragment;
import com.qualezo.note.fragment.MyConversationListFragment;
import com.qualezo.note.model.LoginModel;
import com.qualezo.note.presenter.CreateCalendarPresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.view.CreateCalendarView;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.RongCloudLoginUtil;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import java.util.function.BooleanSupplier;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import com.qualezo.note.message.ImageVoiceMessage;
import com.qualezo.note.message.WorkImageMessage;
import com.qualezo.note.play.VoicePlayerManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import io.rong.message.TextMessage;
import io.rong.imkit.conversation.extension.RongExtension;
import com.qualezo.picture.PictureSelectorActivity;
import stub.backend.Account;
import stub.backend.Backend;
import stub.backend.Chat;
import stub.backend.Contacts;
import stub.backend.Schedules;
import stub.backend.Tasks;
import io.rong.push.RongPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import io.rong.imlib.RongServer;
import stub.backend.Teams;

/**
 * The chat jobs from the message tab and the chat screens, through the app's presenters and requests to the
 * backend and IM stand-ins. Another user's device is stood in for by connecting the IM as that user and sending.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Callback for the app's request layer that keeps the payload of a successful reply; callers
     * pass a fresh Answer per request and wait until data turns non-null, so a request that never
     * succeeds leaves data null and the wait never ends.
     */
    static class Answer<T> extends IResponseView<T> {
        T data;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }
    }

    /** Screens of earlier tests in this JVM are never destroyed: their EventBus subscriptions are dropped, so only this test's screens answer. */
    static void forgetEarlierScreens() {
        try {
            // EventBus keeps its registered subscribers as the keys of this private map in the
            // default bus, so reading its key set by reflection is the way to reach every screen
            // still subscribed.
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            // The keys are copied into a new list first because unregister removes entries from
            // the same map; iterating the live key set while removing would throw
            // ConcurrentModificationException.
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field surfaces as an unchecked exception, so the test fails in
            // setup instead of running against screens left over from earlier tests.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs before every test, in this order: a fresh sandbox, earlier screens unsubscribed, the
     * backend started, the privacy agreement stored, and only then the IM SDK initialised by the
     * application.
     */
    @Before
    public void start() {
        Sandbox.fresh();
        forgetEarlierScreens();
        Backend.start();
        // The agreement is written before initRongSdk runs, so it is already stored when the SDK
        // is set up.
        SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
        MyApplication.getInstance().initRongSdk();
    }

    /** Signs the phone in at the backend stand-in (registering it the first time); returns the login data. */
    static LoginBean.Data signIn(String phone) {
        // The code request has to finish before logging in, since the login uses the code the
        // Account side issued for that phone (Account.smsCode); signing in the same phone again
        // returns fresh login data for the same user.
        LoginModel model = new LoginModel();
        Answer<VerificationCodeBean> sms = new Answer<>();
        model.getVerificationCode(phone, sms);
        waitFor(() -> sms.data != null);
        Answer<LoginBean> login = new Answer<>();
        model.login(phone, Account.smsCode(phone), login);
        waitFor(() -> login.data != null);
        // The returned Data carries the user id, name and IM token that sendAs and openMain rely
        // on.
        return login.data.getData();
    }

    /** Another user's device: connects the IM as that user and sends the content to the target. */
    static void sendAs(LoginBean.Data from, Conversation.ConversationType type, String targetId, MessageContent content) {
        // Reconnecting with the sender's token replaces whatever user the IM client was connected
        // as; the null callback means nothing here reports the outcome.
        RongCloudLoginUtil.loginRongCloud(from.getRongToken(), null);
        // Sending before the switch completes would send as the previous user, so this waits until
        // the client reports the sender's id.
        waitFor(() -> from.getId().equals(RongIMClient.getInstance().getCurrentUserId()));
        // The three nulls pass no push text, push data or callback, so this returns without
        // waiting for delivery; tests observe the result through the conversation list or
        // getMessages.
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null, null);
    }

    /** Stores the signed-in user as the login screen does and opens MainActivity as SplashActivity does. */
    static MainActivity openMain(LoginBean.Data user) {
        // The user is stored locally first, as SplashActivity reads the signed-in state from there
        // to decide where to go.
        UserManager.saveUserInfo(user);
        FileManager.setWindowShow(UserManager.getUserId(), true);
        // setup() takes the splash screen through create, start and resume, which is where it
        // connects the IM as the stored user.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Inside a normal team the IM identity is "userId_teamId".
        waitFor(() -> String.valueOf(RongIMClient.getInstance().getCurrentUserId()).split("_")[0].equals(user.getId()));
        // The splash screen only records the start of MainActivity; MainActivity is built from
        // that recorded intent so it receives the same extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Walks MainActivity's fragments to the MessageFragment and then its child
     * MyConversationListFragment, whose root view is the conversation list itself.
     */
    static RecyclerView conversationList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof MyConversationListFragment) {
                        return (RecyclerView) child.getView();
                    }
                }
            }
        }
        // Reached only when the message tab or its list fragment has not been added yet.
        throw new AssertionError("no conversation list");
    }

    /**
     * Robolectric does not lay views out by itself, so without this fixed 1080 by 1920 measure and
     * layout the list binds no view holders and every lookup returns null.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only positions bound inside the laid-out area have a holder; a row beyond that height
        // yields null and fails the assertion below.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if no such view exists under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in tree order: a parent is listed before its children and children in
     * index order, so index 0 is the first match on screen in document order and the last index
     * the last one.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The chat's input box. */
    static EditText box(Activity chat) {
        // The chat's input box is taken as the last EditText in tree order; any EditText added
        // after it in the layout would be picked instead.
        List<EditText> boxes = find(chat.getWindow().getDecorView(), EditText.class);
        return boxes.get(boxes.size() - 1);
    }

    /** Types the text in the chat's input box and taps send. */
    static void type(Activity chat, String text) {
        // Presses the first Button in tree order as the send button; the text must be set first,
        // as the send action takes what the box holds when tapped.
        box(chat).setText(text);
        find(chat.getWindow().getDecorView(), Button.class).get(0).performClick();
    }

    @Test
    public void aMessageFromAFriendShowsAsARowThatOpensTheChat() {
        // Both users are signed in before anything is sent, so each has an IM token and a backend
        // record.
        LoginBean.Data friend = signIn("13913000001");
        LoginBean.Data me = signIn("13913000002");
        Contacts.befriend(me.getId(), friend.getId());
        // The message is sent before openMain, which reconnects the IM as me and so leaves the
        // client on my account afterwards.
        sendAs(friend, Conversation.ConversationType.PRIVATE, me.getId(), TextMessage.obtain("你好"));

        MainActivity main = openMain(me);
        RecyclerView list = conversationList(main);
        // The row can exist before the friend's name is filled in, so the wait checks the name as
        // well as the count.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.tv_item_message_name).equals(friend.getName()));
        View row = row(list, 0);
        assertEquals("你好", text(row, R.id.tv_item_message_content));
        // One received and unread message gives a count of "1" on the row.
        assertEquals("1", text(row, R.id.tv_item_message_count));

        // Tapping the row's content area, not the whole row, starts the chat screen.
        row.findViewById(R.id.cl_item_message_content).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MyConversationActivity.class.getName(), started.getComponent().getClassName());
        MyConversationActivity chat = Robolectric.buildActivity(MyConversationActivity.class, started).setup().get();
        // Opening the chat marks its messages read, which the IM client reflects as an unread
        // count of 0.
        waitFor(() -> RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, friend.getId()).getUnreadMessageCount() == 0);
        type(chat, "收到");
        // The conversation holds the friend's message first and the reply at index 1.
        List<Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, friend.getId());
        assertEquals(2, messages.size());
        assertEquals("收到", ((TextMessage) messages.get(1).getContent()).getContent());
        // The row's preview follows the latest message, and with nothing unread its count view is
        // hidden.
        waitFor(() -> text(row(list, 0), R.id.tv_item_message_content).equals("收到"));
        assertFalse(row(list, 0).findViewById(R.id.tv_item_message_count).isShown());

        // The friend's portrait opens the profile; deleting the friend there closes the chat.
        card(chat, R.id.rc_left_portrait).findViewById(R.id.rc_left_portrait).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), profile.getComponent().getClassName());
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, profile).setup().get();
        page.findViewById(R.id.iv_personal_page_more).performClick();
        // The profile's more menu is a PopupWindow, reached through the application shadow's
        // latest popup, whose delete item removes the friend.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_page_delete).performClick();
        waitFor(page::isFinishing);
        assertFalse(Contacts.areFriends(me.getId(), friend.getId()));
        // Deleting the friend from the profile also closes the chat screen opened for that friend.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aSwipedRowIsPinnedOnTheServerAndDeleted() {
        LoginBean.Data first = signIn("13913000011");
        LoginBean.Data second = signIn("13913000012");
        LoginBean.Data me = signIn("13913000013");
        sendAs(first, Conversation.ConversationType.PRIVATE, me.getId(), TextMessage.obtain("一"));
        sendAs(second, Conversation.ConversationType.PRIVATE, me.getId(), TextMessage.obtain("二"));
        MainActivity main = openMain(me);
        RecyclerView list = conversationList(main);
        // Waits until both rows exist and both have their names, since the names arrive after the
        // rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !text(row(list, 0), R.id.tv_item_message_name).isEmpty()
                && !text(row(list, 1), R.id.tv_item_message_name).isEmpty());
        // The order of the two rows is not fixed, so this finds the first sender's row: 0 if row 0
        // shows that name, else 1.
        int at = text(row(list, 0), R.id.tv_item_message_name).equals(first.getName()) ? 0 : 1;
        View older = row(list, at);
        // An unpinned row offers "置顶"; after the tap the label becomes "取消置顶".
        assertEquals("置顶", text(older, R.id.tv_item_message_top));
        older.findViewById(R.id.tv_item_message_top).performClick();
        // Pinning moves the row to the top, which is why the label and then the name are both read
        // from row 0.
        waitFor(() -> text(row(list, 0), R.id.tv_item_message_top).equals("取消置顶"));
        assertEquals(first.getName(), text(row(list, 0), R.id.tv_item_message_name));
        assertTrue(RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, first.getId()).isTop());
        // The pin is checked both in the local IM conversation and on the backend, whose Chat.isOn
        // takes an empty string for the team here.
        assertTrue(Chat.isOn(me.getId(), "", first.getId(), Chat.TOP));

        // After the pin, row 1 is the second sender's conversation, which the delete action
        // removes.
        row(list, 1).findViewById(R.id.tv_item_message_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(first.getName(), text(row(list, 0), R.id.tv_item_message_name));
        // Deleting removes the conversation from the IM client as well, so looking it up returns
        // null.
        assertEquals(null, RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, second.getId()));

        // The app sends no on/off value: a second tap turns the pin off on the server too.
        row(list, 0).findViewById(R.id.tv_item_message_top).performClick();
        waitFor(() -> text(row(list, 0), R.id.tv_item_message_top).equals("置顶"));
        assertFalse(Chat.isOn(me.getId(), "", first.getId(), Chat.TOP));
    }

    @Test
    public void privateChatSettingsMuteSearchClearAndDeleteTheFriend() {
        LoginBean.Data friend = signIn("13913000021");
        LoginBean.Data me = signIn("13913000022");
        Contacts.befriend(me.getId(), friend.getId());
        sendAs(friend, Conversation.ConversationType.PRIVATE, me.getId(), TextMessage.obtain("明天见"));
        MainActivity main = openMain(me);
        RecyclerView list = conversationList(main);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.tv_item_message_name).equals(friend.getName()));
        row(list, 0).findViewById(R.id.cl_item_message_content).performClick();
        // The controller is kept so the chat can be paused and stopped later, as it would be when
        // another screen covers it.
        ActivityController<MyConversationActivity> chatScreen = Robolectric.buildActivity(MyConversationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MyConversationActivity chat = chatScreen.get();
        assertEquals(friend.getName(), text(chat.getWindow().getDecorView(), R.id.tv_title));

        chat.findViewById(R.id.iv_title_icon).performClick();
        // Paused and stopped after the settings button is tapped, mirroring a chat pushed under
        // the settings screen.
        chatScreen.pause().stop();
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(ConversationSettingPersonalActivity.class.getName(), started.getComponent().getClassName());
        ConversationSettingPersonalActivity settings = Robolectric.buildActivity(ConversationSettingPersonalActivity.class, started).setup().get();
        // The friend's name is loaded asynchronously, so the wait covers the settings screen's
        // request.
        waitFor(() -> text(settings.getWindow().getDecorView(), R.id.tv_conversation_personal_name).equals(friend.getName()));

        // The do-not-disturb item is an included layout, so its switch is looked up inside that
        // item.
        View quiet = settings.findViewById(R.id.item_conversation_personal_message_do_not_disturb).findViewById(R.id.switch_item_setting_with_switch);
        quiet.performClick();
        // Turning the switch on sets the flag on the backend and the IM conversation's
        // notification status alike.
        waitFor(() -> Chat.isOn(me.getId(), "", friend.getId(), Chat.DO_NOT_DISTURB));
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, friend.getId()).getNotificationStatus());
        // A muted chat shows a dot instead of the count.
        sendAs(friend, Conversation.ConversationType.PRIVATE, me.getId(), TextMessage.obtain("在吗"));
        // sendAs left the IM connected as the friend, so this reconnects as me before the list is
        // checked.
        RongCloudLoginUtil.loginRongCloud(me.getRongToken(), null);
        waitFor(() -> row(list, 0).findViewById(R.id.iv_item_message_dot).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_item_message_count).getVisibility());

        settings.findViewById(R.id.item_conversation_personal_search).performClick();
        Intent find = shadowOf(settings).getNextStartedActivity();
        assertEquals(FindMessageActivity.class.getName(), find.getComponent().getClassName());
        FindMessageActivity finder = Robolectric.buildActivity(FindMessageActivity.class, find).setup().get();
        EditText words = finder.findViewById(R.id.et_find_message);
        RecyclerView found = finder.findViewById(R.id.rv_find_message);
        words.setText("明天");
        // Typing a word shows the one message that contains it.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("明天见", text(row(found, 0), R.id.tv_item_find_message_content));
        // Input of only spaces shows no results, and typing the word again brings the match back.
        words.setText("  ");
        waitFor(() -> found.getAdapter().getItemCount() == 0);
        words.setText("明天");
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).findViewById(R.id.cl_item_find_message).performClick();
        Intent back = shadowOf(finder).getNextStartedActivity();
        assertEquals(MyConversationActivity.class.getName(), back.getComponent().getClassName());
        // A result opens the chat again, carrying the friend's id as targetId.
        assertEquals(friend.getId(), back.getStringExtra("targetId"));

        settings.findViewById(R.id.item_conversation_personal_clear_chat_history).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clearing the history asks for confirmation in a popup; only its sure button empties the
        // conversation.
        popup.getContentView().findViewById(R.id.tv_popup_tip_sure).performClick();
        waitFor(() -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, friend.getId()).isEmpty());

        settings.findViewById(R.id.item_conversation_personal_report).performClick();
        // The report dialog is shown through the main looper, which has to run before the dialog
        // can be looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_report);
        waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 5);
        // The reasons list is filled asynchronously with five entries; picking the third one
        // reports and shows the success toast.
        row(reasons, 2).performClick();
        assertEquals(settings.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.tv_conversation_personal_name).performClick();
        Intent profile = shadowOf(settings).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), profile.getComponent().getClassName());

        settings.findViewById(R.id.tv_conversation_personal_delete_friend).performClick();
        // Deleting the friend from settings finishes the settings screen and the chat behind it.
        waitFor(settings::isFinishing);
        assertFalse(Contacts.areFriends(me.getId(), friend.getId()));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aGroupChatShowsItsNameAndTypingAtAsksForTheMemberToMention() {
        LoginBean.Data member = signIn("13913000031");
        LoginBean.Data me = signIn("13913000032");
        // A group conversation uses the team's id, as a string, as its target id.
        Teams.Team group = Teams.create(Account.USERS.get(member.getId()), "周末小组", 0);
        Teams.join(group, me.getId(), Teams.MEMBER);
        String groupId = String.valueOf(group.id);
        // The member's message is sent before openMain, which reconnects the IM as me.
        sendAs(member, Conversation.ConversationType.GROUP, groupId, TextMessage.obtain("大家好"));

        MainActivity main = openMain(me);
        RecyclerView list = conversationList(main);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.tv_item_message_name).equals("周末小组"));
        assertEquals("大家好", text(row(list, 0), R.id.tv_item_message_content));
        row(list, 0).findViewById(R.id.cl_item_message_content).performClick();
        MyConversationActivity chat = Robolectric.buildActivity(MyConversationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The title adds the member count in brackets: the owner plus me gives "(2)".
        assertEquals("周末小组(2)", text(chat.getWindow().getDecorView(), R.id.tv_title));

        // Typing "@" and placing the cursor just after it makes the chat start the member picker
        // for this group.
        box(chat).setText("@");
        box(chat).setSelection(1);
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(SelectRemindActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(groupId, pick.getStringExtra("groupId"));
        SelectRemindActivity remind = Robolectric.buildActivity(SelectRemindActivity.class, pick).setup().get();
        RecyclerView members = remind.findViewById(R.id.rv_member_list);
        waitFor(() -> members.getAdapter().getItemCount() > 0);
        View who = null;
        // Finds the member's row by name; were a name shown twice, the later row would be kept.
        for (int i = 0; i < members.getAdapter().getItemCount(); i++) {
            if (text(row(members, i), R.id.tv_item_member_list_name).equals(member.getName())) {
                who = row(members, i);
            }
        }
        assertNotNull(who);
        who.findViewById(R.id.cl_item_member_list).performClick();
        // Picking a member finishes the picker at once.
        assertTrue(remind.isFinishing());
        // Robolectric does not pass results between activities built separately, so the picker's
        // result intent is handed to the chat by hand.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(remind).getResultIntent());
        // The chosen member is inserted as "@name " with a trailing space, ready for the rest of
        // the text.
        assertEquals("@" + member.getName() + " ", box(chat).getText().toString());
        type(chat, "收到");
        // Reconnecting as the member shows that the reply reached the group from the member's
        // side, where it is the last message.
        RongCloudLoginUtil.loginRongCloud(member.getRongToken(), null);
        waitFor(() -> member.getId().equals(RongIMClient.getInstance().getCurrentUserId()));
        List<Message> got = RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, groupId);
        assertEquals("收到", ((TextMessage) got.get(got.size() - 1).getContent()).getContent());
    }

    @Test
    public void insideATeamAPrivateChatReachesTheMembersIdentityInThatTeam() {
        // Signing in returns login data; the Account.USERS records are what the backend uses for
        // teams and the active team.
        Account.User a = Account.USERS.get(signIn("13913000141").getId());
        Account.User b = Account.USERS.get(signIn("13913000142").getId());
        Teams.Team team = Teams.create(a, "美术组", 1);
        Teams.join(team, b.id, Teams.MEMBER);
        // With both users' active team set to this team, signing in connects them under a per-team
        // identity.
        a.activeTeam = b.activeTeam = team.id;
        MainActivity main = openMain(signIn("13913000141"));
        // The IM identity joins user id and team id with an underscore: a user 5 in team 9
        // connects as "5_9".
        assertEquals(a.id + "_" + team.id, RongIMClient.getInstance().getCurrentUserId());

        // A opens B from the team's contacts and starts the chat on B's page.
        main.findViewById(R.id.group_contact).performClick();
        RecyclerView contacts = main.findViewById(R.id.rv_fragment_contact);
        // Waits for the two team contacts, with B's name bound on row 1.
        waitFor(() -> contacts.getAdapter().getItemCount() == 2 && text(row(contacts, 1), R.id.tv_item_contact_name).equals(b.name));
        row(contacts, 1).findViewById(R.id.cl_item_contact).performClick();
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tv_personal_page_start_chat).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        // The chat started from B's page targets B's identity in this team, not B's plain user id.
        assertEquals(b.id + "_" + team.id, started.getStringExtra("targetId"));
        type(Robolectric.buildActivity(MyConversationActivity.class, started).setup().get(), "下午开会");

        // B, inside the team, has the chat with A's identity there.
        forgetEarlierScreens();
        MainActivity other = openMain(signIn("13913000142"));
        MyConversationActivity chat = openOnlyChat(other, "下午开会");
        // B's conversation list shows A's name even though the conversation is with A's per-team
        // identity.
        assertEquals(a.name, text(row(conversationList(other), 0), R.id.tv_item_message_name));
        assertEquals(a.id + "_" + team.id, chat.getIntent().getStringExtra("targetId"));
        assertEquals(1, messages(chat).getAdapter().getItemCount());
    }

    /** The message rows of an open chat, laid out. */
    static RecyclerView messages(Activity chat) {
        // Takes the first RecyclerView in the chat's window as the message list and lays it out so
        // its rows are bound.
        RecyclerView list = find(chat.getWindow().getDecorView(), RecyclerView.class).get(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The first message row of an open chat that has a view of that id (a card of that kind). */
    static View card(Activity chat, int id) {
        // Walks the bound rows in order and returns the first containing a view with that id; a
        // position with no bound holder would throw NullPointerException here.
        RecyclerView list = messages(chat);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(id) != null) {
                return row;
            }
        }
        // Thrown when no bound row contains that view, for example before the message has arrived.
        throw new AssertionError("no such card");
    }

    /** Opens the only conversation of the message tab, once its row shows the preview. */
    static MyConversationActivity openOnlyChat(MainActivity main, String preview) {
        RecyclerView list = conversationList(main);
        // Waits for exactly one row showing the preview and a non-empty name, so both the message
        // and the name lookup have arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.tv_item_message_content).equals(preview)
                && !text(row(list, 0), R.id.tv_item_message_name).isEmpty());
        row(list, 0).findViewById(R.id.cl_item_message_content).performClick();
        return Robolectric.buildActivity(MyConversationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aScheduleInvitationIsNotifiedAndItsCardOpensTheSchedule() {
        LoginBean.Data me = signIn("13913000042");
        // My main screen is opened first, so the IM is connected as me when the organiser's
        // publish makes the backend send the card.
        MainActivity main = openMain(me);
        // The organiser's device publishes the schedule with me taking part: the backend sends the card and its notice.
        LoginBean.Data organizer = signIn("13913000041");
        PublishCalendarJoinBean schedule = new PublishCalendarJoinBean();
        schedule.setTitle("周会");
        schedule.setStartTime("2026-12-18 09:00");
        schedule.setEndTime("2026-12-18 10:00");
        // Only my id is in the participants list.
        schedule.setParticipantsList(Collections.singletonList(me.getId()));
        boolean[] published = {false};
        // The failure callback does nothing, so a failed publish shows only as the wait for
        // published never ending.
        new CreateCalendarPresenter(new CreateCalendarView() {
            @Override
            public void publishCalendarSuccess(BaseBean bean) {
                published[0] = true;
            }

            @Override
            public void publishCalendarFailure(String error) {
            }
        }).publishCalendar(GsonUtil.toJson(schedule), main);
        waitFor(() -> published[0]);
        signIn("13913000042");
        // Waits until the private conversation with the organiser exists, meaning the card has
        // been delivered.
        waitFor(() -> RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, organizer.getId()) != null);

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The schedule notice posts its notification under id 1, titled "日程提醒" with the schedule's
        // title as text.
        Notification shown = shadowOf(nm).getNotification(1);
        assertEquals("日程提醒", shadowOf(shown).getContentTitle().toString());
        assertEquals("周会", shadowOf(shown).getContentText().toString());

        // The notice shows nowhere: one chat, the card's preview, one unread, one row in the chat.
        waitFor(() -> text(row(conversationList(main), 0), R.id.tv_item_message_content).equals("[日程]"));
        assertEquals("1", text(row(conversationList(main), 0), R.id.tv_item_message_count));
        MyConversationActivity chat = openOnlyChat(main, "[日程]");
        assertEquals(1, messages(chat).getAdapter().getItemCount());
        View card = messages(chat).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("主题：周会", text(card, R.id.tv_item_message_calendar_theme));
        // The card's button reads "拒绝", the choice still open to the invited user.
        assertEquals("拒绝", text(card, R.id.tv_btn));
        ((View) card.findViewById(R.id.tv_item_message_calendar_theme).getParent()).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(CalendarDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The expected id is that of the backend schedule sponsored by the organiser; 0 is the
        // default when the extra is missing.
        assertEquals(Schedules.SCHEDULES.values().stream().filter(s -> s.sponsorId.equals(organizer.getId())).findFirst().get().id,
                detail.getIntExtra("id", 0));
    }

    @Test
    public void theSystemsPurchaseNoticeShowsItsOrderAndItsLiveCardOpensTheLiveRoom() {
        LoginBean.Data me = signIn("13913000051");
        MainActivity main = openMain(me);
        // publishSystemMessage takes sender, receiver, message type, JSON content and extra; the
        // buy notice carries its fields at the top level.
        RongServer.publishSystemMessage("666666", me.getId(), "RZ:RZBuyNoticeMsg",
                "{\"msgTitle\":\"年度会员\",\"msgBuyDate\":\"2026-12-16\",\"msgEndDate\":\"2027-12-16\"}", null);
        // The live message carries its fields as a JSON string inside the content field, so its
        // quotes are escaped twice; the voideUrl key is spelt as the app reads it.
        RongServer.publishSystemMessage("666666", me.getId(), "RZ:LiveVideoMsg",
                "{\"content\":\"{\\\"msgTitle\\\":\\\"书法直播\\\",\\\"msgLecturer\\\":\\\"王老师\\\",\\\"msgVideoPar\\\":{\\\"liveId\\\":\\\"L1\\\",\\\"voideUrl\\\":\\\"http://127.0.0.1/live.m3u8\\\"}}\"}", null);

        // The list preview shows the later of the two messages, the live card.
        MyConversationActivity chat = openOnlyChat(main, "[直播消息]");
        assertEquals("系统通知", text(row(conversationList(main), 0), R.id.tv_item_message_name));
        RecyclerView cards = messages(chat);
        View notice = cards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("年度会员", text(notice, R.id.tv_item_message_buy_notice_theme));
        // The end date is shown with the "会员有效期至：" prefix.
        assertEquals("会员有效期至：2027-12-16", text(notice, R.id.tv_item_message_buy_notice_endtime));
        // The cards sit in sending order: the buy notice at 0, the live card at 1.
        View live = cards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("书法直播", text(live, R.id.tv_item_message_title));
        ((View) live.findViewById(R.id.tv_item_message_title).getParent()).performClick();
        Intent room = shadowOf(chat).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        // The live room receives the URL from the card's voideUrl field as its videoUrl extra.
        assertEquals("http://127.0.0.1/live.m3u8", room.getStringExtra("videoUrl"));
    }

    @Test
    public void aXiaomiPushClickOpensTheAppWhosePushConfigWasSetAtStart() {
        // Both values come from the push configuration the application sets when it starts.
        assertEquals("YOUR_MI_PUSH_APP_ID", RongPushClient.getPushConfig().getMiAppId());
        assertTrue(RongPushClient.getPushConfig().isEnableHWPush());
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to the app's package and marked as clicked, which the MiPush
        // receiver treats as the user tapping the push.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, new MiPushMessage("新消息", "你有一条新消息", ""))
                .putExtra(PushMessageReceiver.KEY_CLICKED, true));
        // Running the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // The receiver starts the app from outside an activity, where Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void anImNotificationClickOpensTheChatOverTheMainScreen() {
        LoginBean.Data friend = signIn("13913000061");
        LoginBean.Data me = signIn("13913000062");
        MainActivity main = openMain(me);
        // A plain text message of type RC:TxtMsg from the friend, delivered while my main screen
        // is open.
        RongServer.publishSystemMessage(friend.getId(), me.getId(), "RC:TxtMsg", "{\"content\":\"晚上好\"}", null);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).size() == 1);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("晚上好", shadowOf(shown).getContentText().toString());
        // Earlier starts are cleared so only the activities the notification's intent starts are
        // read below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        try {
            // A cancelled PendingIntent is turned into a test failure.
            shown.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The chat, started last, is on top; the main screen lies beneath it.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyConversationActivity.class.getName(), chat.getComponent().getClassName());
        Intent under = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), under.getComponent().getClassName());
        assertEquals(friend.getId(), chat.getStringExtra("id"));
        // The chat receives the sender's id as "id" and the conversation type as the text
        // "private".
        assertEquals("private", chat.getStringExtra("ConversationType"));
        MyConversationActivity screen = Robolectric.buildActivity(MyConversationActivity.class, chat).setup().get();
        // The chat opened from the notification loads the one text message.
        waitFor(() -> messages(screen).getAdapter().getItemCount() == 1);
    }

    /** A command notice (RZ:CommandMessageNtf) from the backend's system user, as MyApplication's listener reads it. */
    static void command(String to, String extra, Teams.Team team, String message) {
        // Builds the inner JSON of a command notice from the extra, team id, team name and
        // message; these are inserted without escaping, so none of them may contain a quote or
        // backslash.
        String ntf = "{\"extra\":\"" + extra + "\",\"groupId\":\"" + team.id + "\",\"groupName\":\"" + team.name
                + "\",\"message\":\"" + message + "\"}";
        // The inner JSON goes into the content field as a string, its quotes escaped; the extra
        // also travels as the message's extra, so the command is visible in both places.
        RongServer.publishSystemMessage(Chat.SYSTEM_USER, to, "RZ:CommandMessageNtf",
                "{\"content\":\"" + ntf.replace("\"", "\\\"") + "\"}", extra);
    }

    static List<String> teamsInTheLeftMenu(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView teams = main.findViewById(R.id.rcv_team_contrainer);
        // Reads the team names straight from TeamAdapter's data, each item a UserGroupBean.
        for (Object group : ((TeamAdapter) teams.getAdapter()).getData()) {
            names.add(((UserGroupBean) group).getTeamName());
        }
        return names;
    }

    @Test
    public void theBackendsNoticesUpdateTheMemberCountAndTheTeamList() {
        LoginBean.Data owner = signIn("13913000071");
        Account.User me = Account.USERS.get(signIn("13913000072").getId());
        Teams.Team leaving = Teams.create(Account.USERS.get(owner.getId()), "书法社", 1);
        Teams.join(leaving, me.id, Teams.MEMBER);
        Teams.Team group = Teams.create(Account.USERS.get(owner.getId()), "练字群", 0);
        Teams.join(group, me.id, Teams.MEMBER);
        // The owner's welcome message gives me a group conversation before my main screen opens.
        sendAs(owner, Conversation.ConversationType.GROUP, String.valueOf(group.id), TextMessage.obtain("欢迎"));
        MainActivity main = openMain(signIn("13913000072"));
        // The team menu is filled asynchronously, so its first team is awaited.
        waitFor(() -> teamsInTheLeftMenu(main).contains("书法社"));

        MyConversationActivity chat = openOnlyChat(main, "欢迎");
        assertEquals("练字群(2)", text(chat.getWindow().getDecorView(), R.id.tv_title));
        // A groupNumEdit command with message "5" sets the group's member count, which the open
        // chat shows in its title.
        command(me.id, "groupNumEdit", group, "5");
        waitFor(() -> text(chat.getWindow().getDecorView(), R.id.tv_title).equals("练字群(5)"));

        Teams.Team joined = Teams.create(Account.USERS.get(owner.getId()), "读书会", 1);
        // Joined on the backend first, so the team list fetched after the welcomeJoinGroup notice
        // contains the new team.
        Teams.join(joined, me.id, Teams.MEMBER);
        command(me.id, "welcomeJoinGroup", joined, "");
        waitFor(() -> teamsInTheLeftMenu(main).contains("读书会"));

        // A team invitation (RZ:RZGroupInvitation) waits in the left menu as a team to accept.
        Teams.Team inviting = Teams.create(Account.USERS.get(owner.getId()), "合唱团", 1);
        RongServer.publishSystemMessage(Chat.SYSTEM_USER, me.id, "RZ:RZGroupInvitation", "{\"contentId\":\"1\",\"groupId\":\""
                + inviting.id + "\",\"groupName\":\"合唱团\",\"groupIcon\":\"\",\"msgTitle\":\"邀请\",\"msgDate\":\"\"}", null);
        waitFor(() -> teamsInTheLeftMenu(main).contains("合唱团"));

        // The backend membership is removed before the leaveGroup notice, matching what the notice
        // reports.
        Teams.leave(leaving, me.id);
        command(me.id, "leaveGroup", leaving, "");
        waitFor(() -> !teamsInTheLeftMenu(main).contains("书法社"));
        // The team is also gone from the groups stored on the device, not only from the menu.
        for (UserGroupBean stored : UserManager.getUserGroups()) {
            assertFalse(stored.getId() == leaving.id);
        }
    }

    @Test
    public void anEnterpriseInvitationCardIsAcceptedIntoTheTeam() {
        LoginBean.Data owner = signIn("13913000081");
        LoginBean.Data me = signIn("13913000082");
        Teams.Team team = Teams.create(Account.USERS.get(owner.getId()), "教研组", 1);
        MainActivity main = openMain(me);
        // The backend sends the invitation card into a chat with me.
        Chat.inviteIntoTeam(team, me.getId());

        MyConversationActivity chat = openOnlyChat(main, "[企业邀请]");
        View card = card(chat, R.id.tv_item_message_group_invatition_theme);
        // The card names the inviting owner and the team.
        assertEquals(owner.getName() + "邀请你加入“教研组”", text(card, R.id.tv_item_message_group_invatition_theme));
        card.findViewById(R.id.tv_item_message_group_invatition_submit).performClick();
        waitFor(() -> team.member(me.getId()) != null);
        // The accepted card's button changes to "已确认"; the card is found again since the rebinding
        // may replace the row's views.
        waitFor(() -> text(card(chat, R.id.tv_item_message_group_invatition_submit), R.id.tv_item_message_group_invatition_submit).equals("已确认"));
        // Tapped again, the confirmed card asks nothing more.
        Teams.leave(team, me.getId());
        card(chat, R.id.tv_item_message_group_invatition_submit).findViewById(R.id.tv_item_message_group_invatition_submit).performClick();
        waitFor(() -> teamsInTheLeftMenu(main).contains("教研组"));
        // Membership stays empty: the confirmed card sent no second accept, while the menu keeps
        // the team it added on accepting.
        assertEquals(null, team.member(me.getId()));
    }

    static int unreadInTheLeftMenu(MainActivity main, String team) {
        RecyclerView teams = main.findViewById(R.id.rcv_team_contrainer);
        for (Object group : ((TeamAdapter) teams.getAdapter()).getData()) {
            if (((UserGroupBean) group).getTeamName().equals(team)) {
                return ((UserGroupBean) group).getUnRead();
            }
        }
        // -1 marks a team missing from the menu, kept apart from a real count of 0.
        return -1;
    }

    @Test
    public void unreadBubblesCountChatsOnTheMessageTabAndWaitingTasksInTheLeftMenu() {
        LoginBean.Data student = signIn("13913000091");
        LoginBean.Data me = signIn("13913000092");
        Teams.Team team = Teams.create(Account.USERS.get(me.getId()), "一班", 1);
        Teams.join(team, student.getId(), Teams.MEMBER);
        sendAs(student, Conversation.ConversationType.PRIVATE, me.getId(), TextMessage.obtain("老师好"));
        sendAs(student, Conversation.ConversationType.PRIVATE, me.getId(), TextMessage.obtain("作业交了"));
        MainActivity main = openMain(me);
        TextView messageBadge = main.findViewById(R.id.layout_main_menu).findViewById(R.id.tv_item_message_count);
        // Two unread messages from the student show as "2" on the message tab's badge, while the
        // team's count starts at 0.
        waitFor(() -> messageBadge.isShown() && messageBadge.getText().toString().equals("2"));
        waitFor(() -> unreadInTheLeftMenu(main, "一班") == 0);

        // The task is submitted on the backend, and the RZ:RZBubbleCount notice then makes the app
        // fetch the team counts again, giving 1.
        Tasks.submit(Account.USERS.get(student.getId()), "1", "2", team.id, "");
        RongServer.publishSystemMessage(Chat.SYSTEM_USER, me.getId(), "RZ:RZBubbleCount", "{\"content\":\"\"}", null);
        waitFor(() -> unreadInTheLeftMenu(main, "一班") == 1);

        // Read, then left with the back key: the tab's badge goes.
        RecyclerView list = conversationList(main);
        // Waits for the latest message as the preview before opening the chat.
        waitFor(() -> text(row(list, 0), R.id.tv_item_message_content).equals("作业交了"));
        row(list, 0).findViewById(R.id.cl_item_message_content).performClick();
        ActivityController<MyConversationActivity> chat = Robolectric.buildActivity(MyConversationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Leaving with back and then pausing and stopping the chat marks its messages read, which
        // hides the tab's badge.
        chat.get().onBackPressed();
        chat.pause().stop();
        waitFor(() -> !messageBadge.isShown());
    }

    @Test
    public void theMessageMenuOpensScanCreateTeamAndAddContact() {
        MainActivity main = openMain(signIn("13913000101"));
        View menu = main.findViewById(R.id.layout_menu_message);
        // Menu items and the screens they start are paired by index.
        int[] items = {R.id.tv_menu_message_scan, R.id.tv_menu_message_create_team, R.id.tv_menu_message_add_contact};
        Class<?>[] screens = {ScanActivity.class, SelectContactActivity.class, AddContactActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The menu closes after each item is tapped, so it is opened again on every round.
            main.findViewById(R.id.iv_title_main_icon).performClick();
            assertTrue(menu.isShown());
            menu.findViewById(items[i]).performClick();
            assertFalse(menu.isShown());
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        main.findViewById(R.id.iv_title_main_icon).performClick();
        // Tapping the area outside the menu closes it without starting a screen.
        main.findViewById(R.id.view_message_click).performClick();
        assertFalse(menu.isShown());
    }

    static Uri picture() {
        // A 64 by 48 solid blue bitmap, written as PNG to a new temp file; each call creates a
        // separate file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try {
            File file = File.createTempFile("chat", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The item of the input panel's "+" board with that title. */
    static View plugin(Activity chat, String title) {
        // Opens the input panel's "+" board, then returns its first shown TextView with that
        // title, so a hidden view with the same text is passed over.
        chat.findViewById(io.rong.imkit.R.id.input_panel_add_btn).performClick();
        for (TextView item : find(chat.getWindow().getDecorView(), TextView.class)) {
            if (title.equals(item.getText().toString()) && item.isShown()) {
                return item;
            }
        }
        throw new AssertionError("no plugin " + title);
    }

    @Test
    public void aPictureFromTheGalleryIsSentAndTheMultiSelectBarCloses() {
        LoginBean.Data friend = signIn("13913000111");
        LoginBean.Data me = signIn("13913000112");
        sendAs(friend, Conversation.ConversationType.PRIVATE, me.getId(), TextMessage.obtain("发张图"));
        MainActivity main = openMain(me);
        MyConversationActivity chat = openOnlyChat(main, "发张图");

        plugin(chat, chat.getString(R.string.str_picture)).performClick();
        // The picture plugin opens PictureSelectorActivity, which in turn asks the system for
        // content with ACTION_GET_CONTENT.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Returning the PNG's URI as the gallery result makes the app send it as an ImageMessage
        // to the friend.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture()));
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, friend.getId());
        ImageMessage image = (ImageMessage) sent.get(sent.size() - 1).getContent();
        // The sent message's local URI points to a non-empty file, showing the picture was
        // actually copied or written.
        assertTrue(new File(image.getLocalUri().getPath()).length() > 0);
        waitFor(() -> text(row(conversationList(main), 0), R.id.tv_item_message_content).equals("[图片]"));

        // The camera plugin sends the photo taken.
        plugin(chat, chat.getString(R.string.str_camera)).performClick();
        PictureSelectorActivity camera = Robolectric.buildActivity(PictureSelectorActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo is written into the URI the capture intent passes in EXTRA_OUTPUT, as a camera
        // app would, before the result comes back.
        try (OutputStream out = camera.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
             InputStream in = camera.getContentResolver().openInputStream(picture())) {
            in.transferTo(out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The capture result carries no data, since the photo is already at the output URI; one
        // more message follows.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(sent.size() + 1, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, friend.getId()).size());

        // The edited-picture plugin opens the document screen for this chat; handwriting without a pen opens the pen screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        plugin(chat, chat.getString(R.string.str_edit_picture)).performClick();
        Intent document = shadowOf(chat).getNextStartedActivity();
        assertEquals(DocumentSkewActivity.class.getName(), document.getComponent().getClassName());
        // The document screen receives the friend's id as targetId, tying the edited picture to
        // this chat.
        assertEquals(friend.getId(), document.getStringExtra("targetId"));
        plugin(chat, chat.getString(R.string.str_draw)).performClick();
        assertEquals(PenActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        View first = messages(chat).findViewHolderForAdapterPosition(0).itemView;
        ((ViewGroup) first.findViewById(io.rong.imkit.R.id.rc_content)).getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        View input = find(chat.getWindow().getDecorView(), RongExtension.class).get(0);
        assertFalse(input.isShown());
        // The multi-select bar is taken as the view just before the input panel in the same
        // parent; it shows while the input is hidden.
        ViewGroup screen = (ViewGroup) input.getParent();
        ViewGroup bar = (ViewGroup) screen.getChildAt(screen.indexOfChild(input) - 1);
        assertTrue(bar.isShown());
        // The bar's first child closes multi-select and brings the input back.
        bar.getChildAt(0).performClick();
        assertTrue(input.isShown());
    }

    @Test
    public void aHandwrittenReplyCardShowsItsPictureAndPlaysItsVoice() {
        LoginBean.Data friend = signIn("13913000121");
        LoginBean.Data me = signIn("13913000122");
        String voice = "http://127.0.0.1/files/reply.mp3";
        // The shadow media player gets a 12000 ms duration for the voice URL, so playing that URL
        // can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(12000, 0));
        sendAs(friend, Conversation.ConversationType.PRIVATE, me.getId(), TextMessage.obtain("看看这页"));
        // The handwritten reply's JSON holds the voice URL, its length in seconds and the
        // picture's remote URL.
        sendAs(friend, Conversation.ConversationType.PRIVATE, me.getId(), ImageVoiceMessage.obtain(
                "{\"voiceUrl\":\"" + voice + "\",\"voiceTime\":\"12\",\"remoteUrl\":\"http://127.0.0.1/files/reply.png\"}"));
        MainActivity main = openMain(me);
        // Its notification reads the summary that the app's provider gives (none), not the message's type.
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).size() == 1);
        // The notification has no content text, because the app's summary provider returns none
        // for this message type.
        assertNull(shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
        MyConversationActivity chat = openOnlyChat(main, "[书写回复]");

        View card = card(chat, R.id.tv_item_image_voice_time);
        // The voice length of "12" seconds is shown as "12'".
        assertEquals("12'", text(card, R.id.tv_item_image_voice_time));
        card.findViewById(R.id.ll_voice).performClick();
        // The first tap starts playback; the second stops it at once.
        waitFor(() -> VoicePlayerManager.getInstance().checkPlayStatus());
        card.findViewById(R.id.ll_voice).performClick();
        assertFalse(VoicePlayerManager.getInstance().checkPlayStatus());

        ((ViewGroup) card.findViewById(io.rong.imkit.R.id.rc_content)).getChildAt(0).performClick();
        Intent look = shadowOf(chat).getNextStartedActivity();
        assertEquals(LookPictureMessageActivity.class.getName(), look.getComponent().getClassName());
        // The picture screen receives an index into its static mList, and the entry at that index
        // holds the reply's picture URL.
        assertEquals("http://127.0.0.1/files/reply.png", LookPictureMessageActivity.mList.get(look.getIntExtra("index", -1)).getPath());
    }

    @Test
    public void aSharedPageCardOpensThePageDetail() {
        LoginBean.Data friend = signIn("13913000131");
        LoginBean.Data me = signIn("13913000132");
        // The shared page's extra holds the book id, page id, student id and the page size 1000 by
        // 1414.
        String page = "{\"msgTitle\":\"第3页\",\"msgAuthor\":\"" + friend.getName() + "\",\"msgImageUrl\":\"\","
                + "\"extra\":{\"bookId\":\"7\",\"pageId\":\"7.3\",\"studentId\":\"" + friend.getId() + "\",\"ip\":\"\",\"width\":1000,\"height\":1414}}";
        sendAs(friend, Conversation.ConversationType.PRIVATE, me.getId(), WorkImageMessage.obtain(page));
        MainActivity main = openMain(me);
        MyConversationActivity chat = openOnlyChat(main, "[分享消息]");

        ViewGroup card = (ViewGroup) ((ViewGroup) messages(chat).findViewHolderForAdapterPosition(0).itemView
                .findViewById(io.rong.imkit.R.id.rc_content)).getChildAt(0);
        // Within the card, child 1 shows the title and child 2 the author.
        assertEquals("第3页", ((TextView) card.getChildAt(1)).getText().toString());
        assertEquals(friend.getName(), ((TextView) card.getChildAt(2)).getText().toString());
        card.performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(WorkImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("bookId"));
        assertEquals("7.3", detail.getStringExtra("pageId"));
        assertEquals(friend.getId(), detail.getStringExtra("studentId"));
        // The page height arrives as an int extra, taken from the extra's height field.
        assertEquals(1414, detail.getIntExtra("height", 0));
    }
}
