package com.qualezo.note.activity;

import static com.qualezo.note.Sandbox.waitFor;

import com.qualezo.note.Sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qualezo.note.application.TemporaryEntity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.qualezo.note.R;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.WorkImageMessageBean;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.message.ImageVoiceMessage;
import com.qualezo.note.message.WorkImageMessage;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.surfaceview.PenView;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.service.CreateNoteService;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.tqltech.tqlpencomm.PenCommAgent;
import com.tqltech.tqlpencomm.listener.TQLPenSignal;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import androidx.recyclerview.widget.RecyclerView;

import stub.backend.Account;
import stub.backend.Backend;
import stub.backend.Books;
import stub.backend.Pages;
import stub.backend.Tasks;
import stub.backend.Teams;

/**
 * The pen and drawing jobs from the screens the user taps and the virtual pen's strokes, through presenters, models
 * and requests to the backend stand-in's notebooks and pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PenJobsTest {

    private MyApplication app;
    private PenCommAgent pen;

    @Before
    public void startBackend() {
        Sandbox.fresh();
        app = MyApplication.getInstance();
        pen = PenCommAgent.GetInstance(app);
        // A fresh start of the app: no writing screen, reply board or upload left running by an earlier test.
        MyApplication.runDrawFlag = false;
        MyApplication.runReplyFlag = false;
        MyApplication.runConversationFlag = false;
        MyApplication.runVoideDrawFlag = false;
        MyApplication.isUploadData = false;
        Backend.start();
        // As the consent screen does on the first start.
        if (!SharedPreferenceUtils.isAgreePrivacy(app)) {
            SharedPreferenceUtils.setAgreePrivacy(app, true);
            app.initRongSdk();
        }
    }

    /** Writing screens opened by a test; closed after it, so none of them takes the next test's dots. */
    private final List<ActivityController<DrawActivity>> drawScreens = new ArrayList<>();

    private DrawActivity openDraw(Intent intent) {
        ActivityController<DrawActivity> controller = Robolectric.buildActivity(DrawActivity.class, intent).setup();
        drawScreens.add(controller);
        return controller.get();
    }

    @After
    public void putThePenAway() {
        // EventBus's main-thread poster outlives the test: its pending deliveries must run now, or it stays stuck.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (ActivityController<DrawActivity> screen : drawScreens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        MyApplication.runReplyFlag = false;
        MyApplication.runConversationFlag = false;
        MyApplication.runVoideDrawFlag = false;
        MyApplication.isUploadData = false;
        app.deviceDisConnect(PenCommAgent.VIRTUAL_PEN_MAC);
        waitFor(() -> !pen.isConnect(PenCommAgent.VIRTUAL_PEN_MAC));
        TemporaryEntity.getInstance().setLastMac(null);
        app.mListPen.clear();
        MyApplication.runDrawFlag = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Signs in on the code login screen and opens the main screen as SplashActivity does on the next start. */
    static MainActivity openMain(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        AccountJobsTest.logIn(login, phone);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The notes tab loads the printed formats into the local book library at start.
        waitFor(() -> AppDatabase.getInstance().bookLibraryDao().getById("E1001") != null);
        return main;
    }

    /** The next start of that screen, by the app itself (orApp null: the pen's dots come through MyApplication) or by a screen. */
    static Intent nextStarted(Activity orApp, Class<?> screen) {
        Intent[] found = {null};
        waitFor(() -> {
            Intent next = (orApp == null ? shadowOf(MyApplication.getInstance()) : shadowOf(orApp)).getNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
                next = (orApp == null ? shadowOf(MyApplication.getInstance()) : shadowOf(orApp)).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    static int ink(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    n++;
                }
            }
        }
        return n;
    }

    private void connectPen() {
        app.deviceConnect("pen", PenCommAgent.VIRTUAL_PEN_MAC);
        waitFor(app::isDeviceConnected);
    }

    @Test
    public void writingOnANewBookCreatesItShowsTheStrokesUploadsThemAndAFreshInstallLoadsThemBack() throws Exception {
        openMain("13911000001");
        String userId = UserManager.getUserId();
        connectPen();
        // The app skips creating the notebook when the pen writes within a second of a tap (TimeUtil.isFastClick).
        Thread.sleep(1000);
        pen.write(1, 5, 20, 30, 40, 30, 60, 30).get();

        // No cloud notebook of this printed book yet: it is created in the background.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent create = shadowOf(app).getNextStartedService();
        assertEquals(CreateNoteService.class.getName(), create.getComponent().getClassName());
        Robolectric.buildService(CreateNoteService.class, create).create().startCommand(0, 1);
        Intent open = nextStarted(null, DrawActivity.class);
        assertEquals("1.5", open.getStringExtra("pageId"));
        Books.Book book = Books.get(open.getStringExtra("bookId"));
        assertEquals(userId, book.owner);
        assertEquals("E1001", book.format.id);

        DrawActivity draw = openDraw(open);
        ActivityController<DrawActivity> controller = drawScreens.get(0);
        // The stroke went up (BookPointDBRebuildUtil) and came back drawn on the page.
        waitFor(() -> Pages.page(userId, "1.5") != null && ink(draw.mBinding.penView.getBitmap()) > 0);
        assertEquals(3, Pages.page(userId, "1.5").records.get(0).dots.size());
        int before = ink(draw.mBinding.penView.getBitmap());

        // Live strokes are drawn as the pen writes.
        pen.write(1, 5, 20, 60, 40, 60, 60, 60).get();
        waitFor(() -> ink(draw.mBinding.penView.getBitmap()) > before);
        int written = ink(draw.mBinding.penView.getBitmap());

        // Writing on another printed notebook, one the user has no notebook of, closes the page; leaving it uploads the rest.
        Books.Format textbook = Books.FORMATS.get("E2001");
        pen.write(textbook.penBook, textbook.firstPage, 10, 10, 20, 20).get();
        waitFor(draw::isFinishing);
        controller.pause().stop().destroy();
        waitFor(() -> Pages.page(userId, "1.5").records.size() == 2);
        waitFor(() -> AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(1, 5).isEmpty());

        // A fresh install: no local data; signing in again and opening the notebook shows the page's strokes.
        app.deviceDisConnect(PenCommAgent.VIRTUAL_PEN_MAC);
        AppDatabase.getInstance().clear();
        UserManager.cleanUser();
        MainActivity main = openMain("13911000001");
        RecyclerView notes = main.findViewById(R.id.rv_note);
        waitFor(() -> notes.getAdapter().getItemCount() > 1);
        notes.measure(0, 0);
        notes.layout(0, 0, 1000, 2000);
        notes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_item_note_contrainer).performClick();
        Intent again = nextStarted(main, DrawActivity.class);
        assertEquals(book.id, again.getStringExtra("bookId"));
        DrawActivity reopened = openDraw(again);
        waitFor(() -> ink(reopened.mBinding.penView.getBitmap()) >= written * 9 / 10);
        assertNotNull(AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(book.id, "1.5"));
        assertEquals(2, AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(book.id, "1.5").size());
        assertTrue(Pages.page(userId, "1.5").writeIcon.endsWith(".png"));
    }

    /** The pen screen as the left menu opens it, with Bluetooth, location and their permissions on. */
    private ActivityController<PenActivity> openPenScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return Robolectric.buildActivity(PenActivity.class, new Intent()).setup();
    }

    /** The pen's name on its row. */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_pen_item_name)).getText().toString();
    }

    /** Whether the heading stands right above its list (laid out as the screen shows them). */
    private static boolean above(View heading, View list) {
        return heading.getBottom() <= list.getTop() && heading.getBottom() > 0;
    }

    /**
     * The app's process ends with the pen connected, and the app is started again (SplashActivity opens the main
     * screen): the pen's link ends with the process, without a word to the app, and the new process's memory
     * starts empty, while what the app stored stays.
     */
    private MainActivity startAgain() throws ReflectiveOperationException {
        pen.setTQLPenSignalListener((TQLPenSignal) Proxy.newProxyInstance(TQLPenSignal.class.getClassLoader(),
                new Class<?>[]{TQLPenSignal.class}, (proxy, method, args) -> null));
        app.deviceDisConnect(PenCommAgent.VIRTUAL_PEN_MAC);
        waitFor(() -> !pen.isConnect(PenCommAgent.VIRTUAL_PEN_MAC));
        pen.setTQLPenSignalListener(app);
        app.mListPen.clear();
        TemporaryEntity fresh = new TemporaryEntity();
        for (Field field : TemporaryEntity.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(TemporaryEntity.getInstance(), field.get(fresh));
            }
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void withBluetoothOffThePenScreenAsksToTurnItOnThenFindsThePen() {
        openMain("13911000010");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PenActivity screen = Robolectric.buildActivity(PenActivity.class, new Intent()).setup().get();
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // The user turns Bluetooth on in the system's prompt.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        waitFor(() -> screen.mBinding.layoutOtherDevice.getChildCount() == 1);
    }

    @Test
    public void penScreenFindsConnectsRenamesAndTheNextStartReconnectsTheLastPen() throws Exception {
        openMain("13911000002");
        ActivityController<PenActivity> penScreen = openPenScreen();
        PenActivity screen = penScreen.get();
        // The scan finds the virtual pen, under its name, among the other devices; tapping connect connects it.
        waitFor(() -> screen.mBinding.layoutOtherDevice.getChildCount() == 1);
        assertFalse(name(screen.mBinding.layoutOtherDevice.getChildAt(0)).isEmpty());
        screen.mBinding.layoutOtherDevice.getChildAt(0).findViewById(R.id.tv_pen_item_connect).performClick();
        waitFor(() -> screen.mBinding.layoutMyDevice.getChildCount() == 1);
        assertTrue(app.isDeviceConnected());
        View mine = screen.mBinding.layoutMyDevice.getChildAt(0);
        assertEquals("断开", ((TextView) mine.findViewById(R.id.tv_pen_item_connect)).getText().toString());
        waitFor(() -> screen.mBinding.tvOtherDevice.getTop() > 0);
        assertTrue(above(screen.mBinding.tvMyDevice, screen.mBinding.layoutMyDevice));
        assertTrue(above(screen.mBinding.tvOtherDevice, screen.mBinding.layoutOtherDevice));
        assertTrue(screen.mBinding.layoutMyDevice.getBottom() <= screen.mBinding.tvOtherDevice.getTop());

        // Rename: a name longer than 8 characters is refused, a short one is sent to the pen and kept.
        mine.findViewById(R.id.iv_pen_item_edit).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        EditText name = popup.getContentView().findViewById(R.id.et_popup_edit_name);
        name.setText("123456789");
        popup.getContentView().findViewById(R.id.tv_popup_edit_name_sure).performClick();
        assertEquals("请输入正确名称不得大于8位", ShadowToast.getTextOfLatestToast());
        mine.findViewById(R.id.iv_pen_item_edit).performClick();
        popup = shadowOf(app).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_popup_edit_name)).setText("我的笔");
        popup.getContentView().findViewById(R.id.tv_popup_edit_name_sure).performClick();
        assertEquals("我的笔", name(mine));
        screen.mBinding.layoutTitlePaint.findViewById(R.id.iv_title_back).performClick();
        assertTrue(screen.isFinishing());
        penScreen.pause().stop().destroy();

        // The app ends with the pen connected: the next start reconnects the last pen, under its name.
        startAgain();
        waitFor(app::isDeviceConnected);
        assertEquals(PenCommAgent.VIRTUAL_PEN_MAC, app.currentPenId);
        PenActivity again = openPenScreen().get();
        assertEquals(1, again.mBinding.layoutMyDevice.getChildCount());
        assertEquals("我的笔", name(again.mBinding.layoutMyDevice.getChildAt(0)));

        // Disconnecting on the screen forgets the pen, which the scan then finds under the name it was given;
        // the next start does not reconnect it.
        again.mBinding.layoutMyDevice.getChildAt(0).findViewById(R.id.tv_pen_item_connect).performClick();
        waitFor(() -> !app.isDeviceConnected() && again.mBinding.layoutOtherDevice.getChildCount() == 1);
        assertEquals("我的笔", name(again.mBinding.layoutOtherDevice.getChildAt(0)));
        assertEquals("", TemporaryEntity.getInstance().getLastMac());
        startAgain();
        assertFalse(app.isDeviceConnected());
    }

    /** Writes a stroke on each page of the square-ruled notebook (pen book 1) with the virtual pen; returns the screen the first opened. */
    private DrawActivity writeNewBook(String phone, int... pages) throws Exception {
        openMain(phone);
        connectPen();
        // The app skips creating the notebook when the pen writes within a second of a tap (TimeUtil.isFastClick).
        Thread.sleep(1000);
        pen.write(1, pages[0], 20, 30, 40, 30, 60, 30).get();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(CreateNoteService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        DrawActivity draw = openDraw(nextStarted(null, DrawActivity.class));
        for (int i = 0; i < pages.length; i++) {
            if (i > 0) {
                pen.write(1, pages[i], 20, 30 + 10 * i, 80, 30 + 10 * i).get();
            }
            String pageId = "1." + pages[i];
            // The page is shown once its strokes came back from the server into the local records.
            waitFor(() -> !AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId(draw), pageId).isEmpty());
            waitFor(() -> ink(draw.mBinding.penView.getBitmap()) > 0);
        }
        return draw;
    }

    static String bookId(DrawActivity draw) {
        return draw.getIntent().getStringExtra("bookId");
    }

    static View popupView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void pageToolsColourTurnBookmarkReplayNoteInfoAndDeleteWriting() throws Exception {
        DrawActivity draw = writeNewBook("13911000003", 5, 6);
        String userId = UserManager.getUserId();
        Books.Book book = Books.get(bookId(draw));

        // Pen colour: the pen button opens the colour menu; red strokes are drawn and stored red.
        draw.mBinding.layoutBottomMenuDraw.findViewById(R.id.iv_draw_bottom_menu_pen).performClick();
        draw.mBinding.layoutColorMenu.findViewById(R.id.ll_color_menu_red).performClick();
        pen.write(1, 6, 20, 100, 80, 100).get();
        waitFor(() -> red(draw.mBinding.penView.getBitmap()) > 0);

        // Turn pages: the page strip lists both pages; tapping the first shows its strokes only.
        RecyclerView strip = draw.mBinding.layoutPageMenu.findViewById(R.id.rv_layout_page_menu);
        waitFor(() -> strip.getAdapter().getItemCount() >= 2);
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 100);
        View five = null;
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(i);
            if (holder != null && "5".equals(((TextView) holder.itemView.findViewById(R.id.tv_item_page_menu)).getText().toString())) {
                five = holder.itemView.findViewById(R.id.tv_item_page_menu);
            }
        }
        five.performClick();
        waitFor(() -> ink(draw.mBinding.penView.getBitmap()) > 0 && red(draw.mBinding.penView.getBitmap()) == 0);

        // Bookmark the page: the mark icon turns on, the store keeps it, and the bookmark list shows it.
        draw.mBinding.ivDrawMark.performClick();
        waitFor(() -> draw.mBinding.ivDrawMark.isSelected());
        assertTrue(Pages.page(userId, "1.5").bookmark);
        draw.mBinding.ivDrawMark.performLongClick();
        PopupWindow marks = shadowOf(app).getLatestPopupWindow();
        RecyclerView markList = marks.getContentView().findViewById(R.id.rv_mark);
        waitFor(() -> markList.getAdapter() != null && markList.getAdapter().getItemCount() == 1);
        marks.dismiss();

        // Replay: the more menu's replay redraws the page's strokes from an empty page.
        Thread.sleep(1000); // replay ignores a tap within a second of the last (TimeUtil.isFastClick)
        draw.mBinding.layoutBottomMenuDraw.findViewById(R.id.tv_draw_bottom_menu_more).performClick();
        popupView(R.id.tv_popup_more_replay).performClick();
        assertEquals(View.VISIBLE, draw.mBinding.layoutPlayDrawActivityDraw.getVisibility());
        SeekBar progress = draw.mBinding.layoutPlayDrawActivityDraw.findViewById(R.id.seek_bar_play_draw);
        waitFor(() -> progress.getProgress() > 0 && ink(draw.mBinding.penView.getBitmap()) > 0);

        // Note info: author and page number of the book.
        draw.mBinding.layoutBottomMenuDraw.findViewById(R.id.tv_draw_bottom_menu_more).performClick();
        popupView(R.id.tv_popup_more_node_info).performClick();
        TextView pageCount = (TextView) popupView(R.id.tv_popup_note_info_time_page_count);
        waitFor(() -> "5/64".equals(pageCount.getText().toString()));
        assertEquals(UserManager.getUserName(), ((TextView) popupView(R.id.tv_popup_note_info_name)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Delete the page's writing: it leaves the book, on the server and in the page list.
        draw.mBinding.layoutBottomMenuDraw.findViewById(R.id.tv_draw_bottom_menu_more).performClick();
        popupView(R.id.iv_popup_more_delete).performClick();
        waitFor(() -> Pages.page(userId, "1.5") == null);
        assertEquals(1, Pages.pagesOf(book).size());
        waitFor(() -> AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(book.id, "1.5").isEmpty());
    }

    static int red(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                int c = bitmap.getPixel(x, y);
                if (Color.alpha(c) > 200 && Color.red(c) > 200 && Color.green(c) < 120) {
                    n++;
                }
            }
        }
        return n;
    }

    /** A touch of the eraser on the page at paper point (x, y), as the writing screen maps paper to the view. */
    private static void rub(DrawActivity draw, float x, float y) {
        PenView view = draw.mBinding.penView;
        Books.Book book = Books.get(bookId(draw));
        float sx = view.getBG_WIDTH() * 0.01f * x * (891.0f / book.format.width);
        float sy = view.getBG_HEIGHT() * 0.00703f * y * (1275.0f / book.format.height);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, sx, sy, 0));
    }

    @Test
    public void eraserAndThumbnailsWithDeletingPages() throws Exception {
        DrawActivity draw = writeNewBook("13911000004", 5, 6);
        String userId = UserManager.getUserId();
        String bookId = bookId(draw);

        // Erase on page 1.6: the dot under the eraser turns invisible on the server and in the page's local records.
        draw.mBinding.layoutBottomMenuDraw.findViewById(R.id.tv_draw_bottom_menu_eraser).performClick();
        // Unsaved strokes are saved and the page reloaded first, behind a loading dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        rub(draw, 20, 40);
        JsonObject first = Pages.page(userId, "1.6").records.get(0).dots.get(0).getAsJsonObject();
        waitFor(() -> first.get("alpha").getAsInt() == 0
                && AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, "1.6").get(0).text.contains("\"alpha\":0"));
        assertEquals(1, Pages.page(userId, "1.6").records.get(0).dots.get(1).getAsJsonObject().get("alpha").getAsInt());
        draw.mBinding.layoutBottomMenuDraw.findViewById(R.id.tv_draw_bottom_menu_eraser).performClick();

        // Seal: a stroke in the page's printed archive box seals the page and its book, here and on the server.
        pen.write(1, 6, 520, 850, 560, 850).get();
        waitFor(() -> Pages.page(userId, "1.6").sealed
                && AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId).isSealed == 1);
        assertTrue(Books.get(bookId).sealed);

        // A stroke on page 1.5, not sent yet; the title's icon opens the book's thumbnails; in edit mode the chosen page
        // is deleted, with its unsent strokes.
        pen.write(1, 5, 20, 120, 80, 120).get();
        waitFor(() -> !AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(1, 5).isEmpty());
        draw.mBinding.layoutTitleDraw.findViewById(R.id.iv_title_icon).performClick();
        ThumbnailAndMarkActivity thumbnails = Robolectric.buildActivity(ThumbnailAndMarkActivity.class,
                nextStarted(draw, ThumbnailAndMarkActivity.class)).setup().get();
        RecyclerView grid = thumbnails.mBinding.rvThumbnail;
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        TextView edit = thumbnails.mBinding.layoutTitleThumbnailAndMark.findViewById(R.id.tv_title_save);
        edit.performClick();
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_thumbnail_pic).performClick();
        edit.performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(null, Pages.page(userId, "1.5"));
        assertTrue(AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(1, 5).isEmpty());

        // Tapping the remaining thumbnail goes back to that page on the writing screen.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_thumbnail_pic).performClick();
        assertTrue(thumbnails.isFinishing());
        waitFor(() -> EventBus.getDefault().getStickyEvent(EventBean.class) == null);
    }

    @Test
    public void publishAPageToATeam() throws Exception {
        DrawActivity draw = writeNewBook("13911000005", 5);
        Account.User student = Account.byPhone("13911000005");
        Teams.Team team = Teams.create(student, "三年二班", 1);
        Thread.sleep(1100);

        // Publish: the page is saved with its picture, then the team list opens; the empty choice is refused.
        draw.mBinding.layoutBottomMenuDraw.findViewById(R.id.tv_draw_bottom_menu_publish).performClick();
        CommitPublishActivity publish = Robolectric.buildActivity(CommitPublishActivity.class,
                nextStarted(draw, CommitPublishActivity.class)).setup().get();
        RecyclerView groups = publish.mBinding.rvCommitPublish;
        waitFor(() -> groups.getAdapter().getItemCount() == 1);
        publish.mBinding.tvCommitPublishSure.performClick();
        assertEquals("请选择团队、群组", ShadowToast.getTextOfLatestToast());
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 1000);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_commit_publish).performClick();
        publish.mBinding.tvCommitPublishSure.performClick();
        waitFor(publish::isFinishing);

        // The task carries the page's picture and place; the page knows it was handed in.
        Tasks.Task task = Tasks.get(Long.parseLong(Pages.page(student.id, "1.5").taskId));
        assertEquals(student.id, task.studentId);
        assertEquals(team.id, task.groupId);
        assertEquals("1.5", task.pageId);
        assertEquals(Pages.page(student.id, "1.5").writeIcon, task.writeIcon);
        assertTrue(task.writeIcon.endsWith(".png"));
        assertEquals(5, task.currentPage);

        // The page's note info counts the task's reads and likes.
        task.readers.add(student.id + "0");
        task.likes.add(student.id + "0");
        draw.mBinding.layoutBottomMenuDraw.findViewById(R.id.tv_draw_bottom_menu_more).performClick();
        popupView(R.id.tv_popup_more_node_info).performClick();
        TextView likes = (TextView) popupView(R.id.tv_popup_note_info_like_count);
        waitFor(() -> "1".equals(likes.getText().toString()));
        assertEquals("1", ((TextView) popupView(R.id.tv_popup_note_info_read_count)).getText().toString());
        assertEquals("0", ((TextView) popupView(R.id.tv_popup_note_info_comment_count)).getText().toString());
    }

    @Test
    public void shareAPageIntoAChatAndSendItAsAPicture() throws Exception {
        DrawActivity draw = writeNewBook("13911000006", 5);
        Account.User user = Account.byPhone("13911000006");
        // A chat with the system account is among the recent chats.
        RongServer.publishSystemMessage("666666", user.id, "RC:TxtMsg", "{\"content\":\"你好\"}", "");
        waitFor(() -> TemporaryEntity.getInstance().getMapRecentContact("666666") != null);
        Thread.sleep(1100);

        // Share: the page is saved with its picture, the recent chats open, the chosen chat gets the note card.
        draw.mBinding.layoutBottomMenuDraw.findViewById(R.id.tv_draw_bottom_menu_shared).performClick();
        Intent pick = nextStarted(draw, LastContactActivity.class);
        LastContactActivity chats = Robolectric.buildActivity(LastContactActivity.class, pick).setup().get();
        RecyclerView list = chats.mBinding.rvLastContact;
        waitFor(() -> list.getAdapter().getItemCount() >= 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_item_select_contact).performClick();
        chats.mBinding.layoutTitleLastContact.findViewById(R.id.tv_title_save).performClick();
        assertTrue(chats.isFinishing());
        shadowOf(draw).receiveResult(pick, shadowOf(chats).getResultCode(), shadowOf(chats).getResultIntent());
        List<io.rong.imlib.model.Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "666666");
        MessageContent card = messages.get(messages.size() - 1).getContent();
        assertTrue(card instanceof WorkImageMessage);
        WorkImageMessageBean bean = GsonUtil.fromJson(((WorkImageMessage) card).getContent(), WorkImageMessageBean.class);
        assertEquals(Pages.page(user.id, "1.5").shrinkIcon, bean.getMsgImageUrl());
        assertEquals("1.5", bean.getExtra().getPageId());

        // Send as a picture: the more menu's send shows the page with its strokes on the picture screen.
        draw.mBinding.layoutBottomMenuDraw.findViewById(R.id.tv_draw_bottom_menu_more).performClick();
        popupView(R.id.iv_popup_more_shared_pic).performClick();
        SharedPictureActivity picture = Robolectric.buildActivity(SharedPictureActivity.class,
                nextStarted(draw, SharedPictureActivity.class)).setup().get();
        Bitmap shown = ((BitmapDrawable) picture.mBinding.ivSharedPicture.getDrawable()).getBitmap();
        assertTrue(ink(shown) > 0);
        assertTrue(shown.getWidth() == draw.mBinding.penView.getWidth());
    }

    @Test
    public void strokesWrittenWithoutTheAppAreImportedWhenThePenConnects() throws Exception {
        MainActivity main = openMain("13911000007");
        String userId = UserManager.getUserId();
        pen.write(1, 7, 20, 30, 40, 30, 60, 30).get();
        pen.write(1, 8, 20, 30, 40, 30).get();
        connectPen();

        // The main screen offers the import; confirming downloads the pen's strokes and uploads them per page.
        PenOfflineActivity offline = Robolectric.buildActivity(PenOfflineActivity.class, nextStarted(main, PenOfflineActivity.class)).setup().get();
        popupView(R.id.tv_confirm).performClick();
        waitFor(offline::isFinishing);
        assertEquals("离线数据上传成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, Pages.page(userId, "1.7").records.get(0).dots.size());
        assertEquals(2, Pages.page(userId, "1.8").records.get(0).dots.size());
        assertTrue(Pages.page(userId, "1.8").writeIcon.endsWith(".png"));
        assertFalse(MyApplication.isUploadData);
    }

    @Test
    public void handwrittenReplyWithVoiceGoesIntoTheChat() throws Exception {
        MainActivity main = openMain("13911000008");
        connectPen();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The chat's pen plugin opens the reply board for the conversation, with the microphone.
        WriteReplyActivity.startActivity(main, "666666", BaseConstant.TYPE_PRIVATE, true);
        WriteReplyActivity reply = Robolectric.buildActivity(WriteReplyActivity.class, nextStarted(main, WriteReplyActivity.class)).setup().get();

        // Record a voice note while writing with the pen.
        reply.mBinding.layoutColorReply.findViewById(R.id.ll_color_menu_mic).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_tip_sure).performClick();
        Bitmap blank = reply.mBinding.penViewWriteReply.getScreenshot();
        pen.write(1, 5, 20, 30, 40, 30, 60, 30).get();
        waitFor(() -> !reply.mBinding.penViewWriteReply.getScreenshot().sameAs(blank));
        Thread.sleep(1100);
        reply.mBinding.layoutColorReply.findViewById(R.id.tv_color_menu_replay_finish).performClick();
        waitFor(reply::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<io.rong.imlib.model.Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "666666");
        ImageVoiceMessage sent = (ImageVoiceMessage) messages.get(messages.size() - 1).getContent();
        assertTrue(sent.getRemoteUrl().startsWith(Backend.start()));
        assertTrue(sent.getVoiceUrl().startsWith(Backend.start()));
    }

    @Test
    public void writingWithThePenInsideAChatSendsTheWritingAsAPicture() throws Exception {
        openMain("13911000009");
        connectPen();
        RongServer.publishSystemMessage("666666", UserManager.getUserId(), "RC:TxtMsg", "{\"content\":\"你好\"}", "");
        Bundle extras = new Bundle();
        extras.putString("id", "666666");
        RouteUtils.routeToConversationActivity(app, Conversation.ConversationType.PRIVATE, "666666", extras);
        MyConversationActivity chat = Robolectric.buildActivity(MyConversationActivity.class, nextStarted(null, MyConversationActivity.class)).setup().get();

        // The pen writes into the open chat: the strokes show with the send button; sending posts them as a picture.
        pen.write(1, 5, 20, 30, 40, 30, 60, 30).get();
        waitFor(() -> chat.mBinding.ivWriteCircle.isShown() && chat.mBinding.ivWriteCircle.getHeight() > 0);
        assertTrue(AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(1, 5).isEmpty());
        chat.mBinding.ivWriteCircle.performClick();
        waitFor(() -> {
            List<io.rong.imlib.model.Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "666666");
            return messages.get(messages.size() - 1).getContent() instanceof io.rong.message.ImageMessage;
        });
        assertEquals(View.GONE, chat.mBinding.ivWriteCircle.getVisibility());
        List<io.rong.imlib.model.Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "666666");
        io.rong.message.ImageMessage sent = (io.rong.message.ImageMessage) messages.get(messages.size() - 1).getContent();
        assertTrue(ink(BitmapFactory.decodeFile(sent.getLocalUri().getPath())) > 0);
    }
}
