/*
 * Exercises the Note tab's notebook jobs end to end under Robolectric with native graphics. Each
 * test signs in on the login screen, opens MainActivity's Note tab, then lists, scans, renames,
 * seals, deletes or pen-writes notebooks. It checks the backend's Books and Teams state, the local
 * Room database, and the activities, dialogs, popups and toasts started. Every screen opened
 * through open() is recorded in OPENED and torn down by closeAll() after each test, which also
 * disconnects the virtual pen and resets shared application state. rows, row, texts and position
 * lay the list out at a fixed size so view holders exist, and waitFor polls for asynchronous
 * results.
 */
package com.qualezo.note.activity;

import static com.qualezo.note.Sandbox.waitFor;

import com.qualezo.note.Sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.fragment.NoteFragment;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.util.QRCodeUtil;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.note.service.CreateNoteService;
import com.qualezo.picture.PictureSelectorActivity;
import com.tqltech.tqlpencomm.PenCommAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.Account;
import stub.backend.Backend;
import stub.backend.Books;

/**
 * The notebook jobs of the Note tab, from the screens the user taps through presenters, models and requests to the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotebookJobsTest {

    @Before
    public void startBackend() {
        // The sandbox is reset before the backend starts, and the privacy flag is stored before
        // any screen opens.
        Sandbox.fresh();
        Backend.start();
        SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
    }

    /** The screens a test opened, closed after it so that they stop listening to events. */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * setup() runs the activity through create, start, resume and visible; the controller is
     * recorded so closeAll can destroy the activity later.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Closes the test's screens and puts the pen away, as a later test expects to find the app. */
    static void closeAll() {
        // EventBus's main-thread poster outlives the test: its pending deliveries must run now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Screens are torn down newest first, the reverse of opening order. A controller whose
        // activity has already finished can throw; that case is skipped.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // Clearing the static list keeps one test's controllers out of the next test.
        OPENED.clear();
        MyApplication app = MyApplication.getInstance();
        // The disconnect is awaited through the agent's own connection state before lastMac, the
        // pen list and runDrawFlag are reset, so the next test starts with no remembered pen.
        app.deviceDisConnect(PenCommAgent.VIRTUAL_PEN_MAC);
        waitFor(() -> !PenCommAgent.GetInstance(app).isConnect(PenCommAgent.VIRTUAL_PEN_MAC));
        TemporaryEntity.getInstance().setLastMac(null);
        app.mListPen.clear();
        MyApplication.runDrawFlag = false;
        // A second idle lets deliveries posted during the teardown and disconnect run before the
        // next test begins.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @After
    public void close() {
        closeAll();
    }

    /** Signs the phone in on the code login screen; returns the backend's user. */
    static Account.User signIn(String phone) {
        // Login goes through AccountJobsTest.logIn, and the user is then read back from the
        // backend by phone. The listing test signs in two phones and expects the later one to own
        // the tab.
        LoginActivity login = open(LoginActivity.class, new Intent());
        AccountJobsTest.logIn(login, phone);
        return Account.byPhone(phone);
    }

    /** The main screen with the Note tab shown, once its books have loaded. */
    static NoteFragment openNoteTab(MainActivity main) {
        // The fragment is found by type after the click. waitFor then requires it to be visible
        // with at least one row, because books load asynchronously.
        main.findViewById(R.id.group_note).performClick();
        NoteFragment note = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoteFragment) note = (NoteFragment) f;
        }
        // Copied into an effectively final local so the lambda can capture it; note itself is
        // reassigned inside the loop.
        NoteFragment found = note;
        waitFor(() -> found.isVisible() && rows(found).getAdapter().getItemCount() > 0);
        return found;
    }

    static RecyclerView rows(NoteFragment note) {
        return note.getView().findViewById(R.id.rv_note);
    }

    /** The row at the position, laid out as the screen shows it. */
    static View row(RecyclerView rv, int position) {
        // Measuring and laying out at a fixed 1080 by 4000 pixels makes view holders exist. A
        // position with no laid-out holder would make findViewHolderForAdapterPosition return null
        // and itemView throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the rows: headers and book names ("添加笔记本" for the add tile). */
    static String texts(NoteFragment note) {
        return texts(rows(note));
    }

    /** The texts of the rows (headers, book names, member names), joined by "|". */
    static String texts(RecyclerView rv) {
        // Each row is searched for the header, book-name and member-name views in that order, and
        // the first one found is used. For example, a header, one book and the add tile give
        // "个人笔记|数学笔记|添加笔记本".
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            TextView text = null;
            for (int id : new int[]{R.id.tv_item_note_header, R.id.tv_item_note_name, R.id.tv_item_user_name_text}) {
                if (text == null) text = v.findViewById(id);
            }
            out.append(i == 0 ? "" : "|").append(text.getText());
        }
        return out.toString();
    }

    static int position(NoteFragment note, String name) {
        RecyclerView rv = rows(note);
        // Only rows with a book-name view are compared, so headers never match. The first exact
        // match wins; with no match the error lists the current row texts.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView text = row(rv, i).findViewById(R.id.tv_item_note_name);
            if (text != null && text.getText().toString().equals(name)) return i;
        }
        throw new AssertionError("no row " + name + " in " + texts(note));
    }

    /** A picture of the QR code, as a file the gallery hands over. */
    static Uri qrPicture(String text) throws Exception {
        // The 400-pixel QR bitmap is written losslessly as PNG to a temp file, and its file URI
        // serves as the data the gallery returns.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(text, 400);
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks the picture on the scan screen (through the picture selector and the gallery); returns the scan result. */
    static Intent scan(ScanActivity scanner, Uri picture) {
        // The pick button starts PictureSelectorActivity, which asks for ACTION_GET_CONTENT.
        // Feeding the picture back as that result must make the scanner finish with RESULT_OK, and
        // its result intent is returned for the caller to deliver.
        scanner.mBinding.tvScanPickPicture.performClick();
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, shadowOf(scanner).getNextStartedActivity());
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        return shadowOf(scanner).getResultIntent();
    }

    /** Taps the add tile, scans the picture, hands the result back to the main screen. */
    static void scanFromNoteTab(MainActivity main, NoteFragment note, Uri picture) {
        RecyclerView rv = rows(note);
        // The add tile is found by its name text. If several rows match, the last one wins; if
        // none does, tile stays -1 and row() fails.
        int tile = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            TextView name = v.findViewById(R.id.tv_item_note_name);
            if (name != null && name.getText().toString().equals("添加笔记本")) tile = i;
        }
        row(rv, tile).findViewById(R.id.cl_item_note_contrainer).performClick();
        // The tile starts ScanActivity for a result, and the scan's result intent is delivered
        // back to MainActivity as that activity's reply.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        ScanActivity scanner = open(ScanActivity.class, started);
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, scan(scanner, picture));
    }

    static Books.Book bookOf(Account.User user, String name) {
        // A linear search over all backend books that returns the first one owned by the user with
        // exactly that name, or null.
        for (Books.Book book : Books.BOOKS.values()) {
            if (book.owner.equals(user.id) && book.name.equals(name)) return book;
        }
        return null;
    }

    /** The one opaque colour of the picture the view shows; 0 while it shows none or one of many colours. */
    private static int plainColour(ImageView view) {
        // Only two pixels are sampled: the top-left one must be fully opaque and equal to the
        // centre one. A non-bitmap drawable, a translucent corner or differing pixels all give 0.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int corner = bitmap.getPixel(0, 0);
        return Color.alpha(corner) == 255 && bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == corner ? corner : 0;
    }

    @Test
    public void theNoteTabListsOwnAndSharedNotebooksInSectionsAndStoresThemLocally() {
        Account.User friend = signIn("13910000011");
        Account.User user = signIn("13910000001");
        // The friend creates a team that the user joins, and the friend's book is shared to that
        // team, so it lists under the shared header. It was added with an empty name, yet the
        // expected list shows it under a title.
        stub.backend.Teams.Team team = stub.backend.Teams.create(friend, "二班", 1);
        stub.backend.Teams.join(team, user.id, stub.backend.Teams.MEMBER);
        Books.Book own = Books.add(user, Books.FORMATS.get("E1001"), "数学笔记");
        Books.Book shared = Books.add(friend, Books.FORMATS.get("E2001"), "");
        shared.shares.put(team.id, null);
        NoteFragment note = openNoteTab(open(MainActivity.class, new Intent()));
        // The expected order is the own header, own books, the add tile, then the shared header
        // and shared books.
        assertEquals("个人笔记|数学笔记|添加笔记本|共享笔记|语文同步练习", texts(note));
        // Each notebook shows its printed format's cover as the server serves it, not the add tile's "+".
        ImageView mine = row(rows(note), position(note, "数学笔记")).findViewById(R.id.iv_item_note_cover);
        ImageView friends = row(rows(note), position(note, "语文同步练习")).findViewById(R.id.iv_item_note_cover);
        // Covers load asynchronously, so the test waits until both show a plain colour. It then
        // requires the two colours to differ, so each row took its own format's cover.
        waitFor(() -> plainColour(mine) != 0 && plainColour(friends) != 0);
        assertNotEquals(plainColour(mine), plainColour(friends));
        // Opening the tab stores both the printed format, keyed by format id, and the user's book,
        // keyed by backend id with its format id, in Room.
        assertEquals(Books.FORMATS.get("E1001").penBook + ".1.64",
                AppDatabase.getInstance().bookLibraryDao().getById("E1001").printingId);
        assertEquals("E1001", AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(own.id).exerciseId);
        assertEquals("1.1.64", AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(own.id).printingId);

        // A shared book opens the member's shared pages, an own book the drawing screen.
        // The friend has written pages 1 and 2 (as the pages store tells).
        java.util.function.Function<Books.Book, java.util.Map<Integer, String>> written = Books.pageImages;
        // pageImages is swapped so that only the shared book reports two written pages, keyed 100
        // and 101 in sorted order. The finally block restores the original function for later
        // code.
        Books.pageImages = book -> book == shared
                ? new java.util.TreeMap<>(java.util.Map.of(100, "http://127.0.0.1/p100.png", 101, "http://127.0.0.1/p101.png"))
                : written.apply(book);
        try {
            row(rows(note), position(note, "语文同步练习")).findViewById(R.id.cl_item_note_contrainer).performClick();
            Intent detail = shadowOf(note.getActivity()).getNextStartedActivity();
            GroupBookDetailActivity pages = open(GroupBookDetailActivity.class, detail);
            RecyclerView index = pages.findViewById(R.id.rv_book_detail_indexlist);
            waitFor(() -> index.getAdapter().getItemCount() > 0);
            assertEquals(3, index.getAdapter().getItemCount()); // pages 1, 2 and the "..." of the unwritten rest
        } finally {
            Books.pageImages = written;
        }
        // An own book's row starts DrawActivity directly instead of a pages screen.
        row(rows(note), position(note, "数学笔记")).findViewById(R.id.cl_item_note_contrainer).performClick();
        assertEquals(DrawActivity.class.getName(), shadowOf(note.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanningANotebookQrCodeAddsTheNotebookUnderTheGivenName() throws Exception {
        Account.User user = signIn("13910000002");
        MainActivity main = open(MainActivity.class, new Intent());
        NoteFragment note = openNoteTab(main);
        // The QR text comes from the library row the tab stored, so the scan carries exactly what
        // the app has locally.
        BookLibrary printed = AppDatabase.getInstance().bookLibraryDao().getById("E1001");

        scanFromNoteTab(main, note, qrPicture(printed.qrCode));
        // A new notebook asks for a name in a prompt dialog. The entered name, not the format's,
        // becomes the backend book's name.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_dialog_prompt)).setText("物理笔记");
        name.findViewById(R.id.tv_dialog_prompt_sure).performClick();

        waitFor(() -> texts(note).contains("物理笔记"));
        Books.Book added = bookOf(user, "物理笔记");
        assertEquals("E1001", added.format.id);
        assertNotNull(AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(added.id));
        // Then the pen prompt: its button opens the pen screen.
        Dialog pen = ShadowDialog.getLatestDialog();
        // Once the name is listed, the latest dialog must be the second prompt and still showing.
        assertTrue(pen.isShowing());
        pen.findViewById(R.id.tv_dialog_prompt_sure).performClick();
        assertEquals(PenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Long-presses the book's row and taps the menu entry. */
    static void menu(NoteFragment note, String book, int entry) {
        // A long press on the row's container opens the menu dialog, and entry is the id of the
        // item to tap. The rename, seal and delete entries then show a popup window, read through
        // popup().
        row(rows(note), position(note, book)).findViewById(R.id.cl_item_note_contrainer).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(entry).performClick();
    }

    static PopupWindow popup() {
        // Re-read on each call, so it returns whichever popup the latest menu tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aNotebookIsRenamedSealedAndDeletedFromItsMenu() {
        Account.User user = signIn("13910000003");
        Books.Book book = Books.add(user, Books.FORMATS.get("E1001"), "草稿本");
        NoteFragment note = openNoteTab(open(MainActivity.class, new Intent()));

        // An emptied name sends nothing.
        menu(note, "草稿本", R.id.tv_book_menu_rename);
        ((EditText) popup().getContentView().findViewById(R.id.et_popup_edit_name)).setText("");
        popup().getContentView().findViewById(R.id.tv_popup_edit_name_sure).performClick();
        // Checked at once without waitFor, since nothing is expected to change.
        assertEquals("草稿本", book.name);

        menu(note, "草稿本", R.id.tv_book_menu_rename);
        ((EditText) popup().getContentView().findViewById(R.id.et_popup_edit_name)).setText("错题本");
        popup().getContentView().findViewById(R.id.tv_popup_edit_name_sure).performClick();
        // The list is awaited first because it refreshes asynchronously; by then the backend book
        // carries the new name.
        waitFor(() -> texts(note).contains("错题本"));
        assertEquals("错题本", book.name);

        menu(note, "错题本", R.id.tv_book_menu_back);
        popup().getContentView().findViewById(R.id.tv_popup_tip_sure).performClick();
        // Sealing is confirmed through the tip popup. The Room row's isSealed must become 1, the
        // backend flag true, and the row must show its sealed label.
        waitFor(() -> AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(book.id).isSealed == 1);
        assertTrue(book.sealed);
        View sealedRow = row(rows(note), position(note, "错题本"));
        assertEquals(View.VISIBLE, sealedRow.findViewById(R.id.tv_item_note_sealed).getVisibility());

        menu(note, "错题本", R.id.tv_book_menu_delete);
        popup().getContentView().findViewById(R.id.tv_popup_tip_sure).performClick();
        // Deletion removes both the row and the backend entry.
        waitFor(() -> !texts(note).contains("错题本"));
        assertFalse(Books.BOOKS.containsKey(book.id));
    }

    /** Records the EventBean codes posted. */
    public static class Codes {
        /**
         * Codes are kept in delivery order, duplicates included.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventBean event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void writingInANewTextbookAddsItAndItsMaterialVideosPlay() throws Exception {
        Account.User user = signIn("13910000004");
        MainActivity main = open(MainActivity.class, new Intent());
        NoteFragment note = openNoteTab(main);
        Codes codes = new Codes();
        // Registered before the pen connects so that no event from the write is missed; it is
        // unregistered in finally.
        EventBus.getDefault().register(codes);
        MyApplication.getInstance().deviceConnect("pen", PenCommAgent.VIRTUAL_PEN_MAC);
        try {
            Books.Format textbook = Books.FORMATS.get("E2001");
            // The write lands on the textbook's first page while the user has no such notebook,
            // and the app starts CreateNoteService. Robolectric only records that start, so the
            // test builds the service and runs it with the recorded intent.
            PenCommAgent.GetInstance(main).write(textbook.penBook, textbook.firstPage, 10, 10, 20, 20).get();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
            Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(CreateNoteService.class.getName(), create.getComponent().getClassName());
            Robolectric.buildService(CreateNoteService.class, create).create().startCommand(0, 1);
            // The wait ends on code 46, and code 45 must already be among the recorded codes by
            // then.
            waitFor(() -> codes.codes.contains(46));
            assertTrue(codes.codes.contains(45));
        } finally {
            EventBus.getDefault().unregister(codes);
            MyApplication.getInstance().deviceDisConnect(PenCommAgent.VIRTUAL_PEN_MAC);
            // Reset here, before the assertions below, as well as in closeAll.
            MyApplication.runDrawFlag = false;
        }
        // The added book is looked up under the name the list shows for this textbook.
        Books.Book added = bookOf(user, "语文同步练习");
        assertNotNull(added);
        assertTrue(texts(note), texts(note).contains("语文同步练习"));
        // DrawActivity was started through the application, so the intent is read from the
        // application's shadow. It carries the new book's backend id as bookId.
        Intent draw = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(added.id, draw.getStringExtra("bookId"));

        // The textbook's folder in the bottom sheet opens to its videos; a video plays.
        ViewGroup folders = note.getView().findViewById(R.id.ll_layout_note_material);
        // The bottom sheet holds one folder, which stays collapsed until tapped. Expanded, it
        // lists two files, and the first one starts VideoPlayActivity.
        assertEquals(1, folders.getChildCount());
        View folder = folders.getChildAt(0);
        assertEquals("语文同步练习", ((TextView) folder.findViewById(R.id.tv_item_note_material_folder_name)).getText().toString());
        ViewGroup files = folder.findViewById(R.id.ll_item_note_material_folder);
        assertFalse(files.isShown());
        folder.performClick();
        assertTrue(files.isShown());
        assertEquals(2, files.getChildCount());
        files.getChildAt(0).performClick();
        VideoPlayActivity video = open(VideoPlayActivity.class, shadowOf(main).getNextStartedActivity());
        // Backend.start() supplies the base address it returns; the video URI is that address
        // followed by format E2001's material path.
        assertEquals(Backend.start() + "/files/material/E2001/1.mp4",
                shadowOf((VideoView) video.findViewById(R.id.video_view_play)).getVideoURIString());
    }

    @Test
    public void aPictureWithoutACodeAndANotebookAddedTwiceAreRefused() throws Exception {
        Account.User user = signIn("13910000005");
        // The user already owns format E2001, so scanning its code later must be refused.
        Books.add(user, Books.FORMATS.get("E2001"), "");
        MainActivity main = open(MainActivity.class, new Intent());
        NoteFragment note = openNoteTab(main);

        // A picture without a QR code: the scan screen stays and says so.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(android.graphics.Color.WHITE);
        File file = File.createTempFile("blank", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView rv = rows(note);
        row(rv, position(note, "添加笔记本")).findViewById(R.id.cl_item_note_contrainer).performClick();
        ScanActivity scanner = open(ScanActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        scanner.mBinding.tvScanPickPicture.performClick();
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, shadowOf(scanner).getNextStartedActivity());
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Without a code the scanner stays open and shows the recognition-error toast, so
        // MainActivity receives nothing.
        assertFalse(scanner.isFinishing());
        assertEquals(scanner.getString(R.string.recognizer_qr_code_error), ShadowToast.getTextOfLatestToast());

        // A code that is not the app's (a web address), scanned from the title's scan icon: the main screen says so.
        View scanIcon = note.getView().findViewById(R.id.iv_title_main_icon);
        assertTrue(scanIcon.isShown());
        scanIcon.performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        // A web address is a valid QR code, so the scanner succeeds; it is MainActivity that
        // rejects it while handling the result.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, scan(open(ScanActivity.class, started), qrPicture("https://example.com/")));
        assertEquals("识别二维码失败", ShadowToast.getTextOfLatestToast());
        // The app's JSON without a code type: ignored, nothing opens.
        scanIcon.performClick();
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent code = scan(open(ScanActivity.class, started), qrPicture("{\"code\":\"42\"}"));
        // Earlier started activities are cleared so that the null check sees only what handling
        // this result starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, code);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The textbook the user already has: added at once (no name asked), refused by the server.
        scanFromNoteTab(main, note, qrPicture(AppDatabase.getInstance().bookLibraryDao().getById("E2001").qrCode));
        // A format the user already owns is sent without asking for a name, and the server's
        // refusal comes back as a toast.
        waitFor(() -> "已添加过该笔记本".equals(ShadowToast.getTextOfLatestToast()));
        // Counts the user's books across all backend books; a count of one means the second add
        // stored nothing.
        int books = 0;
        for (Books.Book book : Books.BOOKS.values()) {
            if (book.owner.equals(user.id)) books++;
        }
        assertEquals(1, books);
    }
}
