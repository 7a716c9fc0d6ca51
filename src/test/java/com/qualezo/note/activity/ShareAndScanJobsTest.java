/*
 * Runs the sharing and QR-code jobs end to end under Robolectric. Notebooks are shared with a
 * whole team or with chosen members, and a team's or a user's QR code is read back through the
 * scanner or from a chat picture. A picture arrives from another app's share sheet, and a written
 * page goes out through Android's chooser. QR codes are taken from the bitmap the app shows, saved
 * to a file and fed back to the scanner, so encoding and reading are checked together. Helpers
 * drain started-activity queues and wait on popups and lists because much of the work finishes
 * later. Results are checked on the backend's account, team and book records, and
 * NotebookJobsTest.closeAll runs after each test.
 */
package com.qualezo.note.activity;

import com.qualezo.note.Sandbox;

import static com.qualezo.note.activity.NotebookJobsTest.menu;
import static com.qualezo.note.activity.NotebookJobsTest.open;
import static com.qualezo.note.activity.NotebookJobsTest.openNoteTab;
import static com.qualezo.note.activity.NotebookJobsTest.row;
import static com.qualezo.note.activity.NotebookJobsTest.signIn;
import static com.qualezo.note.Sandbox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.fragment.MessageFragment;
import com.qualezo.note.fragment.MyConversationListFragment;
import com.qualezo.note.fragment.NoteFragment;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.util.RongCloudLoginUtil;
import com.qualezo.note.service.CreateNoteService;
import com.tqltech.tqlpencomm.PenCommAgent;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import io.rong.imkit.IMCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import stub.backend.Account;
import stub.backend.Backend;
import stub.backend.Books;
import stub.backend.Teams;

/**
 * Sharing notebooks into the team, sharing pictures into chats and out, and the QR code jobs, from the screens the
 * user taps through to the backend and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndScanJobsTest {

    @Before
    public void startBackend() {
        // Same start as the picture tests: a fresh sandbox, then the backend, then the first-start
        // consent with IM set-up if consent is not yet stored.
        Sandbox.fresh();
        Backend.start();
        // As the privacy consent does: agree, then start the IM and share set-up.
        if (!SharedPreferenceUtils.isAgreePrivacy(MyApplication.getInstance())) {
            SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
            MyApplication.getInstance().initRongSdk();
        }
    }

    /** The next activity started from there that is of that class (others, such as the system's pages, are passed over). */
    private static Intent started(android.content.ContextWrapper from, Class<?> cls) {
        // A one-slot array carries the match out of the lambda, which can only capture effectively
        // final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each pass drains the shadow's queue of started activities; intents that do not match
            // are consumed and lost to later calls. A null cls matches an intent with no
            // component, such as a chooser.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (cls == null ? next.getComponent() == null
                        : next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The latest popup window holding that view. */
    private static View popupWith(int id) {
        waitFor(() -> {
            // The latest popup is checked for the view on each pass, since another popup may show
            // first; the content view is returned so the caller can find sibling views such as the
            // confirm button.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.getContentView().findViewById(id) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @After
    public void close() {
        // Teardown is shared with the notebook tests through NotebookJobsTest.closeAll.
        NotebookJobsTest.closeAll();
    }

    /** The members' rows of the member picker. */
    private static RecyclerView members(ShareNote2MembersActivity picker) {
        // The member list fills later; waiting for a first row avoids reading an empty adapter.
        waitFor(() -> picker.mBinding.rvShareNote2MemberUserlist.getAdapter().getItemCount() > 0);
        return picker.mBinding.rvShareNote2MemberUserlist;
    }

    @Test
    public void aNotebookIsSharedWithTheWholeTeamOrChosenMembersAndSharingStops() {
        // b and c sign in first so their accounts exist; the owner signs in last and so is the
        // current user for the screens opened below.
        Account.User b = signIn("13910000021");
        Account.User c = signIn("13910000022");
        Account.User owner = signIn("13910000020");
        Teams.Team team = Teams.create(owner, "四班", 1);
        Teams.join(team, b.id, Teams.MEMBER);
        Teams.join(team, c.id, Teams.MEMBER);
        owner.activeTeam = team.id;
        // The owner signs in again after activeTeam is set, and the returned record is used from
        // here on.
        owner = signIn("13910000020");
        Books.Book book = Books.add(owner, Books.FORMATS.get("E1001"), "实验记录");
        MainActivity main = open(MainActivity.class, new Intent());
        NoteFragment note = openNoteTab(main);

        menu(note, "实验记录", R.id.tv_book_menu_share);
        ShareNoteActivity share = open(ShareNoteActivity.class, shadowOf(main).getNextStartedActivity());
        share.mBinding.llShareNoteShareGroup.performClick();
        // The whole-team share is checked on the book record: an entry under the team id with both
        // members seeing it. Closing then must empty shares entirely.
        waitFor(() -> book.shares.containsKey(team.id));
        assertTrue(book.sharedWith(team.id, b.id) && book.sharedWith(team.id, c.id));
        share.mBinding.tvShareNoteClose.performClick();
        waitFor(() -> book.shares.isEmpty());

        // Share with c only.
        share.mBinding.llShareNoteSharePartner.performClick();
        ShareNote2MembersActivity choose = open(ShareNote2MembersActivity.class, shadowOf(share).getNextStartedActivity());
        RecyclerView rows = members(choose);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row order is not fixed, so the row is picked by where each name falls in the list's
        // text: if c's name comes before b's, c is row 0, otherwise row 1.
        int cRow = NotebookJobsTest.texts(rows).indexOf(c.name) < NotebookJobsTest.texts(rows).indexOf(b.name) ? 0 : 1;
        row(rows, cRow).findViewById(R.id.cl_item_user_contrainer).performClick();
        // After one tick, the counter shows the format string filled with 1.
        assertEquals(String.format(choose.getString(R.string.share_note_activity_share_count), 1),
                choose.mBinding.tvShareNote2MemberCount.getText().toString());
        choose.mBinding.tvShareNote2MemberSubmit.performClick();
        waitFor(choose::isFinishing);
        // Only c's id remains in the team's set, so b no longer sees the book.
        assertEquals(Collections.singleton(c.id), book.shares.get(team.id));
        assertFalse(book.sharedWith(team.id, b.id));

        // The shared members' list shows c; unticking c stops sharing.
        share.mBinding.llShareNoteShareMembers.performClick();
        ShareNote2MembersActivity shared = open(ShareNote2MembersActivity.class, shadowOf(share).getNextStartedActivity());
        rows = members(shared);
        // The list's whole text equals c's name, so c is the only row.
        assertEquals(c.name, NotebookJobsTest.texts(rows));
        row(rows, 0).findViewById(R.id.cl_item_user_contrainer).performClick();
        shared.mBinding.tvShareNote2MemberSubmit.performClick();
        waitFor(shared::isFinishing);
        // Unticking the last member removes the team's entry altogether, leaving null rather than
        // an empty set.
        assertNull(book.shares.get(team.id));
    }

    /** The QR code a screen shows, saved as a picture file. */
    private static Uri shownCode(ImageView view) throws Exception {
        // Waits until the QR image is a bitmap, then writes it out as PNG and returns a file Uri
        // the scan helper can read.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        File file = File.createTempFile("shown", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Scans the picture from the Message tab's menu; the main screen gets the result. */
    private static void scanFromMessageTab(MainActivity main, Uri picture) {
        // Switches to the Message tab, opens the menu from its title icon and taps scan; the
        // scanner is started for result from the main screen.
        main.findViewById(R.id.group_message).performClick();
        View messageTab = main.findViewById(R.id.layout_title_message);
        messageTab.findViewById(R.id.iv_title_main_icon).performClick();
        main.findViewById(R.id.tv_menu_message_scan).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        ScanActivity scanner = open(ScanActivity.class, started);
        // NotebookJobsTest.scan runs the scanner on the picture and gives back its result intent,
        // which is delivered to the main screen as the scan's answer.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, NotebookJobsTest.scan(scanner, picture));
    }

    @Test
    public void aTeamsQrCodeIsScannedToJoinItAndANotebookIsOfferedToTheTeam() throws Exception {
        Account.User joiner = signIn("13910000031");
        // The joiner's notebook is created before the team, so there is one to offer once the
        // joiner is in.
        Books.Book book = Books.add(joiner, Books.FORMATS.get("E1001"), "随笔");
        Account.User owner = signIn("13910000030");
        Teams.Team team = Teams.create(owner, "五班", 1);
        ConversationSettingGroupActivity settings = open(ConversationSettingGroupActivity.class,
                new Intent().putExtra("id", String.valueOf(team.id)));
        // The settings screen fills in the team name after loading; waiting on it ensures the team
        // is loaded before the QR code screen opens.
        waitFor(() -> "五班".equals(settings.mBinding.tvConversationGroupName.getText().toString()));
        settings.mBinding.itemTeamQrCode.performClick();
        TeamGroupQRCodeActivity teamCode = open(TeamGroupQRCodeActivity.class, shadowOf(settings).getNextStartedActivity());
        Uri picture = shownCode(teamCode.findViewById(R.id.iv_qr_code));

        signIn("13910000031");
        MainActivity main = open(MainActivity.class, new Intent());
        // The joiner's notebooks must reach the local database before scanning, since the offer
        // dialog after joining is expected to list exactly one.
        waitFor(() -> !AppDatabase.getInstance().myBookDao().getBooks().isEmpty());
        scanFromMessageTab(main, picture);
        View join = popupWith(R.id.tv_popup_join_team_tip);
        // Scanning a team code shows a join popup naming the team; confirming must add the joiner
        // as a member.
        assertTrue(((TextView) join.findViewById(R.id.tv_popup_join_team_tip)).getText().toString().contains("五班"));
        join.findViewById(R.id.tv_popup_join_team_sure).performClick();
        waitFor(() -> team.member(joiner.id) != null);

        // The new team is offered one of the joiner's notebooks.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_book) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        RecyclerView books = offer.findViewById(R.id.rv_share_book);
        waitFor(() -> books.getAdapter().getItemCount() == 1);
        offer.findViewById(R.id.tv_share_book_sure).performClick();
        // Confirming with nothing ticked only shows the please-choose toast; the share goes
        // through once the single row is ticked.
        assertEquals("请选择笔记本", ShadowToast.getTextOfLatestToast());
        row(books, 0).findViewById(R.id.cl_item_note_contrainer).performClick();
        offer.findViewById(R.id.tv_share_book_sure).performClick();
        waitFor(() -> book.shares.containsKey(team.id));
        // Sharing with the team makes the book visible to the owner as a team member.
        assertTrue(book.sharedWith(team.id, owner.id));
    }

    @Test
    public void myQrCodeOpensMyPageWhenScannedOrFoundInAChatPicture() throws Exception {
        Account.User me = signIn("13910000040");
        MainActivity mine = open(MainActivity.class, new Intent());
        // My code is opened from the side menu, and its label must show my name.
        mine.findViewById(R.id.layout_left_menu).findViewById(R.id.iv_qr_code).performClick();
        QRCodeActivity code = open(QRCodeActivity.class, shadowOf(mine).getNextStartedActivity());
        assertEquals(me.name, code.mBinding.tvQrCodeName.getText().toString());
        Uri picture = shownCode(code.mBinding.ivQrCode);

        Account.User other = signIn("13910000041");
        MainActivity main = open(MainActivity.class, new Intent());
        scanFromMessageTab(main, picture);
        // Scanning a user's code from another account opens that user's page with type "type_add";
        // other started screens are passed over.
        Intent page = started(main, PersonalPageActivity.class);
        assertEquals(me.id, page.getStringExtra("userId"));
        assertEquals("type_add", page.getStringExtra("type"));

        // The same picture sent in a chat: long-press, "recognise the QR code".
        RongCloudLoginUtil.loginRongCloud(me.rongToken, null);
        IMCenter.getInstance().sendMessage(Message.obtain(other.id, Conversation.ConversationType.PRIVATE,
                ImageMessage.obtain(picture)), "[图片]", "", null);
        RongCloudLoginUtil.loginRongCloud(other.rongToken, null);
        Bundle extras = new Bundle();
        extras.putString("id", me.id);
        RouteUtils.routeToConversationActivity(main, Conversation.ConversationType.PRIVATE, me.id, extras);
        MyConversationActivity chat = open(MyConversationActivity.class, started(main, MyConversationActivity.class));
        waitFor(() -> chat.findViewById(R.id.rc_content) != null);
        ((ViewGroup) chat.findViewById(R.id.rc_content)).getChildAt(0).performLongClick();
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(chat.getString(R.string.recognizer_qr_code), actions.getListView().getAdapter().getItem(0));
        shadowOf(actions).clickOnItem(0);
        // The personal page is started from the application rather than the chat, so its intent is
        // read from the application's shadow.
        Intent fromChat = started(RuntimeEnvironment.getApplication(), PersonalPageActivity.class);
        assertEquals(me.id, fromChat.getStringExtra("userId"));

        // A code that is not the app's (a web address) in a chat picture: "could not be read".
        IMCenter.getInstance().sendMessage(Message.obtain(me.id, Conversation.ConversationType.PRIVATE,
                ImageMessage.obtain(NotebookJobsTest.qrPicture("https://example.com/"))), "[图片]", "", null);
        View rows = chat.findViewById(R.id.rc_content);
        while (!(rows instanceof RecyclerView)) rows = (View) rows.getParent();
        RecyclerView messages = (RecyclerView) rows;
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        ((ViewGroup) row(messages, 1).findViewById(R.id.rc_content)).getChildAt(0).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // A code the app does not know must show the error toast, matched against the app's
        // string.
        waitFor(() -> chat.getString(R.string.recognizer_qr_code_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPictureSharedFromAnotherAppIsSentToTheChosenChats() throws Exception {
        Account.User friend = signIn("13910000051");
        Account.User me = signIn("13910000050");
        // The friend sends a text first so a chat with the friend exists for me, and IM then signs
        // back in as me.
        RongCloudLoginUtil.loginRongCloud(friend.rongToken, null);
        IMCenter.getInstance().sendMessage(Message.obtain(me.id, Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("你好")), "你好", "", null);
        RongCloudLoginUtil.loginRongCloud(me.rongToken, null);

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The controller is kept, not only the activity, because the share intent below is
        // delivered through it; it is also added to NotebookJobsTest.OPENED.
        NotebookJobsTest.OPENED.add(screen);
        MainActivity main = screen.get();
        // Waits until the friend's chat is named, since the chat picker lists only named chats.
        chatNamed(main, friend.id);

        // Another app's share sheet hands the running main screen the picture.
        Uri picture = NotebookJobsTest.qrPicture("一张图");
        // pause, newIntent, resume delivers ACTION_SEND to the running screen the way Android does
        // for an activity already on top; the main screen answers by starting the chat picker for
        // result.
        screen.pause().newIntent(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture)).resume();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, pickOnlyChat(open(LastContactActivity.class, pick)));
        // Two messages are expected, the friend's text and the sent picture; the loop keeps the
        // last image message it meets.
        waitFor(() -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, friend.id).size() == 2);
        ImageMessage sent = null;
        for (Message m : RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, friend.id)) {
            if (m.getContent() instanceof ImageMessage) sent = (ImageMessage) m.getContent();
        }
        // The sent image must point at the shared file's own path.
        assertEquals(picture.getPath(), sent.getLocalUri().getPath());
    }
    /** Shows the Message tab's chat list until the chat with the user is named by the backend (the chat pickers list named chats). */
    private static void chatNamed(MainActivity main, String userId) {
        RecyclerView conversations = null;
        // Finds the conversation list fragment nested inside the Message tab's fragment; its root
        // view is used as the RecyclerView.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof MyConversationListFragment) conversations = (RecyclerView) child.getView();
                }
            }
        }
        RecyclerView list = conversations;
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0);
        waitFor(() -> TemporaryEntity.getInstance().getMapRecentContact(userId) != null);
    }

    /** Ticks the only chat in the picker and confirms; returns the picker's answer. */
    private static Intent pickOnlyChat(LastContactActivity chats) {
        // Exactly one chat is expected in the picker; it is ticked, then the title's save button
        // confirms and finishes the picker, whose result intent is returned.
        waitFor(() -> chats.mBinding.rvLastContact.getAdapter().getItemCount() == 1);
        row(chats.mBinding.rvLastContact, 0).findViewById(R.id.cl_item_select_contact).performClick();
        chats.findViewById(R.id.tv_title_save).performClick();
        assertTrue(chats.isFinishing());
        return shadowOf(chats).getResultIntent();
    }

    @Test
    public void aWrittenPageIsSharedOutOfTheAppThroughTheShareSheet() throws Exception {
        signIn("13910000060");
        open(MainActivity.class, new Intent());
        // The E1001 format must be in the local library before writing, as the written page needs
        // a notebook to be created for it.
        waitFor(() -> AppDatabase.getInstance().bookLibraryDao().getById("E1001") != null);

        // Writing on a new square-ruled notebook opens its page.
        MyApplication app = MyApplication.getInstance();
        // The virtual pen is connected here; the finally block disconnects it and clears
        // runDrawFlag, so later tests do not start with the pen or drawing state still set.
        app.deviceConnect("pen", PenCommAgent.VIRTUAL_PEN_MAC);
        DrawActivity draw;
        try {
            // get() waits for the write to complete; the page checked below is "1.7", the first
            // two arguments joined by a dot.
            PenCommAgent.GetInstance(app).write(1, 7, 20, 30, 60, 30).get();
            waitFor(() -> shadowOf(app).peekNextStartedService() != null);
            // Robolectric does not run started services on its own, so the queued
            // CreateNoteService start is built and driven through create and startCommand.
            Robolectric.buildService(CreateNoteService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            draw = open(DrawActivity.class, started(app, DrawActivity.class));
            // page copies draw so the lambda captures an effectively final variable.
            DrawActivity page = draw;
            waitFor(() -> AppDatabase.getInstance().myBookInfoDao()
                    .getBookInfoWithSBookIdAndPageId(page.getIntent().getStringExtra("bookId"), "1.7") != null);
        } finally {
            app.deviceDisConnect(PenCommAgent.VIRTUAL_PEN_MAC);
            MyApplication.runDrawFlag = false;
        }

        // Out of the app: the page's picture is handed to Android's share sheet.
        draw.findViewById(R.id.tv_draw_bottom_menu_more).performClick();
        // The more menu is a dialog, and its share-picture button opens the picture screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_popup_more_shared_pic) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_popup_more_shared_pic).performClick();
        SharedPictureActivity picture = open(SharedPictureActivity.class, started(draw, SharedPictureActivity.class));
        picture.mBinding.ivSharedPictureShared.performClick();
        // The share button starts a chooser, which has no component, so started is called with a
        // null class to match it.
        Intent chooser = started(picture, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri in the send intent must open through the content resolver and yield at
        // least one byte.
        try (java.io.InputStream in = picture.getContentResolver().openInputStream(stream)) {
            assertTrue(in.read() >= 0);
        }
    }
}
