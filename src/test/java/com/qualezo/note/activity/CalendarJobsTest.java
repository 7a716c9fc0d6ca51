/*
 * Drives the calendar screens of signed-in users and checks what Schedules, Tasks and the screens
 * show. A test signs in through the code login, opens the MainActivity that login started and
 * switches to the calendar tab. Schedules are made on CreateCalendarActivity, whose pickers, place
 * screen, handwriting screen and contact screen are opened from the intents it starts and answered
 * back with receiveResult. Results are read from the Schedules map or by tapping today's cell in
 * the month grid. Background work is awaited with waitFor polls or by idling the main looper.
 * Several tests sign in more than one phone, and the main screen opened or reloaded last acts for
 * the user UserManager holds at that moment.
 */
package com.qualezo.note.activity;

import static com.qualezo.note.activity.AccountJobsTest.open;
import static com.qualezo.note.Sandbox.waitFor;

import com.qualezo.note.Sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.CalendarServerBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.presenter.CalendarPresenter;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.service.LocationService;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.note.widget.ItemSetting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tqltech.tqlpencomm.PenCommAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import stub.backend.Account;
import stub.backend.Contacts;
import stub.backend.Backend;
import stub.backend.Schedules;
import stub.backend.Tasks;
import stub.backend.Teams;

/**
 * The calendar jobs from the calendar tab and the schedule screens, through presenters, models and requests to the
 * backend and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    @Before
    public void startBackend() {
        // The sandbox is reset and the backend started before every test, as in AccountJobsTest.
        Sandbox.fresh();
        Backend.start();
        // Agreeing to the privacy policy starts the IM SDK, as the consent dialog does.
        SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
        // Called directly after the consent flag is set, in the order the dialog's agree click
        // produces. The notice, card and feedback paths then have an IM client.
        MyApplication.getInstance().initRongSdk();
    }

    /** Signs the phone in on the code login screen and opens the main screen that the login starts. */
    private static MainActivity signIn(String phone) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        AccountJobsTest.logIn(login, phone);
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Profile and other screens may be queued before MainActivity; they are skipped. If no
        // MainActivity intent was started, the queue runs out and the null intent fails the test.
        while (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(login).getNextStartedActivity();
        }
        MainActivity main = open(MainActivity.class, next);
        main.findViewById(R.id.group_calendar).performClick();
        // The calendar view is built only after the tab is tapped, so the helper returns once it
        // is actually shown.
        waitFor(() -> main.findViewById(R.id.calendar_view).isShown());
        return main;
    }

    /** The activity of that class that the screen started next, built from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents without a component (implicit system actions) or of other classes are popped and
        // dropped. A later call will not see them.
        while (intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return open(cls, intent);
    }

    /** Opens the picker that the row starts for a result, taps its item and hands the result back. */
    private static void pick(Activity from, View row, int item) {
        row.performClick();
        // peek leaves the request in the queue, so next() can still find and consume it, while the
        // request is kept for receiveResult.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        SelectLevelActivity picker = next(from, SelectLevelActivity.class);
        RecyclerView list = picker.findViewById(R.id.rv_select_level);
        list.measure(0, 0);
        // A RecyclerView creates no child views until it is measured and laid out. Without this,
        // getChildAt would return null.
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(item).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result code and data are delivered to the caller's onActivityResult against
        // the original request.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps today's cell in the month grid (weeks start on Sunday, a 32dp week bar over six rows). */
    private static void tapToday(View calendarView) {
        Calendar today = Calendar.getInstance();
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Today's index in a Sunday-first grid. For example, if the 1st falls on a Wednesday
        // (DAY_OF_WEEK 4, so offset 3) and today is the 10th, the index is 3 + 9 = 12: column 5,
        // row 1.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + today.get(Calendar.DAY_OF_MONTH) - 1;
        float bar = 32 * calendarView.getResources().getDisplayMetrics().density;
        float x = calendarView.getWidth() / 7f * (index % 7 + 0.5f);
        // The point is the centre of that cell. The x is column + 0.5 sevenths of the width, and
        // the y is the bar height plus row + 0.5 sixths of the rest.
        float y = bar + (calendarView.getHeight() - bar) / 6f * (index / 7 + 0.5f);
        long time = SystemClock.uptimeMillis();
        calendarView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart make a tap rather than a drag.
        calendarView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps today until the calendar's reload has marked it; the rows of the day's popup. */
    private static ViewGroup dayPopup(MainActivity main) {
        // A one-element array lets the lambda hand out the rows it found.
        ViewGroup[] rows = new ViewGroup[1];
        waitFor(() -> {
            tapToday(main.findViewById(R.id.calendar_view));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            rows[0] = popup.getContentView().findViewById(R.id.ll_calendar);
            // Each try dismisses its popup so the next tap opens a fresh one. The polling
            // continues until the asynchronous reload has put rows in it.
            popup.dismiss();
            return rows[0] != null && rows[0].getChildCount() > 0;
        });
        return rows[0];
    }

    private static Schedules.Schedule titled(String title) {
        // Returns the first match in the map's iteration order, which matters only if two
        // schedules share a title.
        for (Schedules.Schedule s : Schedules.SCHEDULES.values()) {
            if (s.title.equals(title)) return s;
        }
        throw new AssertionError("no schedule " + title);
    }

    private static Schedules.Schedule onlySchedule(String phone) {
        String id = Account.byPhone(phone).id;
        Schedules.Schedule found = null;
        for (Schedules.Schedule s : Schedules.SCHEDULES.values()) {
            if (s.sponsorId.equals(id)) {
                // Fails the test if the user sponsored two schedules. It returns null when they
                // sponsored none.
                assertNull(found);
                found = s;
            }
        }
        return found;
    }

    /** Fills in a new schedule from the calendar tab's add button and saves it. */
    private static CreateCalendarActivity create(MainActivity main, String title) {
        main.findViewById(R.id.iv_add_calendar).performClick();
        CreateCalendarActivity create = next(main, CreateCalendarActivity.class);
        create.mBinding.etCreateCalendarTitle.setText(title);
        return create;
    }

    private static void save(CreateCalendarActivity create) {
        // Saving is a tap on the title bar's save button. The helper waits only for the screen to
        // finish.
        create.findViewById(R.id.tv_title_save).performClick();
        waitFor(create::isFinishing);
    }

    @Test
    public void aScheduleCreatedFromTheCalendarMarksItsDayWhosePopupOpensTheDetail() {
        MainActivity main = signIn("13914000001");
        CreateCalendarActivity create = create(main, "周会");
        // The start's hour wheel turned one hour back (forward at midnight); the end follows half an hour later.
        long start = TimeUtil.getLongTime(create.mBinding.itemStart.getTip2());
        create.mBinding.itemStart.performClick();
        PopupWindow date = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View hour = date.getContentView().findViewById(com.bigkoo.pickerview.R.id.hour);
        // One hour back, except in the 0 o'clock hour, where the wheel is turned one hour forward
        // instead.
        int step = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0 ? 1 : -1;
        hour.measure(0, 0);
        // The measured height is taken as five rows, and the touch starts at the wheel's centre.
        float item = hour.getMeasuredHeight() / 5f, y = hour.getMeasuredHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        hour.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moving by -step rows rolls the wheel by step hours. For step -1 the finger moves down
        // one row.
        hour.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 10, y - step * item, 0));
        hour.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 10, y - step * item, 0));
        date.getContentView().findViewById(R.id.tv_popup_date_sure).performClick();
        assertEquals(TimeUtil.getDateWithMinute(start + step * 3600000L), create.mBinding.itemStart.getTip2());
        // For example, a start of 14:20 with step -1 becomes 13:20 (3600000 ms is one hour), and
        // the end becomes 13:50, 1800000 ms (30 minutes) later.
        assertEquals(TimeUtil.getDateWithMinute(start + step * 3600000L + 1800000L), create.mBinding.itemEnd.getTip2());
        // Picker positions 0, 2 and 3 are checked below as urgentLevel 0, repeatLevel 2 and
        // remindTime "15分钟前".
        pick(create, create.mBinding.itemLevel, 0);
        pick(create, create.mBinding.itemRepeat, 2);
        pick(create, create.mBinding.itemRemind, 3);
        create.mBinding.etCreateCalendarDescription.setText("带上周报");
        save(create);

        Schedules.Schedule s = onlySchedule("13914000001");
        assertEquals("周会", s.title);
        assertEquals(0, s.urgentLevel);
        assertEquals(2, s.repeatLevel);
        assertEquals("15分钟前", s.remindTime);
        assertEquals("带上周报", s.content);
        // No place was chosen, so the stored position is the empty string.
        assertEquals("", s.position);
        // The stored start is the text the start row shows.
        assertEquals(create.mBinding.itemStart.getTip2(), s.startTime);

        ViewGroup rows = dayPopup(main);
        // The new schedule is the only one the user sponsored, so today's popup has one row.
        assertEquals(1, rows.getChildCount());
        assertEquals("周会", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_popup_calendar_title)).getText().toString());
        rows.getChildAt(0).performClick();

        CalendarDetailActivity detail = next(main, CalendarDetailActivity.class);
        waitFor(() -> "周会".equals(detail.mBinding.tvCalendarDetailTitle.getText().toString()));
        assertEquals("带上周报", detail.mBinding.tvCalendarDetailContent.getText().toString());
        // Delete is shown here because the signed-in user sponsored the schedule.
        assertTrue(detail.mBinding.tvCalendarDetailDelete.isShown());
    }

    @Test
    public void theOrganiserEditsTheScheduleThenDeletesIt() {
        MainActivity main = signIn("13914000002");
        CreateCalendarActivity create = create(main, "晨读");
        // The click goes to the switch inside the all-day row, not to the row itself.
        create.mBinding.itemAllDay.findViewById(R.id.switch_item_setting_with_switch).performClick();
        save(create);
        Schedules.Schedule s = onlySchedule("13914000002");
        assertEquals(1, s.isAllDay);
        // An all-day schedule stores a start of ten characters.
        assertEquals(10, s.startTime.length());

        CalendarDetailActivity.startActivity(main, s.id);
        CalendarDetailActivity detail = next(main, CalendarDetailActivity.class);
        // The edit button appears only after the detail has loaded and found the user to be the
        // sponsor.
        waitFor(() -> detail.mBinding.tvCalendarDetailEdit.isShown());
        detail.mBinding.tvCalendarDetailEdit.performClick();
        CreateCalendarActivity edit = next(detail, CreateCalendarActivity.class);
        assertEquals("晨读", edit.mBinding.etCreateCalendarTitle.getText().toString());
        edit.mBinding.etCreateCalendarTitle.setText("晨读打卡");
        save(edit);
        assertEquals("晨读打卡", onlySchedule("13914000002").title);
        // Editing only the title keeps the all-day flag.
        assertEquals(1, onlySchedule("13914000002").isAllDay);

        // The detail can also be opened straight from an intent carrying the schedule's "id".
        CalendarDetailActivity again = open(CalendarDetailActivity.class, new Intent().putExtra("id", s.id));
        waitFor(() -> again.mBinding.tvCalendarDetailDelete.isShown());
        again.mBinding.tvCalendarDetailDelete.performClick();
        waitFor(again::isFinishing);
        assertNull(onlySchedule("13914000002"));

        // A card of the deleted schedule opens a detail that says so.
        open(CalendarDetailActivity.class, new Intent().putExtra("id", s.id));
        // Opening a deleted id shows the server's error text in a toast; the polling continues
        // until that toast appears.
        waitFor(() -> "Server Data Error:日程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void repeatedSchedulesFallOnTheirDaysOfLaterMonths() {
        MainActivity main = signIn("13914000006");
        CreateCalendarActivity weekly = create(main, "每周例会");
        // Repeat position 2 is the one the month check below expects to recur on today's weekday.
        pick(weekly, weekly.mBinding.itemRepeat, 2);
        save(weekly);
        save(create(main, "一次"));

        Calendar start = Calendar.getInstance();
        Calendar next = (Calendar) start.clone();
        next.add(Calendar.MONTH, 1);
        // A raw Map array carries the presenter's answer out of the anonymous view.
        Map<String, CalendarServerBean.Bean>[] month = new Map[1];
        new CalendarPresenter(new com.qualezo.note.view.CalendarView() {
            @Override
            public void getDataSuccess(CalendarServerBean bean) {
                month[0] = bean.getData();
            }

            @Override
            public void getDataFailure(String errorMsg) {
            }
        }).getCalendarData(next.get(Calendar.YEAR) + "", next.get(Calendar.MONTH) + 1 + "", true);
        waitFor(() -> month[0] != null);
        for (int d = 1; d <= next.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            next.set(Calendar.DAY_OF_MONTH, d);
            // Day keys are year-month-day with no zero padding. For example, day 5 of month 3 is
            // "<year>-3-5".
            CalendarServerBean.Bean day = month[0].get(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-" + d);
            boolean weekday = next.get(Calendar.DAY_OF_WEEK) == start.get(Calendar.DAY_OF_WEEK);
            // Next month, each day on today's weekday holds exactly the weekly schedule, and every
            // other day holds none. The one-off schedule appears on no day.
            assertEquals(weekday ? 1 : 0, day == null ? 0 : day.getScheduleList().size());
            if (weekday) assertEquals("每周例会", day.getScheduleList().get(0).getTitle());
        }
    }

    /** Runs the LocationService that the screen started, as Android would. */
    private static void runLocationService(Activity from) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // The service is run by hand with start id 1, since Robolectric does not run started
        // services by itself.
        LocationService service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1).get();
        // The location answer is ready only once the service has stopped itself. Idling then
        // delivers what it posted to the screen.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePlaceIsTheDevicesLocationPickedOnThePlaceScreen() {
        MainActivity main = signIn("13914000004");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The known GPS fix and the granted permission are what the location service reads.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        CreateCalendarActivity create = create(main, "外出");
        runLocationService(create);
        // The fix is shown as latitude and longitude with five decimals each.
        assertEquals("31.23000, 121.47000", create.mBinding.itemPlace.getTip2());

        create.mBinding.itemPlace.performClick();
        Intent request = shadowOf(create).peekNextStartedActivityForResult().intent;
        SearchPlaceActivity place = next(create, SearchPlaceActivity.class);
        runLocationService(place);
        assertEquals("31.23000, 121.47000", place.mBinding.tvSearchPlaceLocation.getText().toString());
        place.mBinding.etSearchPlace.setText("图书馆");
        place.findViewById(R.id.tv_title_save).performClick();
        // The place screen's result carries the typed name back to the create screen's place row.
        shadowOf(create).receiveResult(request, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("图书馆", create.mBinding.itemPlace.getTip2());
        save(create);
        assertEquals("图书馆", onlySchedule("13914000004").position);

        // Editing keeps the stored place when the device's location arrives.
        CalendarDetailActivity.startActivity(main, onlySchedule("13914000004").id);
        CalendarDetailActivity detail = next(main, CalendarDetailActivity.class);
        waitFor(() -> detail.mBinding.tvCalendarDetailEdit.isShown());
        detail.mBinding.tvCalendarDetailEdit.performClick();
        CreateCalendarActivity edit = next(detail, CreateCalendarActivity.class);
        // The location service still runs on the edit screen, but the stored place is kept.
        runLocationService(edit);
        assertEquals("图书馆", edit.mBinding.itemPlace.getTip2());
    }

    @Test
    public void aHandwrittenDescriptionIsUploadedWithTheSchedule() throws Exception {
        MainActivity main = signIn("13914000005");
        CreateCalendarActivity create = create(main, "手写说明");
        // The printed book the pen writes on is in the local book library.
        AppDatabase.getInstance().bookLibraryDao().insertWrap(new BookLibrary("cal-book", "p", 14, 1, 10, "qr", "ip", 445, 637));
        PenCommAgent pen = PenCommAgent.GetInstance(main);
        // The pen is connected before the handwriting screen opens, and the connection is awaited
        // below.
        MyApplication.getInstance().deviceConnect("pen", PenCommAgent.VIRTUAL_PEN_MAC);
        try {
            waitFor(MyApplication.getInstance()::isDeviceConnected);
            create.mBinding.ivCreateCalendarWrite.performClick();
            Intent request = shadowOf(create).peekNextStartedActivityForResult().intent;
            WriteReplyActivity write = next(create, WriteReplyActivity.class);
            // The test waits for the write to complete, then idles the main looper so the strokes
            // reach the open screen.
            pen.write(14, 2, 10, 10, 40, 30).get();
            shadowOf(Looper.getMainLooper()).idle();
            write.findViewById(R.id.tv_color_menu_replay_finish).performClick();
            waitFor(write::isFinishing);
            shadowOf(create).receiveResult(request, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        } finally {
            // Disconnecting in finally keeps a failed step from leaving the pen connected.
            MyApplication.getInstance().deviceDisConnect(PenCommAgent.VIRTUAL_PEN_MAC);
        }
        // Once a drawing is attached, the text description field is hidden.
        assertFalse(create.mBinding.etCreateCalendarDescription.isShown());
        save(create);
        String details = onlySchedule("13914000005").details;
        // A details URL under BASE_URL shows that the drawing was uploaded with the schedule.
        assertTrue(details, details.startsWith(GlobalUrl.BASE_URL));

        // Renamed from its detail without redrawing, the schedule keeps its drawing.
        dayPopup(main).getChildAt(0).performClick();
        CalendarDetailActivity detail = next(main, CalendarDetailActivity.class);
        waitFor(() -> detail.mBinding.tvCalendarDetailEdit.isShown());
        detail.mBinding.tvCalendarDetailEdit.performClick();
        CreateCalendarActivity edit = next(detail, CreateCalendarActivity.class);
        edit.mBinding.etCreateCalendarTitle.setText("手写说明二");
        save(edit);
        assertEquals("手写说明二", onlySchedule("13914000005").title);
        // Renaming without redrawing leaves the stored details URL as it was.
        assertEquals(details, onlySchedule("13914000005").details);
    }

    /**
     * The participant (signed in first, their calendar left open) and the sponsor are friends; the sponsor publishes
     * a schedule with the participant picked on the contact screen; then the participant signs in again and receives
     * it through IM. Returns the participant's first main screen.
     */
    private static MainActivity publishToAFriend(String sponsorPhone, String participantPhone, String title) {
        // The participant signs in first so their main screen stays open on the calendar while the
        // sponsor becomes the saved user.
        MainActivity participantMain = signIn(participantPhone);
        signIn(sponsorPhone);
        Contacts.befriend(Account.byPhone(sponsorPhone).id, Account.byPhone(participantPhone).id);
        // Opened after the sponsor's sign-in, this main screen acts for the sponsor.
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.group_contact).performClick();
        RecyclerView contacts = main.findViewById(R.id.rv_fragment_contact);
        // The contact list must hold the new friend before the contact picker is used, or there
        // would be no row to tap.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) contacts.getAdapter()).getData().size() == 1);
        main.findViewById(R.id.group_calendar).performClick();
        // A schedule sent to nobody, which the search test later finds.
        save(create(main, "私事"));

        CreateCalendarActivity create = create(main, title);
        create.mBinding.tvJoiner.performClick();
        Intent request = shadowOf(create).peekNextStartedActivityForResult().intent;
        SelectContactActivity select = next(create, SelectContactActivity.class);
        RecyclerView list = select.mBinding.rvSelectContact;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The first contact row is the only friend.
        list.getChildAt(0).findViewById(R.id.cl_item_member_list).performClick();
        select.findViewById(R.id.tv_title_save).performClick();
        shadowOf(create).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(1, create.mBinding.rvJoiner.getAdapter().getItemCount());
        save(create);
        assertEquals(Collections.singleton(Account.byPhone(participantPhone).id), titled(title).participants);
        // While the sponsor is the saved user, the participant's still-open calendar shows both of
        // the sponsor's schedules for today.
        waitFor(() -> dayPopup(participantMain).getChildCount() == 2);

        // Signing the participant in again makes them the saved user, so the IM notice can reload
        // their open calendar.
        signIn(participantPhone);
        return participantMain;
    }

    @Test
    public void aParticipantsCalendarReloadsOnTheImNoticeAndTheyRefuseFromTheCard() {
        MainActivity participantMain = publishToAFriend("13914000010", "13914000011", "家长会");
        // The IM notice's broadcast (CODE_CALENDAR_MESSAGE) made the open calendar reload its month as the
        // participant's: the sponsor's own schedule is gone.
        waitFor(() -> dayPopup(participantMain).getChildCount() == 1);
        assertEquals("家长会", ((TextView) dayPopup(participantMain).getChildAt(0)
                .findViewById(R.id.tv_item_popup_calendar_title)).getText().toString());

        String sponsor = Account.byPhone("13914000010").id;
        // Opens the private chat with the sponsor, where the schedule card arrives.
        RouteUtils.routeToConversationActivity(participantMain, Conversation.ConversationType.PRIVATE, sponsor, null);
        MyConversationActivity chat = next(participantMain, MyConversationActivity.class);
        // Idling lets the conversation load and bind its messages before the card is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("主题：家长会", ((TextView) chat.findViewById(R.id.tv_item_message_calendar_theme)).getText().toString());
        TextView refuse = chat.findViewById(R.id.tv_btn);
        assertEquals("拒绝", refuse.getText().toString());
        refuse.performClick();
        // The button text changes only after the refusal has been answered, so the test polls for
        // it.
        waitFor(() -> "已拒绝".equals(refuse.getText().toString()));
        // The participant's id is stored as the only refusal.
        assertEquals(Collections.singleton(Account.byPhone("13914000011").id), titled("家长会").refused);
    }

    /** The search screen, from the calendar tab's title. */
    private static SearchActivity search(MainActivity main) {
        // The search is opened from the icon in the calendar tab's title bar.
        main.findViewById(R.id.layout_title_calendar).findViewById(R.id.iv_title_main_icon).performClick();
        return next(main, SearchActivity.class);
    }

    /** Searches; the detail that the only result opens. */
    private static CalendarDetailActivity searchAndOpen(SearchActivity search, String word, String title) {
        search.mBinding.etSearch.setText(word);
        RecyclerView results = search.mBinding.rvSearch;
        // Typing runs the search asynchronously, so the helper waits for exactly one result.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        assertEquals(title, ((TextView) results.getChildAt(0).findViewById(R.id.tv_item_find_message_name)).getText().toString());
        results.getChildAt(0).findViewById(R.id.cl_item_find_message).performClick();

        CalendarDetailActivity detail = next(search, CalendarDetailActivity.class);
        waitFor(() -> title.equals(detail.mBinding.tvCalendarDetailTitle.getText().toString()));
        return detail;
    }

    @Test
    public void searchFromTheCalendarFindsTheScheduleCardAndOpensItsDetail() {
        MainActivity participantMain = publishToAFriend("13914000012", "13914000013", "春游");
        CalendarDetailActivity detail = searchAndOpen(search(participantMain), "春", "春游");
        // Only the sponsor may edit or delete.
        assertFalse(detail.mBinding.tvCalendarDetailEdit.isShown());
        assertFalse(detail.mBinding.tvCalendarDetailDelete.isShown());

        // The sponsor finds their own schedule that went to nobody, and this one once, from their calendar and the card sent.
        SearchActivity search = search(signIn("13914000012"));
        search.mBinding.etSearch.setText("私");
        waitFor(() -> search.mBinding.rvSearch.getAdapter().getItemCount() == 1);
        search.mBinding.etSearch.setText("春");
        // No wait is used here: a count of 1 holds both for the old "私" result and for the new
        // one. searchAndOpen then waits and checks the title.
        assertEquals(1, search.mBinding.rvSearch.getAdapter().getItemCount());
        assertTrue(searchAndOpen(search, "春", "春游").mBinding.tvCalendarDetailEdit.isShown());
    }

    @Test
    public void aDayWithTasksToReviewOpensItsTasksInTwoTabs() {
        // The student signs in first only to create their account; the teacher signs in after.
        signIn("13914000021");
        signIn("13914000020");
        Account.User teacher = Account.byPhone("13914000020");
        Account.User student = Account.byPhone("13914000021");
        Teams.Team team = Teams.create(teacher, "一班", 1);
        Teams.join(team, student.id, Teams.MEMBER);
        Tasks.submit(student, "b1", "1", team.id, "");
        // The second submission is marked as corrected by the teacher, so the two tasks land in
        // different tabs.
        Tasks.submit(student, "b1", "2", team.id, "").corrected.add(teacher.id);
        // The main screen loads the month when it opens: the teacher opens it once the tasks are in.
        MainActivity main = signIn("13914000020");
        main.findViewById(R.id.group_note).performClick();
        // Leaving the calendar tab and coming back shows the month loaded with the tasks.
        main.findViewById(R.id.group_calendar).performClick();

        Intent[] started = new Intent[1];
        waitFor(() -> {
            tapToday(main.findViewById(R.id.calendar_view));
            started[0] = shadowOf(main).getNextStartedActivity();
            // Today's cell is tapped until it starts the comment screen.
            return started[0] != null && CommentActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        CommentActivity comments;
        // The tasks' answer comes after the screen has laid out its tabs, as over a network.
        synchronized (Tasks.class) {
            // Holding the Tasks class lock while the screen is built keeps an answer that also
            // locks on Tasks from arriving before the tabs exist.
            comments = open(CommentActivity.class, started[0]);
        }
        waitFor(() -> rows(comments).getAdapter().getItemCount() == 1);
        assertEquals(student.name, ((TextView) row(rows(comments), 0).findViewById(R.id.tv_item_comment_name)).getText().toString());
        // The first tab lists the submission not yet corrected, with an empty status.
        assertEquals("", ((TextView) row(rows(comments), 0).findViewById(R.id.tv_item_comment_status)).getText().toString());

        comments.mBinding.tabComment.getTabAt(1).select();
        waitFor(() -> rows(comments).getAdapter().getItemCount() == 1);
        // The second tab lists the submission marked as corrected, shown as "批改中".
        assertEquals("批改中", ((TextView) row(rows(comments), 0).findViewById(R.id.tv_item_comment_status)).getText().toString());
        row(rows(comments), 0).findViewById(R.id.ll_item_comment).performClick();
        assertEquals(CommentDetailActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list of the comment screen's current tab. */
    private static RecyclerView rows(CommentActivity comments) {
        int tab = comments.mBinding.vpComment.getCurrentItem();
        // The ViewPager's current position indexes the fragment manager's list, which assumes the
        // fragments were added in tab order.
        return ((View) comments.getSupportFragmentManager().getFragments().get(tab).getView()).findViewById(R.id.rv_comment_fragment);
    }

    private static View row(RecyclerView list, int index) {
        list.measure(0, 0);
        // A fixed layout makes the RecyclerView bind its rows so getChildAt returns a view.
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(index);
    }

    @Test
    public void aScheduleWithoutATitleIsNotSent() {
        MainActivity main = signIn("13914000003");
        CreateCalendarActivity create = create(main, "");
        create.findViewById(R.id.tv_title_save).performClick();
        // An empty title stops the save on the screen with a toast.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // No request reached the backend, so the user has no schedule, and the user is still
        // signed in.
        assertNull(onlySchedule("13914000003"));
        assertEquals("13914000003", UserManager.getUserPhone());
    }
}
