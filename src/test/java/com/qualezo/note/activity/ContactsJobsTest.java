/*
 * Drives the contact, friend-request, team and group-chat flows end to end under Robolectric:
 * screens are built from intents, tapped through their bindings, and checked against the app's
 * views and the stub backend's records (Account, Contacts, Teams, Books). Before each test the
 * sandbox is reset, the backend is started and the privacy dialog is agreed. After each test every
 * screen opened through open or opened is torn down. Switching user is done by calling signIn
 * again, so the last call decides whose session the next screen uses. Requests answer
 * asynchronously, so state is awaited with Sandbox.waitFor rather than asserted right after a tap.
 */
package com.qualezo.note.activity;

import static com.qualezo.note.Sandbox.waitFor;

import com.qualezo.note.Sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.fragment.MyCreateFragment;
import com.qualezo.note.fragment.NoteFragment;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.util.QRCodeUtil;
import com.qualezo.picture.PictureSelectorActivity;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.rong.imkit.IMCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import stub.backend.Account;
import stub.backend.Backend;
import stub.backend.Books;
import stub.backend.Contacts;
import stub.backend.Teams;

/**
 * The contact jobs from the screens the user taps, through presenters and requests to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    /**
     * Controllers of every screen this test built through open or opened, in build order. It is
     * static so the static helpers, some of them called with other tests' screens, can register
     * into it. closeScreens empties it after each test, so it only ever holds the current test's
     * screens.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Screens opened here are closed, so they stop answering events and requests. */
    @After
    public void closeScreens() {
        // Walks backwards so the screen built last, often started from an earlier one, is torn
        // down before the screen that started it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                // ActivityController needs the lifecycle steps in this order. A screen that
                // already finished and was destroyed throws here, and the catch below skips it so
                // the loop still reaches the rest.
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already gone
            }
        }
        // Without this the next test would try to destroy screens that are already gone.
        OPENED.clear();
    }

    /** The backend stand-in runs and the user agrees to the privacy policy on the first start's dialog (which starts the IM). */
    @Before
    public void startBackendAndAgree() throws ReflectiveOperationException {
        // The order is kept as written: the sandbox is reset first, then the backend runs, and
        // only then is any screen built that may send a request.
        Sandbox.fresh();
        Backend.start();
        // The type extra of 1 makes DialogActivity show the first-start dialog that the method
        // comment describes.
        open(DialogActivity.class, new Intent().putExtra("type", 1));
        // The dialog comes from ShadowDialog, not from the activity, because the activity shows it
        // on its own during setup.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        // Checks that the click stored the agreement before any test goes on to log in.
        assertTrue(SharedPreferenceUtils.isAgreePrivacy(MyApplication.getInstance()));
    }

    /**
     * setup moves the new activity through create, start and resume. The returned activity is
     * ready to tap, and its controller is kept in OPENED for teardown.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return opened(Robolectric.buildActivity(cls, intent)).setup().get();
    }

    /**
     * Returns the same controller it was given, so a call can be chained. Tests use it directly
     * when they need the controller itself, for example to pause and resume a screen.
     */
    static <T extends ActivityController<?>> T opened(T controller) {
        OPENED.add(controller);
        return controller;
    }

    /** The activity the screen started last, built as Android would start it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be fetched only once. If nothing was started, the result is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with a readable message when the screen started something other than the expected
        // class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Signs the phone in on the code login screen (registering it the first time) and names the user. */
    static void signIn(String phone, String name) {
        // A new login screen is built for each sign-in; AccountJobsTest.logIn runs the code-login
        // steps on it.
        LoginActivity login = open(LoginActivity.class, new Intent());
        AccountJobsTest.logIn(login, phone);
        // The display name is written straight into the stub's account record, not entered through
        // any screen.
        Account.byPhone(phone).name = name;
    }

    /** The row view of the adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        // RecyclerView only binds rows after it is measured and laid out. An exact 720 by 4000
        // size gives it room to bind every row these tests reach. findViewHolderForAdapterPosition
        // returns null for a position that was not laid out, and then itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // The layout is redone on every call, so a row reflects the adapter's data as it is now,
        // after filtering or reloading.
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        // The id must name a TextView inside the view; any other view type fails the cast.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** From the add-contact screen chosen in the contact tab's way, by phone: finds the user and asks to be friends. */
    private static void requestFriend(String friendPhone, String friendName) {
        AddFriendByPhoneActivity add = open(AddFriendByPhoneActivity.class, new Intent());
        // Types the phone number into the search field of the add-by-phone screen.
        add.mBinding.etPersonalPageApply.setText(friendPhone);
        add.mBinding.tvPersonalPageApply.performClick();
        // The Add button only appears once the lookup has answered with a user.
        waitFor(() -> add.mBinding.tvPersonalPageAdd.getVisibility() == View.VISIBLE);
        assertEquals(friendName, add.mBinding.tvPersonalPageName.getText().toString());
        add.mBinding.tvPersonalPageAdd.performClick();
        // After sending, the screen finishes itself, so this wait is how the test knows the
        // request went out.
        waitFor(add::isFinishing);
    }

    @Test
    public void friendRequestsByPhoneAreAcceptedAndTheContactsListInPinyinOrder() {
        // The receiver is registered first so the three later requests can find that phone. Each
        // following signIn switches the session to a requester before it asks.
        signIn("13912000001", "赵一");
        signIn("13912000002", "王五");
        requestFriend("13912000001", "赵一");
        signIn("13912000003", "李四");
        requestFriend("13912000001", "赵一");
        signIn("13912000004", "刘六");
        requestFriend("13912000001", "赵一");

        // Signing in again as the receiver makes the main screen below load that user's requests
        // and contacts.
        signIn("13912000001", "赵一");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.group_contact).performClick();
        RecyclerView contacts = main.findViewById(R.id.rv_fragment_contact);
        // The adapter is kept because the contact tab's header, which holds the new-contact entry
        // and the search entry, belongs to it.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) contacts.getAdapter();
        View newContact = adapter.getHeaderLayout().findViewById(R.id.item_contact_head_new_contact);
        TextView badge = newContact.findViewById(R.id.tv_item_contact_count);
        // The badge counts the three pending requests. It is awaited because the count arrives by
        // request.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));

        newContact.performClick();
        // This is checked right after the tap, before the requests screen opens, so tapping the
        // entry itself hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
        NewContactActivity requests = next(main, NewContactActivity.class);
        RecyclerView rows = requests.mBinding.rvNewContact;
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The request made last, by the user ending 04, is on top, so this list shows the newest
        // request first.
        assertEquals("刘六", text(row(rows, 0), R.id.tv_item_new_contact_name));
        // In a filtered list, Delete and Agree act on the request of the row tapped.
        requests.mBinding.search.setText("李");
        requests.mBinding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filter applies on the search action, and the count is checked at once, with no
        // request in between.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("李四", text(row(rows, 0), R.id.tv_item_new_contact_name));
        // Delete is tapped on row 0 of the filtered list, so it must remove the matching user's
        // request, not the request at position 0 of the full list.
        row(rows, 0).findViewById(R.id.tv_item_new_contact_delete).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // Clearing the text restores the full list without a search action: the next assert does
        // not wait.
        requests.mBinding.search.setText("");
        // Two requests are left, still newest first: the user ending 04, then the user ending 02.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("刘六", text(row(rows, 0), R.id.tv_item_new_contact_name));
        assertEquals("王五", text(row(rows, 1), R.id.tv_item_new_contact_name));
        requests.mBinding.search.setText("王");
        requests.mBinding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, rows.getAdapter().getItemCount());
        // On the first pass the filtered row 0 is the user ending 02. Once the filter is cleared
        // at the end of that pass, row 0 of the full list is the user ending 04, so the second
        // pass agrees to that user.
        for (String name : new String[]{"王五", "刘六"}) {
            View agree = row(rows, 0).findViewById(R.id.tv_item_new_contact_agree);
            agree.performClick();
            // The captured button hides once the agreement succeeds, and that is the sign the
            // backend answered.
            waitFor(() -> !agree.isShown());
            // Each agreement also opens the new friend's page; its userId extra is mapped back to
            // a name through the stub's USERS table.
            Intent page = shadowOf(requests).getNextStartedActivity();
            assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(name, Account.USERS.get(page.getStringExtra("userId")).name);
            requests.mBinding.search.setText("");
        }

        // The contact tab's data now holds the two accepted friends. It does not hold the deleted
        // requester.
        waitFor(() -> adapter.getData().size() == 2);
        List<String> shown = new ArrayList<>();
        for (Object contact : adapter.getData()) {
            // Joins each contact's sort letter and name, so the order and the letters are checked
            // in one comparison.
            shown.add(((ContactBean.DataBean) contact).getSortLetters() + ((ContactBean.DataBean) contact).getName());
        }
        // The contacts are grouped by pinyin initial, so the user ending 04 under L comes before
        // the user ending 02 under W.
        assertEquals(List.of("L刘六", "W王五"), shown);
        assertTrue(main.findViewById(R.id.side_bar).isShown());
        // Adapter positions count the header first. Data index 1 is therefore position 2: header
        // 0, then L at 1, then W at 2.
        assertEquals("王五", text(row(contacts, 2), R.id.tv_item_contact_name));

        adapter.getHeaderLayout().findViewById(R.id.tv_layout_contact_head_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        search.mBinding.etSearch.setText("王");
        // Search runs on text change, without a search action, and its result arrives
        // asynchronously.
        waitFor(() -> search.mBinding.rvSearch.getAdapter().getItemCount() == 1);
        row(search.mBinding.rvSearch, 0).findViewById(R.id.cl_item_find_message).performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        // The matching contact row opens that friend's page, keyed by the friend's stub id.
        assertEquals(Account.byPhone("13912000002").id, page.getStringExtra("userId"));

        // Another user's request, made meanwhile on that user's own device, shows on the open tab's badge at once.
        requestFriendAs("13912000005", "13912000001");
        // The badge goes from hidden to 1 on the tab that is already open, without any tap or
        // reload by the test.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
    }

    /** Another user's device: signs the phone in with a session of its own and asks the backend to befriend the other phone. */
    private static void requestFriendAs(String phone, String friendPhone) {
        // A verification code is requested first. The next call then reads that code straight from
        // the stub and logs in with it, keeping the cookie the login sets as that device's
        // session.
        post(GlobalUrl.API_GET_VERIFICATION + "?phone=" + phone, null);
        String session = post(GlobalUrl.API_LOGIN + "?phone=" + phone + "&code=" + Account.smsCode(phone), null);
        // The friend request goes out under the second device's cookie, so it comes from that user
        // and not from the app's signed-in user.
        post(GlobalUrl.API_ADD_FRIEND_BY_PHONE + "?phone=" + friendPhone, session);
    }

    /** Posts to the backend stand-in with the session cookie; answers the session it sets. */
    private static String post(String path, String cookie) {
        try {
            // The string Backend.start returns is used as the base address, and the API path is
            // appended to it.
            HttpURLConnection connection = (HttpURLConnection) new URL(Backend.start() + path).openConnection();
            connection.setRequestMethod("POST");
            // The first two calls have no session yet, so they send no cookie.
            if (cookie != null) connection.setRequestProperty("Cookie", cookie);
            // Reading the whole body completes the exchange. HttpURLConnection throws an
            // IOException here on an error status, which turns into an IllegalStateException that
            // fails the test.
            connection.getInputStream().readAllBytes();
            // This is null when the reply sets no cookie. Only the login reply's value is used.
            return connection.getHeaderField("Set-Cookie");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void addingByPhoneChecksTheNumberAndTheFriendship() {
        // The user ending 12 is registered so there is someone to find; the later signIn leaves
        // the user ending 11 signed in.
        signIn("13912000012", "乙");
        signIn("13912000011", "甲");
        AddFriendByPhoneActivity add = open(AddFriendByPhoneActivity.class, new Intent());
        add.mBinding.tvPersonalPageApply.performClick();
        // With an empty number the toast shows at once, before any lookup is sent.
        assertEquals(add.getString(R.string.input_phone_number), ShadowToast.getTextOfLatestToast());
        add.mBinding.etPersonalPageApply.setText("13912000099");
        add.mBinding.tvPersonalPageApply.performClick();
        // An unregistered number is answered with a not-found toast, and the Add button stays
        // hidden.
        waitFor(() -> add.getString(R.string.user_not_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, add.mBinding.tvPersonalPageAdd.getVisibility());
        add.mBinding.etPersonalPageApply.setText("13912000011");
        add.mBinding.tvPersonalPageApply.performClick();
        // The user's own number is found and shown by name, but Add stays hidden, so no one can
        // ask to befriend themselves.
        waitFor(() -> "甲".equals(add.mBinding.tvPersonalPageName.getText().toString()));
        assertEquals(View.GONE, add.mBinding.tvPersonalPageAdd.getVisibility());
        // A search that finds no one leaves the user found before on screen, and Add still asks that user.
        add.mBinding.etPersonalPageApply.setText("13912000012");
        add.mBinding.tvPersonalPageApply.performClick();
        waitFor(() -> add.mBinding.tvPersonalPageAdd.getVisibility() == View.VISIBLE);
        // The earlier not-found toast is still the latest one. Without this reset, the wait below
        // would pass before the new lookup answered.
        ShadowToast.reset();
        add.mBinding.etPersonalPageApply.setText("13912000098");
        add.mBinding.tvPersonalPageApply.performClick();
        waitFor(() -> add.getString(R.string.user_not_found).equals(ShadowToast.getTextOfLatestToast()));
        // Add is tapped after the failed lookup, so the request goes to the user ending 12, who is
        // still shown.
        add.mBinding.tvPersonalPageAdd.performClick();
        waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.friend_request_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeamIsCreatedAndJoinedByItsCodeAndTheActiveTeamSwitches() {
        signIn("13912000022", "钱二");
        signIn("13912000021", "孙一");
        // Created from the left menu's team grid (its add item after the personal team), the team shows there at once.
        MainActivity creator = open(MainActivity.class, new Intent());
        RecyclerView grid = creator.findViewById(R.id.rcv_team_contrainer);
        // Before any team exists the grid holds three entries, and position 1 opens the
        // create-or-join screen.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        row(grid, 1).performClick();
        CreateOrJoinTeamActivity create = next(creator, CreateOrJoinTeamActivity.class);
        create.mBinding.tvCreateTeam.performClick();
        // An empty team name is refused with a toast and nothing is sent.
        assertEquals(create.getString(R.string.input_team_name), ShadowToast.getTextOfLatestToast());
        create.mBinding.etCreateTeamName.setText("数学组");
        create.mBinding.tvCreateTeam.performClick();
        waitFor(create::isFinishing);
        // The new team appears in the main screen's grid while that screen stays open.
        waitFor(() -> teamNames(grid).contains("数学组"));

        MyTeamActivity myTeams = open(MyTeamActivity.class, new Intent());
        waitFor(() -> teamsShown(myTeams).size() == 1);
        // teamsShown prefixes each name with its tab, so this also checks that a team the user
        // made is listed under MyCreateFragment.
        assertEquals(List.of("MyCreateFragment:数学组"), teamsShown(myTeams));
        // In the stub, index 0 of the user's teams is the entry before any team was made, and
        // index 1 is the team just created.
        String teamId = String.valueOf(Teams.of(Account.byPhone("13912000021")).get(1).id);

        ConversationSettingGroupActivity settings = open(ConversationSettingGroupActivity.class, new Intent().putExtra("id", teamId));
        waitFor(() -> "数学组".equals(settings.mBinding.tvConversationGroupName.getText().toString()));
        settings.mBinding.itemTeamVerificationCode.performClick();
        TeamCodeActivity teamCode = next(settings, TeamCodeActivity.class);
        // The code is read only once all six characters are shown.
        waitFor(() -> teamCode.mBinding.tvTeamCode.getText().length() == 6);
        String code = teamCode.mBinding.tvTeamCode.getText().toString();

        // A main screen is opened before the join, so its grid can be watched for the new team
        // afterwards.
        signIn("13912000022", "钱二");
        MainActivity main = open(MainActivity.class, new Intent());
        CreateOrJoinTeamActivity join = open(CreateOrJoinTeamActivity.class, new Intent());
        join.mBinding.etJoinTeamCode.setText(code);
        join.mBinding.tvJoinTeam.performClick();
        // The privacy dialog from setup can still be the latest dialog, so the wait also checks
        // for the join confirmation's button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_join_team_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_join_team_sure).performClick();
        // Joining makes the team the user's active team.
        waitFor(() -> teamId.equals(UserManager.getCurrentGroupId()));
        assertEquals(2, Teams.get(teamId).members.size());

        RecyclerView teams = main.findViewById(R.id.rcv_team_contrainer);
        // One more entry than the three that were there before joining.
        waitFor(() -> teams.getAdapter().getItemCount() == 4);
        row(teams, 0).performClick();
        // Position 0 is the personal entry: choosing it clears the app's current group id, and the
        // backend stores active team 0.
        waitFor(() -> UserManager.getCurrentGroupId().isEmpty());
        assertEquals(0, Account.byPhone("13912000022").activeTeam);
    }

    /** Opens the contact tab on a new main screen and waits until it lists that many contacts (the picker reads them from there). */
    private static MainActivity contactsLoaded(int count) {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.group_contact).performClick();
        RecyclerView contacts = main.findViewById(R.id.rv_fragment_contact);
        // The wait is on the data size, not the item count, because the item count includes the
        // header.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) contacts.getAdapter()).getData().size() == count);
        return main;
    }

    /** The row whose text view shows the name. */
    static View rowNamed(RecyclerView list, int textId, String name) {
        // Lays out and reads each position in turn, returning the first row whose text matches
        // exactly. It throws if no row matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.equals(text(row, textId))) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** Ticks the named contacts in the contact picker and confirms. */
    private static void pick(SelectContactActivity select, String... names) {
        for (String name : names) {
            // Each tap ticks one contact, and the title's save button sends the picked set.
            rowNamed(select.mBinding.rvSelectContact, R.id.tv_item_member_list_name, name).findViewById(R.id.cl_item_member_list).performClick();
        }
        select.findViewById(R.id.tv_title_save).performClick();
    }

    private static Teams.Team groupChatOf(String phone) {
        // Goes through the user's teams in the stub's order and returns the first of type 0. That
        // is the type Teams.create gets for the chats in these tests, while teams are made with 1.
        for (Teams.Team team : Teams.all(Account.byPhone(phone))) {
            if (team.type == 0) return team;
        }
        throw new AssertionError("no group chat");
    }

    @Test
    public void aGroupChatIsMadeFromContactsAndSetUpInItsSettings() throws IOException {
        signIn("13912000034", "冯四");
        signIn("13912000033", "陈三");
        signIn("13912000032", "褚二");
        signIn("13912000031", "卫一");
        String me = Account.byPhone("13912000031").id;
        for (String friend : new String[]{"13912000032", "13912000033", "13912000034"}) {
            // Friendships are written straight into the stub, so no requests or agreements are
            // needed.
            Contacts.befriend(me, Account.byPhone(friend).id);
        }
        // The picker lists contacts the contact tab has loaded, so all three must be there before
        // it opens.
        MainActivity main = contactsLoaded(3);

        SelectContactActivity create = open(SelectContactActivity.class, new Intent().putExtra("requestCode", 11).putExtra("groupId", ""));
        // The team tab's screen survives being recreated by the system, as on a rotation.
        create.mBinding.tvSelectContactTeam.performClick();
        // The team-tab screen is built from the intent the picker started for result, then
        // recreated. The rest of the flow goes on in the picker.
        Robolectric.buildActivity(SelectTeamContactActivity.class, shadowOf(create).getNextStartedActivityForResult().intent).setup().recreate();
        // Two friends plus the creator make three members.
        pick(create, "褚二", "陈三");
        waitFor(create::isFinishing);
        Teams.Team chat = groupChatOf("13912000031");
        assertEquals(3, chat.members.size());

        // The group conversation id is the chat's stub id as a string, and no callbacks are
        // passed.
        IMCenter.getInstance().sendMessage(Message.obtain(String.valueOf(chat.id), Conversation.ConversationType.GROUP,
                TextMessage.obtain("明天开会")), null, null, null);
        SearchActivity search = open(SearchActivity.class, new Intent());
        search.mBinding.etSearch.setText("开会");
        waitFor(() -> search.mBinding.rvSearch.getAdapter().getItemCount() == 1);
        row(search.mBinding.rvSearch, 0).findViewById(R.id.cl_item_find_message).performClick();
        Intent chatScreen = shadowOf(search).getNextStartedActivity();
        // A message hit opens the conversation screen, not a profile page.
        assertEquals(MyConversationActivity.class.getName(), chatScreen.getComponent().getClassName());

        ConversationSettingGroupActivity settings = open(ConversationSettingGroupActivity.class, new Intent().putExtra("id", String.valueOf(chat.id)));
        RecyclerView grid = settings.mBinding.rvLayoutGroupRecyclerGroupMember;
        // Five entries: three members, then an add portrait at position 3 and a remove portrait at
        // position 4.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        assertEquals(chat.name, settings.mBinding.tvConversationGroupName.getText().toString());
        // The creator is listed first.
        assertEquals("卫一", text(row(grid, 0), R.id.tv_item_group_member_name));

        row(grid, 3).findViewById(R.id.iv_item_group_member_portrait).performClick();
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        SelectContactActivity add = open(SelectContactActivity.class, request);
        pick(add, "冯四");
        // The settings screen and the picker were built separately, so the picker's result is
        // handed back by hand.
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitFor(() -> chat.members.size() == 4);
        // The next step waits until no popup from this step is still showing over the settings
        // screen.
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        row(grid, 4).findViewById(R.id.iv_item_group_member_portrait).performClick();
        GroupMemberActivity remove = next(settings, GroupMemberActivity.class);
        waitFor(() -> remove.mBinding.rvGroupMember.getAdapter().getItemCount() == 4);
        // Tapping a member on this screen removes that member and closes the screen.
        rowNamed(remove.mBinding.rvGroupMember, R.id.tv_item_member_list_name, "褚二").findViewById(R.id.cl_item_member_list).performClick();
        waitFor(remove::isFinishing);
        assertEquals(null, chat.member(Account.byPhone("13912000032").id));
        // Back to five: with the fourth member in and one member out there are three members, plus
        // the two action entries.
        waitFor(() -> grid.getAdapter().getItemCount() == 5);

        settings.mBinding.itemTeamName.performClick();
        EditDataActivity rename = open(EditDataActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent);
        rename.mBinding.etEditData.setText("读书会");
        rename.mBinding.tvEditDataFinish.performClick();
        waitFor(rename::isFinishing);
        // The rename is checked on the stub's team record itself.
        assertEquals("读书会", chat.name);

        settings.mBinding.itemConversationGroupMyName.performClick();
        EditDataActivity nick = open(EditDataActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent);
        nick.mBinding.tvEditDataFinish.performClick();
        // An empty nickname is refused with a toast at once, and the screen stays open for the
        // retry below.
        assertEquals("输入内容为空", ShadowToast.getTextOfLatestToast());
        nick.mBinding.etEditData.setText("小卫");
        nick.mBinding.tvEditDataFinish.performClick();
        waitFor(nick::isFinishing);
        // The nickname is stored per member on the chat, not on the user's account.
        assertEquals("小卫", chat.member(me).nick);

        settings.mBinding.tvConversationGroupName.performClick();
        // The second item of the name popup opens the picture selector checked on the next line.
        latestPopup().findViewById(R.id.tv_popup_menu_item2).performClick();
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, shadowOf(settings).getNextStartedActivity());
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The selector's gallery request is answered with the temporary PNG that picture writes.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture()));
        // After upload, the icon becomes an address under the app's base URL.
        waitFor(() -> chat.icon.startsWith(GlobalUrl.BASE_URL));

        CompoundButton quiet = settings.mBinding.itemConversationGroupMessageDoNotDisturb.findViewById(R.id.switch_item_setting_with_switch);
        assertTrue(!quiet.isChecked());
        quiet.performClick();
        // A second settings screen for the same chat shows the switch on, so the setting was saved
        // and not only toggled in the view.
        ConversationSettingGroupActivity reopened = open(ConversationSettingGroupActivity.class, new Intent().putExtra("id", String.valueOf(chat.id)));
        CompoundButton quietAgain = reopened.mBinding.itemConversationGroupMessageDoNotDisturb.findViewById(R.id.switch_item_setting_with_switch);
        waitFor(quietAgain::isChecked);

        settings.mBinding.itemConversationGroupReport.performClick();
        // Picking the first reason in the report dialog shows its toast at once.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_report), 0).performClick();
        assertEquals(settings.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        settings.mBinding.itemConversationGroupClearChatHistory.performClick();
        // Clearing history asks for confirmation in a popup.
        latestPopup().findViewById(R.id.tv_popup_tip_sure).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        settings.mBinding.tvConversationGroupExit.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_tip_sure).performClick();
        waitFor(settings::isFinishing);
        // Leaving removes only the current user: the owner is still a member.
        assertEquals(null, chat.member(me));
        assertTrue(chat.member(chat.owner()) != null);
    }

    /**
     * Reads the announcement texts in adapter order, laying out each row.
     */
    private static List<String> announcements(TeamAnnouncementActivity list) {
        List<String> shown = new ArrayList<>();
        RecyclerView rv = list.mBinding.rvTeamAnnouncement;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            shown.add(text(row(rv, i), R.id.tv_team_announcement_content));
        }
        return shown;
    }

    /** Writes an announcement on the add/edit screen the list started and saves it; the list reloads as it comes back. */
    private static void writeAnnouncement(ActivityController<TeamAnnouncementActivity> list, String content, List<String> expected) {
        // The add or edit screen is whichever one the list started last: from the add button, or
        // from tapping a row's content.
        AddTeamAnnouncementActivity add = next(list.get(), AddTeamAnnouncementActivity.class);
        add.mBinding.etAddTeamAnnouncement.setText(content);
        add.findViewById(R.id.tv_title_save).performClick();
        waitFor(add::isFinishing);
        // Pausing and resuming the list's controller plays out the return to the list, which then
        // reloads.
        list.pause().resume();
        // Compares the whole list, so both content and order must match.
        waitFor(() -> announcements(list.get()).equals(expected));
    }

    @Test
    public void aTeamOwnerKeepsAnnouncementsManagersAndTheTeamItself() {
        signIn("13912000043", "蒋三");
        signIn("13912000042", "沈二");
        signIn("13912000041", "韩一");
        Account.User me = Account.byPhone("13912000041");
        String second = Account.byPhone("13912000042").id;
        String third = Account.byPhone("13912000043").id;
        // The team, type 1, and its two members are set up in the stub, with no screens involved.
        Teams.Team team = Teams.create(me, "英语组", 1);
        Teams.join(team, second, Teams.MEMBER);
        Teams.join(team, third, Teams.MEMBER);
        String id = String.valueOf(team.id);

        // The controller is kept, not just the activity, because writeAnnouncement pauses and
        // resumes it.
        ActivityController<TeamAnnouncementActivity> list = opened(Robolectric.buildActivity(TeamAnnouncementActivity.class,
                new Intent().putExtra("groupId", id))).setup();
        list.get().mBinding.tvAdd.performClick();
        AddTeamAnnouncementActivity empty = next(list.get(), AddTeamAnnouncementActivity.class);
        empty.findViewById(R.id.tv_title_save).performClick();
        // Saving empty content only shows a toast. That screen is left open, and the list starts a
        // new one below.
        assertEquals(empty.getString(R.string.input_team_announcement), ShadowToast.getTextOfLatestToast());
        list.get().mBinding.tvAdd.performClick();
        writeAnnouncement(list, "周五交作业", List.of("周五交作业"));
        list.get().mBinding.tvAdd.performClick();
        // The newer announcement is listed above the older one.
        writeAnnouncement(list, "周一考试", List.of("周一考试", "周五交作业"));
        RecyclerView rows = list.get().mBinding.rvTeamAnnouncement;
        row(rows, 1).findViewById(R.id.tv_item_announcement_top).performClick();
        // Pinning row 1 moves it to the top.
        waitFor(() -> announcements(list.get()).equals(List.of("周五交作业", "周一考试")));
        row(rows, 1).findViewById(R.id.cl_item_announcement_content).performClick();
        // Editing replaces the text where it stands, at row 1, and does not add a row.
        writeAnnouncement(list, "周一期中考试", List.of("周五交作业", "周一期中考试"));
        row(rows, 0).findViewById(R.id.tv_item_announcement_delete).performClick();
        // Deleting the pinned row 0 leaves only the edited announcement.
        waitFor(() -> announcements(list.get()).equals(List.of("周一期中考试")));

        ConversationSettingGroupActivity settings = open(ConversationSettingGroupActivity.class, new Intent().putExtra("id", id));
        // The settings screen shows the team's remaining announcement.
        waitFor(() -> "周一期中考试".equals(settings.mBinding.tvGroupAnnouncement.getText().toString()));
        RecyclerView managers = settings.mBinding.rvLayoutGroupRecyclerManager;
        // Two entries, and the first one's portrait opens the manager picker.
        assertEquals(2, managers.getAdapter().getItemCount());
        row(managers, 0).findViewById(R.id.iv_item_group_member_portrait).performClick();
        GroupManagerListActivity addAdmin = next(settings, GroupManagerListActivity.class);
        rowNamed(addAdmin.mBinding.rvGroupMemberList, R.id.tv_item_member_select_name, "沈二").findViewById(R.id.ll_item_member_select).performClick();
        addAdmin.findViewById(R.id.tv_title_save).performClick();
        waitFor(addAdmin::isFinishing);
        // The pick is stored on the member's record as the ADMIN post.
        assertEquals(Teams.ADMIN, team.member(second).post);

        settings.mBinding.itemConversationGroupManagement.performClick();
        GroupManagerActivity manager = next(settings, GroupManagerActivity.class);
        CompoundButton verification = manager.mBinding.itemSettingGroupVerification.findViewById(R.id.switch_item_setting_with_switch);
        waitFor(() -> verification.getVisibility() == View.VISIBLE);
        // Join verification starts off. Tapping the row, not the switch, turns it on, and the stub
        // records 1.
        assertTrue(!verification.isChecked());
        manager.mBinding.itemSettingGroupVerification.performClick();
        waitFor(verification::isChecked);
        assertEquals(1, team.isExamine);

        // Now a join by the team's code, from a new user's profile form, is a request, which the owner agrees to in New contacts.
        team.teamCode = "413579";
        signIn("13912000044", "杨四");
        String fourth = Account.byPhone("13912000044").id;
        EditPersonalInfoActivity profile = open(EditPersonalInfoActivity.class, new Intent().putExtra("newUser", true));
        profile.mBinding.etPersonalInfoName.setText("杨四");
        profile.mBinding.tvEditPersonalInfoAddTeam.performClick();
        // The profile form starts the join screen for result, possibly after an answer, so the
        // test waits until it is queued.
        waitFor(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        JoinNewTeamActivity join = open(JoinNewTeamActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        join.mBinding.etTeamCode.setText("413579");
        join.mBinding.tvJoinTeam.performClick();
        waitFor(join::isFinishing);
        // The join screen closes, but with verification on the user is not a member yet.
        assertEquals(null, team.member(fourth));
        signIn("13912000041", "韩一");
        NewContactActivity requests = open(NewContactActivity.class, new Intent());
        waitFor(() -> requests.mBinding.rvNewContact.getAdapter().getItemCount() == 1);
        View request = row(requests.mBinding.rvNewContact, 0);
        assertEquals("杨四", text(request, R.id.tv_item_new_contact_name));
        request.findViewById(R.id.tv_item_new_contact_agree).performClick();
        // Agreeing adds the fourth user to the team.
        waitFor(() -> team.member(fourth) != null);

        manager.mBinding.itemSettingTransferOwner.performClick();
        GroupMemberActivity transfer = next(manager, GroupMemberActivity.class);
        waitFor(() -> transfer.mBinding.rvGroupMember.getAdapter().getItemCount() == 4);
        // Tapping a member on the transfer screen makes them owner and closes the screen.
        rowNamed(transfer.mBinding.rvGroupMember, R.id.tv_item_member_list_name, "蒋三").findViewById(R.id.cl_item_member_list).performClick();
        waitFor(transfer::isFinishing);
        assertEquals(third, team.owner());
        assertEquals(Teams.MEMBER, team.member(me.id).post);
        // The old owner becomes a plain member, and both the management and settings screens
        // close.
        assertTrue(manager.isFinishing() && settings.isFinishing());

        // Type 0 makes this a group chat, set up in the stub with two members, that the owner then
        // disbands.
        Teams.Team chat = Teams.create(me, "杂事群", 0);
        Teams.join(chat, second, Teams.MEMBER);
        GroupManagerActivity disband = open(GroupManagerActivity.class, new Intent().putExtra("groupId", String.valueOf(chat.id)).putExtra("groupName", "杂事群"));
        disband.mBinding.tvDisbandGroup.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_tip_sure).performClick();
        waitFor(disband::isFinishing);
        assertTrue(Teams.all(me).stream().noneMatch(t -> t.id == chat.id));
        // The disbanded chat is gone from both members' team lists in the stub.
        assertTrue(Teams.all(Account.USERS.get(second)).stream().noneMatch(t -> t.id == chat.id));
    }

    @Test
    public void aTeamMemberIsInvitedFromContactsAndAcceptsInTheLeftMenu() {
        signIn("13912000052", "杨二");
        signIn("13912000051", "朱一");
        Account.User me = Account.byPhone("13912000051");
        Account.User friend = Account.byPhone("13912000052");
        Contacts.befriend(me.id, friend.id);
        // The team exists, but the friend is not in it; the test invites them.
        Teams.Team team = Teams.create(me, "美术组", 1);
        MainActivity main = contactsLoaded(1);

        // Outside a team the contacts are the user's friends: the item offers them to invite into a team.
        View addMember = row(main.findViewById(R.id.rv_fragment_contact), 0).findViewById(R.id.item_contact_head_add_team_member);
        waitFor(addMember::isShown);
        addMember.performClick();
        SelectTeamActivity selectTeam = next(main, SelectTeamActivity.class);
        // The user has one team, so the list holds one entry.
        waitFor(() -> selectTeam.mBinding.llSelectTeam.getChildCount() == 1);
        selectTeam.mBinding.llSelectTeam.getChildAt(0).performClick();
        Intent request = shadowOf(selectTeam).getNextStartedActivityForResult().intent;
        SelectContactActivity pick = open(SelectContactActivity.class, request);
        pick(pick, "杨二");
        // The picker's result is passed back to the team chooser by hand, because the two screens
        // were built separately.
        shadowOf(selectTeam).receiveResult(request, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        waitFor(() -> selectTeam.getString(R.string.invite_success).equals(ShadowToast.getTextOfLatestToast()));
        // Inviting does not add the member: the friend has to accept.
        assertEquals(null, team.member(friend.id));

        signIn("13912000052", "杨二");
        MainActivity invited = open(MainActivity.class, new Intent());
        RecyclerView teams = invited.findViewById(R.id.rcv_team_contrainer);
        // The team shows in the invited user's grid before they accept.
        waitFor(() -> teamNames(teams).contains("美术组"));
        // The invitation is worded in New contacts and leaves no row on the Message tab.
        assertEquals(0, ChatJobsTest.conversationList(invited).getAdapter().getItemCount());
        NewContactActivity invitations = open(NewContactActivity.class, new Intent());
        waitFor(() -> invitations.mBinding.rvNewContact.getAdapter().getItemCount() == 1);
        // The invitation's text names the team in quotes.
        assertEquals("邀请你加入“美术组”", text(row(invitations.mBinding.rvNewContact, 0), R.id.tv_item_new_contact_content));
        rowNamed(teams, R.id.tv_team_name, "美术组").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_join_team_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_join_team_sure).performClick();
        waitFor(() -> team.member(friend.id) != null);
        // After accepting, the app's group list holds this team and no longer marks it temporary.
        waitFor(() -> UserManager.getUserGroups().stream().anyMatch(g -> g.getId() == team.id && !g.isTemp()));
    }

    private static View latestPopup() {
        // This throws if no popup window has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aFriendsPageKeepsRemarksShowsTheirTeamsAndAJoinedTeamIsQuit() {
        signIn("13912000062", "许二");
        Account.User friend = Account.byPhone("13912000062");
        // The friend makes two teams, and the current user joins only the second one, in the stub.
        Teams.Team physics = Teams.create(friend, "物理组", 1);
        Teams.Team chemistry = Teams.create(friend, "化学组", 1);
        signIn("13912000061", "秦一");
        Account.User me = Account.byPhone("13912000061");
        Teams.join(chemistry, me.id, Teams.MEMBER);
        signIn("13912000061", "秦一");
        Contacts.befriend(me.id, friend.id);
        // A post published in a team I am in is on the page; one in a team I am not in is not.
        WindowJobsTest.post(friend, chemistry, "page");
        WindowJobsTest.post(friend, physics, "elsewhere");
        Books.Book book = Books.add(friend, Books.FORMATS.get("E1001"), "化学笔记");
        // The book is shared to the team the current user is in; the map value for that team is
        // null.
        book.shares.put(chemistry.id, null);

        PersonalPageActivity page = open(PersonalPageActivity.class, new Intent().putExtra("userId", friend.id).putExtra("type", ""));
        waitFor(() -> "许二".equals(page.mBinding.tvPersonalPageName.getText().toString()));
        // One post is listed: the one in the shared team.
        assertEquals(1, page.mBinding.llPersonalPage.getChildCount());
        waitFor(() -> page.mBinding.llFriendSharedBooks.getChildCount() == 1);
        assertEquals("化学笔记", ((TextView) page.mBinding.llFriendSharedBooks.getChildAt(0)).getText().toString());
        page.mBinding.tvPersonalPageGroupName.performClick();
        FriendJoinTeamActivity teams = next(page, FriendJoinTeamActivity.class);
        waitFor(() -> teams.mBinding.rvFriendJoinTeam.getAdapter() != null);
        assertEquals("物理组", text(row(teams.mBinding.rvFriendJoinTeam, 0), R.id.tv_item_member_select_name));
        // Both of the friend's teams are listed in creation order, including the one the current
        // user is not in.
        assertEquals("化学组", text(row(teams.mBinding.rvFriendJoinTeam, 1), R.id.tv_item_member_select_name));
        // The friend's IM tokens are not handed to the page.
        for (Object team : ((BaseQuickAdapter<?, ?>) teams.mBinding.rvFriendJoinTeam.getAdapter()).getData()) {
            // Each listed team's IM token is empty on the page.
            assertEquals(null, ((UserGroupBean) team).getRongToken());
        }

        page.mBinding.ivPersonalPageMore.performClick();
        latestPopup().findViewById(R.id.tv_popup_page_edit_name).performClick();
        ((TextView) latestPopup().findViewById(R.id.et_popup_edit_name)).setText("老许");
        latestPopup().findViewById(R.id.tv_popup_edit_name_sure).performClick();
        waitFor(() -> "老许".equals(page.mBinding.tvPersonalPageName.getText().toString()));
        PersonalPageActivity again = open(PersonalPageActivity.class, new Intent().putExtra("userId", friend.id).putExtra("type", ""));
        // A newly opened page shows the remark too, so it was stored and not only drawn.
        waitFor(() -> "老许".equals(again.mBinding.tvPersonalPageName.getText().toString()));

        page.mBinding.ivPersonalPageMore.performClick();
        latestPopup().findViewById(R.id.tv_popup_page_delete).performClick();
        waitFor(page::isFinishing);
        // Deleting from the page's menu ends the friendship in the stub and closes the page.
        assertTrue(!Contacts.areFriends(me.id, friend.id));

        PersonalPageActivity stranger = open(PersonalPageActivity.class, new Intent().putExtra("userId", friend.id).putExtra("type", "type_add"));
        // With type_add the start-chat button reads as add friend and sends a request.
        assertEquals(stranger.getString(R.string.add_friend), stranger.mBinding.tvPersonalPageStartChat.getText().toString());
        stranger.mBinding.tvPersonalPageStartChat.performClick();
        waitFor(() -> stranger.getString(R.string.friend_request_sent).equals(ShadowToast.getTextOfLatestToast()));

        QuitTeamActivity quit = open(QuitTeamActivity.class, new Intent());
        // No wait is needed here: the one team the user joined is listed right after setup.
        assertEquals(1, quit.mBinding.rvQuitTeam.getAdapter().getItemCount());
        // The row's delete button leaves the team.
        row(quit.mBinding.rvQuitTeam, 0).findViewById(R.id.iv_swipe_item_delete).performClick();
        waitFor(() -> quit.mBinding.rvQuitTeam.getAdapter().getItemCount() == 0);
        assertEquals(null, chemistry.member(me.id));
    }

    @Test
    public void aTeamsQrCodeIsScannedToJoinIt() {
        signIn("13912000071", "曹一");
        Teams.Team team = Teams.create(Account.byPhone("13912000071"), "地理组", 1);
        // A code whose picture zxing's detector alone misses: it is read as a pure code.
        team.teamCode = "076787";
        String id = String.valueOf(team.id);
        ConversationSettingGroupActivity settings = open(ConversationSettingGroupActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> "地理组".equals(settings.mBinding.tvConversationGroupName.getText().toString()));
        settings.mBinding.itemTeamQrCode.performClick();
        TeamGroupQRCodeActivity qr = next(settings, TeamGroupQRCodeActivity.class);
        waitFor(() -> qr.mBinding.ivQrCode.getDrawable() != null);
        // The shown bitmap is decoded back to text, as a scanner would read it.
        String scanned = QRCodeUtil.decodeQRCode(((BitmapDrawable) qr.mBinding.ivQrCode.getDrawable()).getBitmap());
        // The decoded text carries the group code type and the team's code.
        assertTrue(scanned, scanned.contains("\"codeType\":\"group\"") && scanned.contains(team.teamCode));

        signIn("13912000072", "严二");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.group_note).performClick();
        waitFor(() -> true);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Only the note tab's title icon is tapped, and it starts the scan screen for result.
            if (tab instanceof NoteFragment) tab.getView().findViewById(R.id.iv_title_main_icon).performClick();
        }
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result is handed back under SCAN_RESULT, as if the scanner had read the code.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scanned));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && latestPopup().findViewById(R.id.tv_popup_join_team_sure) != null);
        latestPopup().findViewById(R.id.tv_popup_join_team_sure).performClick();
        waitFor(() -> id.equals(UserManager.getCurrentGroupId()));
        // Joining adds the scanning user as the second member and makes the team active.
        assertEquals(2, team.members.size());
    }

    @Test
    public void aTeamsChatOpensFromMyTeamsUnderItsNameAndAllMutedOnlyItsManagersSpeak() {
        Account.User member = Account.USERS.get(ChatJobsTest.signIn("13912000092").getId());
        Account.User owner = Account.USERS.get(ChatJobsTest.signIn("13912000091").getId());
        owner.name = "钱一";
        Teams.Team team = Teams.create(owner, "历史组", 1);
        Teams.join(team, member.id, Teams.MEMBER);
        // Both users' active team is set in the stub, so they sign in inside the team.
        owner.activeTeam = member.activeTeam = team.id;
        String groupId = String.valueOf(team.id);

        // The owner, in the team, opens its chat from Contacts > My teams: it is titled with the team's name.
        MainActivity main = ChatJobsTest.openMain(ChatJobsTest.signIn("13912000091"));
        // Inside a team the IM identity is the user's id, an underscore and the team id: for a
        // user "a1" in team 7 it reads "a1_7".
        assertEquals(owner.id + "_" + groupId, RongIMClient.getInstance().getCurrentUserId());
        main.findViewById(R.id.group_contact).performClick();
        // The My teams entry sits in the header at position 0.
        row(main.findViewById(R.id.rv_fragment_contact), 0).findViewById(R.id.item_contact_head_my_team).performClick();
        MyTeamActivity myTeams = next(main, MyTeamActivity.class);
        waitFor(() -> teamsShown(myTeams).equals(List.of("MyCreateFragment:历史组")));
        for (Fragment tab : myTeams.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyCreateFragment) ((LinearLayout) tab.getView().findViewById(R.id.ll_my_team)).getChildAt(0).performClick();
        }
        MyConversationActivity chat = next(myTeams, MyConversationActivity.class);
        // The title is read from the window's decor view, where the conversation screen's title
        // bar lives.
        assertEquals("历史组", text(chat.getWindow().getDecorView(), R.id.tv_title));

        // The owner mutes all in the group's management; the owner still speaks, a plain member's words are refused.
        chat.findViewById(R.id.iv_title_icon).performClick();
        ConversationSettingGroupActivity settings = next(chat, ConversationSettingGroupActivity.class);
        settings.mBinding.itemConversationGroupManagement.performClick();
        GroupManagerActivity manager = next(settings, GroupManagerActivity.class);
        CompoundButton muted = manager.mBinding.itemSettingAllMute.findViewById(R.id.switch_item_setting_with_switch);
        waitFor(() -> muted.getVisibility() == View.VISIBLE);
        manager.mBinding.itemSettingAllMute.performClick();
        // Tapping the row turns all-mute on once the backend answers. The owner then sends while
        // muted.
        waitFor(muted::isChecked);
        ChatJobsTest.type(chat, "明天考试");

        ChatJobsTest.forgetEarlierScreens();
        MainActivity memberMain = ChatJobsTest.openMain(ChatJobsTest.signIn("13912000092"));
        // The member first opens a chat with the owner from the team's contacts, then the team chat.
        memberMain.findViewById(R.id.group_contact).performClick();
        RecyclerView contacts = memberMain.findViewById(R.id.rv_fragment_contact);
        // Two items: the header at 0 and the owner at 1.
        waitFor(() -> contacts.getAdapter().getItemCount() == 2 && "钱一".equals(text(row(contacts, 1), R.id.tv_item_contact_name)));
        row(contacts, 1).findViewById(R.id.cl_item_contact).performClick();
        PersonalPageActivity page = next(memberMain, PersonalPageActivity.class);
        page.mBinding.tvPersonalPageStartChat.performClick();
        next(page, MyConversationActivity.class);
        // The devices here share one profile cache: the member's device has none of those the owner's device fetched.
        ReflectionHelpers.<Map<?, ?>>getField(RongUserInfoManager.getInstance(), "users").clear();
        // openOnlyChat picks the conversation that holds the owner's message.
        MyConversationActivity memberChat = ChatJobsTest.openOnlyChat(memberMain, "明天考试");
        // The owner's message is signed with the owner's name, looked up by the owner's identity in the team.
        waitFor(() -> "钱一".equals(text(ChatJobsTest.messages(memberChat).findViewHolderForAdapterPosition(0).itemView, R.id.leftPortraitName)));
        ChatJobsTest.type(memberChat, "收到");
        // The refused message stays in the member's chat marked as not sent.
        waitFor(() -> ChatJobsTest.messages(memberChat).getAdapter().getItemCount() == 2);
        View refused = ChatJobsTest.messages(memberChat).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("收到", text(refused, R.id.rc_text));
        // The warning mark on the row shows the message was not sent.
        assertTrue(refused.findViewById(R.id.rc_warning).isShown());
        // Back on the owner's device, the group holds only the owner's message.
        ChatJobsTest.openMain(ChatJobsTest.signIn("13912000091"));
        List<String> said = new ArrayList<>();
        for (Message message : RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, groupId)) {
            said.add(((TextMessage) message.getContent()).getContent());
        }
        assertEquals(List.of("明天考试"), said);
    }

    @Test
    public void friendsAreAskedFromThePhonesAddressBook() {
        signIn("13912000082", "邹二");
        signIn("13912000081", "孔一");
        // Registers the address book under the contacts authority and grants the read permission,
        // so the list screen can query it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        AddContactActivity add = open(AddContactActivity.class, new Intent());
        add.mBinding.itemAddContactFromContactList.performClick();
        ContactListActivity list = next(add, ContactListActivity.class);
        RecyclerView rows = list.mBinding.rvContactList;
        // Two rows: the nameless number is left out.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        list.mBinding.etContactList.setText("邹");
        // The filter applies on text change, at once.
        assertEquals(1, rows.getAdapter().getItemCount());
        // Each row shows the name, two spaces, then the number without dashes: 139-1200-0082
        // becomes 13912000082.
        assertEquals("邹二  13912000082", text(row(rows, 0), R.id.tv_item_contact_name));
        row(rows, 0).findViewById(R.id.cl_item_contact).performClick();
        // Tapping the row asks for confirmation in a popup before the request is sent.
        latestPopup().findViewById(R.id.tv_popup_tip_sure).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The phone's address book: two people, one of them registered, and a number saved without a name (left out of the list). */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets the same three rows, whatever uri, projection, selection or order
            // it asks for. The columns are a display name and a phone number.
            MatrixCursor book = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            book.addRow(new Object[]{"邹二", "139-1200-0082"});
            book.addRow(new Object[]{"鲁三", "139-1200-0083"});
            // A row with a number but a null name.
            book.addRow(new Object[]{null, "139-1200-0084"});
            return book;
        }

        @Override
        public String getType(Uri uri) {
            // Only queries do anything here: type, insert, delete and update return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture in the gallery. */
    private static Uri picture() throws IOException {
        // A 64 by 48 image filled with blue, written as a PNG to a temporary file and returned as
        // a file Uri.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = File.createTempFile("group", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static List<String> teamNames(RecyclerView teams) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < teams.getAdapter().getItemCount(); i++) {
            // Each entry in the grid, the add entry included, is read through its tv_team_name
            // view.
            names.add(text(row(teams, i), R.id.tv_team_name));
        }
        return names;
    }

    private static List<String> teamsShown(MyTeamActivity myTeams) {
        List<String> names = new ArrayList<>();
        for (Fragment tab : myTeams.getSupportFragmentManager().getFragments()) {
            LinearLayout list = tab.getView().findViewById(R.id.ll_my_team);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each name is prefixed with its fragment's simple class name, so a test can tell
                // which tab lists the team. Every fragment in the screen must have an ll_my_team
                // view.
                names.add(tab.getClass().getSimpleName() + ":" + text(list.getChildAt(i), R.id.tv_create_item_name));
            }
        }
        return names;
    }
}
