package com.qualezo.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.Account;
import stub.backend.Backend;
import stub.backend.Teams;

/**
 * The contact jobs from the screens the user taps, through presenters and requests to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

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

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the screen started last, built as Android would start it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Signs the phone in on the code login screen (registering it the first time) and names the user. */
    static void signIn(String phone, String name) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.mBinding.etPhoneNumber.setText(phone);
        login.mBinding.tvGetVerificationCode.performClick();
        waitFor(() -> Account.smsCode(phone) != null);
        login.mBinding.etVerificationCode.setText(Account.smsCode(phone));
        login.mBinding.ivSelect.performClick();
        login.mBinding.tvLogin.performClick();
        waitFor(() -> phone.equals(UserManager.getUserPhone()));
        Account.byPhone(phone).name = name;
    }

    /** The row view of the adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** From the add-contact screen chosen in the contact tab's way, by phone: finds the user and asks to be friends. */
    private static void requestFriend(String friendPhone, String friendName) {
        AddFriendByPhoneActivity add = open(AddFriendByPhoneActivity.class, new Intent());
        add.mBinding.etPersonalPageApply.setText(friendPhone);
        add.mBinding.tvPersonalPageApply.performClick();
        waitFor(() -> add.mBinding.tvPersonalPageAdd.getVisibility() == View.VISIBLE);
        assertEquals(friendName, add.mBinding.tvPersonalPageName.getText().toString());
        add.mBinding.tvPersonalPageAdd.performClick();
        waitFor(add::isFinishing);
    }

    @Test
    public void friendRequestsByPhoneAreAcceptedAndTheContactsListInPinyinOrder() {
        signIn("13912000001", "赵一");
        signIn("13912000002", "王五");
        requestFriend("13912000001", "赵一");
        signIn("13912000003", "李四");
        requestFriend("13912000001", "赵一");

        signIn("13912000001", "赵一");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.group_contact).performClick();
        RecyclerView contacts = main.findViewById(R.id.rv_fragment_contact);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) contacts.getAdapter();
        View newContact = adapter.getHeaderLayout().findViewById(R.id.item_contact_head_new_contact);
        TextView badge = newContact.findViewById(R.id.tv_item_contact_count);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));

        newContact.performClick();
        assertEquals(View.GONE, badge.getVisibility());
        NewContactActivity requests = next(main, NewContactActivity.class);
        waitFor(() -> requests.mBinding.rvNewContact.getAdapter().getItemCount() == 2);
        assertEquals("李四", text(row(requests.mBinding.rvNewContact, 0), R.id.tv_item_new_contact_name));
        for (int i = 0; i < 2; i++) {
            View agree = row(requests.mBinding.rvNewContact, i).findViewById(R.id.tv_item_new_contact_agree);
            agree.performClick();
            waitFor(() -> !agree.isShown());
            assertEquals(PersonalPageActivity.class.getName(), shadowOf(requests).getNextStartedActivity().getComponent().getClassName());
        }

        waitFor(() -> adapter.getData().size() == 2);
        List<String> shown = new ArrayList<>();
        for (Object contact : adapter.getData()) {
            shown.add(((ContactBean.DataBean) contact).getSortLetters() + ((ContactBean.DataBean) contact).getName());
        }
        assertEquals(List.of("L李四", "W王五"), shown);
        assertTrue(main.findViewById(R.id.side_bar).isShown());
        assertEquals("王五", text(row(contacts, 2), R.id.tv_item_contact_name));
    }

    @Test
    public void addingByPhoneChecksTheNumberAndTheFriendship() {
        signIn("13912000011", "甲");
        AddFriendByPhoneActivity add = open(AddFriendByPhoneActivity.class, new Intent());
        add.mBinding.tvPersonalPageApply.performClick();
        assertEquals(add.getString(R.string.input_phone_number), ShadowToast.getTextOfLatestToast());
        add.mBinding.etPersonalPageApply.setText("13912000099");
        add.mBinding.tvPersonalPageApply.performClick();
        waitFor(() -> add.getString(R.string.user_not_found).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, add.mBinding.tvPersonalPageAdd.getVisibility());
        add.mBinding.etPersonalPageApply.setText("13912000011");
        add.mBinding.tvPersonalPageApply.performClick();
        waitFor(() -> "甲".equals(add.mBinding.tvPersonalPageName.getText().toString()));
        assertEquals(View.GONE, add.mBinding.tvPersonalPageAdd.getVisibility());
    }

    @Test
    public void aTeamIsCreatedAndJoinedByItsCodeAndTheActiveTeamSwitches() {
        signIn("13912000022", "钱二");
        signIn("13912000021", "孙一");
        CreateOrJoinTeamActivity create = open(CreateOrJoinTeamActivity.class, new Intent());
        create.mBinding.tvCreateTeam.performClick();
        assertEquals(create.getString(R.string.input_team_name), ShadowToast.getTextOfLatestToast());
        create.mBinding.etCreateTeamName.setText("数学组");
        create.mBinding.tvCreateTeam.performClick();
        waitFor(create::isFinishing);

        MyTeamActivity myTeams = open(MyTeamActivity.class, new Intent());
        waitFor(() -> teamsShown(myTeams).size() == 1);
        assertEquals(List.of("MyCreateFragment:数学组"), teamsShown(myTeams));
        String teamId = String.valueOf(Teams.of(Account.byPhone("13912000021")).get(1).id);

        ConversationSettingGroupActivity settings = open(ConversationSettingGroupActivity.class, new Intent().putExtra("id", teamId));
        waitFor(() -> "数学组".equals(settings.mBinding.tvConversationGroupName.getText().toString()));
        settings.mBinding.itemTeamVerificationCode.performClick();
        TeamCodeActivity teamCode = next(settings, TeamCodeActivity.class);
        waitFor(() -> teamCode.mBinding.tvTeamCode.getText().length() == 6);
        String code = teamCode.mBinding.tvTeamCode.getText().toString();

        signIn("13912000022", "钱二");
        MainActivity main = open(MainActivity.class, new Intent());
        CreateOrJoinTeamActivity join = open(CreateOrJoinTeamActivity.class, new Intent());
        join.mBinding.etJoinTeamCode.setText(code);
        join.mBinding.tvJoinTeam.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_join_team_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_join_team_sure).performClick();
        waitFor(() -> teamId.equals(UserManager.getCurrentGroupId()));
        assertEquals(2, Teams.get(teamId).members.size());

        RecyclerView teams = main.findViewById(R.id.rcv_team_contrainer);
        waitFor(() -> teams.getAdapter().getItemCount() == 4);
        row(teams, 0).performClick();
        waitFor(() -> UserManager.getCurrentGroupId().isEmpty());
        assertEquals(0, Account.byPhone("13912000022").activeTeam);
    }

    private static List<String> teamsShown(MyTeamActivity myTeams) {
        List<String> names = new ArrayList<>();
        for (Fragment tab : myTeams.getSupportFragmentManager().getFragments()) {
            LinearLayout list = tab.getView().findViewById(R.id.ll_my_team);
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(tab.getClass().getSimpleName() + ":" + text(list.getChildAt(i), R.id.tv_create_item_name));
            }
        }
        return names;
    }
}
