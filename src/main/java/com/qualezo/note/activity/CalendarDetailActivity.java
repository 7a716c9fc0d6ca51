/*
 * Loads one schedule by id through CalendarDetailPresenter, fills the screen in getDataSuccess and
 * keeps the whole response in detail. The edit and delete buttons start hidden and appear only
 * when the loaded schedule reports the user as its founder, so neither can be pressed before data
 * arrives. Edit hands detail to CreateCalendarActivity and closes. Delete waits for deleteSuccess,
 * which broadcasts an event and closes.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CalendarDetailBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.databinding.ActivityCalendarDetailBinding;
import com.qualezo.note.presenter.CalendarDetailPresenter;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CalendarDetailView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One schedule; its organiser can edit (CreateCalendarActivity) or delete it.
 */
public class CalendarDetailActivity extends BaseActivity<CalendarDetailPresenter, ActivityCalendarDetailBinding> implements CalendarDetailView {

    /**
     * Taken from the "id" extra, or 0 when absent; used for both the load and the delete.
     */
    private int scheduleId;
    /**
     * Null until getDataSuccess runs; the edit button stays hidden until then.
     */
    private CalendarDetailBean detail;

    public static void startActivity(Context context, int scheduleId) {
        Intent intent = new Intent(context, CalendarDetailActivity.class);
        intent.putExtra("id", scheduleId);
        context.startActivity(intent);
    }

    @Override
    protected CalendarDetailPresenter createPresenter() {
        return new CalendarDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        scheduleId = getIntent().getIntExtra("id", 0);
        mBinding.tvCalendarDetailEdit.setVisibility(View.GONE);
        mBinding.tvCalendarDetailDelete.setVisibility(View.GONE);
        mPresenter.getCalendarDetailData(scheduleId);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCalendarDetail.setOnClickListener(() -> finish());
        mBinding.tvCalendarDetailEdit.setOnClickListener(view -> {
            // Passes the loaded schedule with -1 as the last argument, then closes this screen.
            CreateCalendarActivity.startActivity(mContext, detail, -1);
            finish();
        });
        mBinding.tvCalendarDetailDelete.setOnClickListener(view -> {
            showLoading();
            // The loading popup stays up until deleteSuccess or deleteFailure hides it.
            mPresenter.deleteCalendar(scheduleId);
        });
    }

    @Override
    public void getDataSuccess(CalendarDetailBean bean) {
        detail = bean;
        CalendarDetailBean.DataBean data = bean.getData();
        mBinding.tvCalendarDetailTitle.setText(data.getTitle());
        // The formatted strings take start and end time, the sponsor name, and the joined
        // participant names as arguments.
        mBinding.tvCalendarDetailTime.setText(getString(R.string.calendar_time, data.getStartTime(), data.getEndTime()));
        mBinding.tvCalendarDetailPlace.setText(data.getPosition());
        mBinding.tvCalendarDetailSponsor.setText(getString(R.string.calendar_sponsor, data.getSponsorName()));
        List<String> names = new ArrayList<>();
        // A null participant list gives an empty name string. Names are joined with ", ", so two
        // joiners "Ann" and "Bo" give "Ann, Bo".
        if (data.getParticipantsList() != null) {
            for (CalendarDetailBean.ParticipantBean joiner : data.getParticipantsList()) names.add(joiner.getName());
        }
        mBinding.tvCalendarDetailJoiner.setText(getString(R.string.calendar_joiner, TextUtils.join(", ", names)));
        mBinding.tvCalendarDetailContent.setText(data.getContent());
        // The details field is loaded as an image only when it is non-empty.
        if (!TextUtils.isEmpty(data.getDetails())) ImageLoader.loadImage(mContext, data.getDetails(), mBinding.ivCalendarDetailContent);
        int founder = data.isFounder() ? View.VISIBLE : View.GONE;
        mBinding.tvCalendarDetailEdit.setVisibility(founder);
        mBinding.tvCalendarDetailDelete.setVisibility(founder);
    }

    @Override
    public void getDataFailure(String errorMsg) {
        // No loading popup is shown for the first load, so a failure shows only a toast and leaves
        // both buttons hidden.
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void deleteSuccess(BaseStringBean bean) {
        hideLoading();
        // Posts an EventBean with code 3 before closing.
        EventBus.getDefault().post(new EventBean(3));
        finish();
    }

    @Override
    public void deleteFailure(String errorMsg) {
        hideLoading();
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }
}
