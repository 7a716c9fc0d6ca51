package com.qualezo.note.activity;

import static com.qualezo.note.activity.NotebookJobsTest.menu;
import static com.qualezo.note.activity.NotebookJobsTest.open;
import static com.qualezo.note.activity.NotebookJobsTest.openNoteTab;
import static com.qualezo.note.activity.NotebookJobsTest.row;
import static com.qualezo.note.activity.NotebookJobsTest.signIn;
import static com.qualezo.note.activity.NotebookJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.fragment.NoteFragment;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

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
        Backend.start();
        SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
    }

    /** The members' rows of the member picker. */
    private static RecyclerView members(ShareNote2MembersActivity picker) {
        waitFor(() -> picker.mBinding.rvShareNote2MemberUserlist.getAdapter().getItemCount() > 0
                || picker.mBinding.tvShareNote2MemberCount.getText().length() > 0);
        return picker.mBinding.rvShareNote2MemberUserlist;
    }

    @Test
    public void aNotebookIsSharedWithTheWholeTeamOrChosenMembersAndSharingStops() {
        Account.User b = signIn("13910000021");
        Account.User c = signIn("13910000022");
        Account.User owner = signIn("13910000020");
        Teams.Team team = Teams.create(owner, "四班", 1);
        Teams.join(team, b.id, Teams.MEMBER);
        Teams.join(team, c.id, Teams.MEMBER);
        owner.activeTeam = team.id;
        owner = signIn("13910000020");
        Books.Book book = Books.add(owner, Books.FORMATS.get("E1001"), "实验记录");
        MainActivity main = open(MainActivity.class, new Intent());
        NoteFragment note = openNoteTab(main);

        menu(note, "实验记录", R.id.tv_book_menu_share);
        ShareNoteActivity share = open(ShareNoteActivity.class, shadowOf(main).getNextStartedActivity());
        share.mBinding.llShareNoteShareGroup.performClick();
        waitFor(() -> book.shares.containsKey(team.id));
        assertTrue(book.sharedWith(team.id, b.id) && book.sharedWith(team.id, c.id));
        share.mBinding.tvShareNoteClose.performClick();
        waitFor(() -> book.shares.isEmpty());

        // Share with c only.
        share.mBinding.llShareNoteSharePartner.performClick();
        ShareNote2MembersActivity choose = open(ShareNote2MembersActivity.class, shadowOf(share).getNextStartedActivity());
        RecyclerView rows = members(choose);
        assertEquals(2, rows.getAdapter().getItemCount());
        int cRow = NotebookJobsTest.texts(rows).indexOf(c.name) < NotebookJobsTest.texts(rows).indexOf(b.name) ? 0 : 1;
        row(rows, cRow).findViewById(R.id.cl_item_user_contrainer).performClick();
        assertEquals(String.format(choose.getString(R.string.share_note_activity_share_count), 1),
                choose.mBinding.tvShareNote2MemberCount.getText().toString());
        choose.mBinding.tvShareNote2MemberSubmit.performClick();
        waitFor(choose::isFinishing);
        assertEquals(Collections.singleton(c.id), book.shares.get(team.id));
        assertFalse(book.sharedWith(team.id, b.id));

        // The shared members' list shows c; unticking c stops sharing.
        share.mBinding.llShareNoteShareMembers.performClick();
        ShareNote2MembersActivity shared = open(ShareNote2MembersActivity.class, shadowOf(share).getNextStartedActivity());
        rows = members(shared);
        assertEquals(c.name, NotebookJobsTest.texts(rows));
        row(rows, 0).findViewById(R.id.cl_item_user_contrainer).performClick();
        shared.mBinding.tvShareNote2MemberSubmit.performClick();
        waitFor(shared::isFinishing);
        assertNull(book.shares.get(team.id));
    }
}
