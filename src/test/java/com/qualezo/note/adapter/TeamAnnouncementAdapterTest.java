/*
 * Checks TeamAnnouncementAdapter inside a Robolectric activity. It binds two announcement rows
 * parsed from JSON and lays out a RecyclerView by hand so that both view holders exist. It then
 * reads each row's pin label and clicks its child views, recording the taps that reach the
 * listener.
 */
package com.qualezo.note.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qualezo.note.R;
import com.qualezo.note.bean.TeamAnnouncementBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamAnnouncementAdapterTest {

    /** Each announcement row labels its pin action by isTop and hands pin, delete and open taps to the screen with the row's index. */
    @Test
    public void rowActionsReachTheScreenWithTheirRow() {
        // The Robolectric activity supplies the context and the string resources the adapter
        // inflates and reads.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Row 0 has isTop 1 and row 1 has isTop 0, so the rows must show opposite pin labels. Ids
        // 7 and 8 let each recorded tap prove that its position points at the right bean.
        List<TeamAnnouncementBean.DataBean> list = new Gson().fromJson("{\"data\":[{\"id\":\"7\",\"noticeContent\":\"a\",\"isTop\":1},"
                + "{\"id\":\"8\",\"noticeContent\":\"b\",\"isTop\":0}]}", TeamAnnouncementBean.class).getData();
        TeamAnnouncementAdapter adapter = new TeamAnnouncementAdapter(activity, list);
        List<String> taps = new ArrayList<>();
        // Each tap is recorded as resource entry name, adapter position and bean id. For example,
        // delete on the second row gives "tv_item_announcement_delete@1:8".
        adapter.setOnItemChildClickListener((a, view, position) ->
                taps.add(activity.getResources().getResourceEntryName(view.getId()) + "@" + position + ":" + list.get(position).getId()));
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Measuring and laying out at 480 by 1600 px makes the RecyclerView bind its holders now,
        // so findViewHolderForAdapterPosition below returns a holder for both rows.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 1600);

        View first = recyclerView.findViewHolderForAdapterPosition(0).itemView;
        View second = recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The pinned row (isTop 1) offers cancel_to_top2, and the unpinned row offers to_top2.
        assertEquals(activity.getString(R.string.cancel_to_top2), ((TextView) first.findViewById(R.id.tv_item_announcement_top)).getText().toString());
        assertEquals(activity.getString(R.string.to_top2), ((TextView) second.findViewById(R.id.tv_item_announcement_top)).getText().toString());

        second.findViewById(R.id.tv_item_announcement_delete).performClick();
        first.findViewById(R.id.tv_item_announcement_top).performClick();
        second.findViewById(R.id.cl_item_announcement_content).performClick();
        // This click is made but the expected list has only three entries, so a click on
        // tv_team_announcement_content must not reach the listener. The list order follows the
        // click order above.
        second.findViewById(R.id.tv_team_announcement_content).performClick();
        assertEquals(List.of("tv_item_announcement_delete@1:8", "tv_item_announcement_top@0:7", "cl_item_announcement_content@1:8"), taps);
    }
}
