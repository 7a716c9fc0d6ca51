/*
 * Screen for creating a new calendar entry or editing an existing one, and for sending it to the
 * server through the presenter. The launch extras either fill the form through parseData or seed
 * default start and end times. Sub-screens opened for level, repeat, reminder, place, drawing and
 * contacts return a "result" string that onActivityResult writes back into the form. The labels
 * shown in the form items are the only state: on save they are read back and mapped to numeric
 * levels. The title is checked first, any drawn picture is uploaded, and then uploadData picks one
 * of four request beans. A granted location permission starts LocationService, whose events fill
 * the place until the user picks one.
 */
package com.qualezo.note.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.adapter.SelectJoinerAdapter;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.CalendarDetailBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.PublishCalendarBaseBean;
import com.qualezo.note.bean.PublishCalendarIdBean;
import com.qualezo.note.bean.PublishCalendarJoinBean;
import com.qualezo.note.bean.PublishCalendarJoinIdBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.databinding.ActivityCreateCalendarBinding;
import com.qualezo.note.popup.PopupDate;
import com.qualezo.note.presenter.CreateCalendarPresenter;
import com.qualezo.note.service.LocationService;
import com.qualezo.note.service.ServiceUtil;
import com.qualezo.note.util.BitmapUtil;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.TimeUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.CreateCalendarView;
import com.qualezo.note.widget.LayoutTitleActivity;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the CreateCalendarView that the presenter calls back with the publish result, and
 * subscribes to location events once registered with EventBus.
 */
public class CreateCalendarActivity extends BaseActivity2<CreateCalendarPresenter, ActivityCreateCalendarBinding> implements CreateCalendarView {

    /**
     * Request codes passed to the sub-screens and matched in onActivityResult, so they must stay
     * distinct. SELECT_REMAIN and SELECT_REMAIN_ALLDAY both write the reminder item; they differ
     * only in which list is shown.
     */
    public static final int SELECT_LEVEL = 1;
    public static final int SELECT_REPEAT = 2;
    public static final int SELECT_REMAIN = 3;
    public static final int SEARCH_PLACE = 4;
    public static final int DRAW = 5;
    public static final int SELECT_REMAIN_ALLDAY = 6;
    public static final int SELECT_CONTACT = 13;

    /**
     * Decides whether times are shown with minutes or as whole days, and which reminder list
     * opens. It is sent as 1 or 0.
     */
    private boolean allDay = false;

    /**
     * Set from the DRAW result. When non-empty, save uploads this file first and sends the
     * returned id as details in place of the description text.
     */
    private String picPath;
    /**
     * 290dp converted to pixels; the drawn picture is shown at this width, with a height that
     * keeps its aspect ratio.
     */
    private int drawWidth;
    /**
     * Non-null only in edit mode. Its data id is copied into the Id bean variants so the server
     * updates that entry.
     */
    private CalendarDetailBean detailBean;
    private static final int TYPE_START = 0;
    private static final int TYPE_END = 1;
    /**
     * -1 when the launcher passed no start time. A detail bean, if present, takes precedence over
     * it.
     */
    private long startTime;
    private SelectJoinerAdapter mAdapter;
    /**
     * Null until contacts are chosen. A non-empty list selects the Join bean variants, and each
     * entry's target id becomes a participant.
     */
    private ArrayList<Conversation> mListSelect;
    /**
     * Keeps location updates from overwriting a place that came from the edited entry or from
     * place search.
     */
    private boolean placeChosen = false;

    /**
     * bean may be null to create a new entry, and startTime may be -1 when there is no preset
     * time.
     */
    public static void startActivity(Context mContext, CalendarDetailBean bean, long startTime) {
        Intent intent = new Intent(mContext, CreateCalendarActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("startTime", startTime);
        mContext.startActivity(intent);
    }

    @Override
    protected CreateCalendarPresenter createPresenter() {
        return new CreateCalendarPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers these items for clicks, which arrive in onClick below.
        getOnClicksViewList(mBinding.itemStart, mBinding.itemEnd, mBinding.itemLevel, mBinding.itemRepeat, mBinding.itemRemind, mBinding.itemPlace);
        mBinding.itemLevel.showColor();
        drawWidth = WindowUtil.dp2px(mContext, 290);
        // An existing entry is checked first, so its stored times win over the startTime extra.
        detailBean = (CalendarDetailBean) getIntent().getSerializableExtra("bean");
        startTime = getIntent().getLongExtra("startTime", -1);
        if (detailBean != null) {
            parseData();
        } else if (startTime != -1) {
            mBinding.itemStart.setTip2(TimeUtil.getDateWithMinute(startTime));
            // end defaults to half an hour after start
            mBinding.itemEnd.setTip2(TimeUtil.getDateWithMinute(startTime + 1800000L));
        }
        // The listener is set before the request, so onAllow can register for location events and
        // start the service once the permission is granted.
        setPermissionList(listener);
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
    }

    /**
     * Only delivered after onAllow has registered this activity. It runs on the main thread
     * because it updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receive(Events.ReceiveLocation location) {
        if (placeChosen) {
            return;
        }
        mBinding.itemPlace.setTip2(location.name);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fills the form from the stored entry. The numeric urgency and repeat levels become labels
     * through getUrgent and getRepeat, and the urgency color comes from that label.
     */
    private void parseData() {
        CalendarDetailBean.DataBean data = detailBean.getData();
        mBinding.etCreateCalendarTitle.setText(data.getTitle());
        mBinding.etCreateCalendarDescription.setText(data.getContent());
        mBinding.itemStart.setTip2(data.getStartTime());
        mBinding.itemEnd.setTip2(data.getEndTime());
        allDay = data.getIsAllDay() == 1;
        mBinding.itemAllDay.setSwitch(allDay);
        mBinding.itemLevel.setTip2(getUrgent(data.getUrgentLevel()));
        mBinding.itemLevel.setBg(getBg(mBinding.itemLevel.getTip2()));
        mBinding.itemRepeat.setTip2(getRepeat(data.getRepeatLevel()));
        mBinding.itemRemind.setTip2(data.getRemindTime());
        mBinding.itemPlace.setTip2(data.getPosition());
        // Only a non-empty stored position blocks location updates; an empty one lets the current
        // location fill the field.
        placeChosen = data.getPosition() != null && data.getPosition().length() > 0;
    }

    /**
     * Only the allow path does anything. On refusal no location is requested, and the place item
     * keeps whatever label it already has.
     */
    private final BasePermissionActivity.PermissionListener listener = new BasePermissionActivity.PermissionListener() {
        @Override
        public void onAllow(int permissionCode) {
            EventBus.getDefault().register(CreateCalendarActivity.this);
            ServiceUtil.startService(CreateCalendarActivity.this, new Intent(CreateCalendarActivity.this, LocationService.class));
        }

        @Override
        public void onRefuse(int permissionCode) {
        }

        @Override
        public void onRefuseAndDoNotAsk(int permissionCode) {
        }
    };

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCreateCalendar.setOnClickListener(() -> {
            finish();
        });
        mBinding.layoutTitleCreateCalendar.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                String title = mBinding.etCreateCalendarTitle.getText().toString();
                // A save without a title stops here with a toast and sends nothing.
                if (title == null || title.length() == 0) {
                    ToastUtil.showToast("请输入标题");
                    return;
                }
                // With no drawing, publishing starts at once with an empty url, so the typed
                // description is sent as content.
                if (picPath == null || picPath.length() == 0) {
                    showLoading();
                    uploadData("");
                    return;
                }
                // With a drawing, loading is shown only after the file upload succeeds. A failed
                // upload shows a toast and publishes nothing.
                FileManager.uploadFile(new File(picPath), new FileManager.UploadFileListener() {
                    @Override
                    public void uploadSuccess(String id) {
                        showLoading();
                        uploadData(id);
                    }

                    @Override
                    public void uploadFailure(String msg) {
                        ToastUtil.showToast("图片上传失败");
                    }
                });
            }

            @Override
            public void onClickScan() {
            }
        });
        // Toggling replaces both times with today or now, dropping any time picked earlier.
        mBinding.itemAllDay.setSwitchChangeListener(isChecked -> {
            if (isChecked) {
                selectAllDay();
                allDay = true;
            } else {
                unSelectAllDay();
                allDay = false;
            }
        });
        mBinding.ivCreateCalendarWrite.setOnClickListener(view -> {
            // With a connected pen the drawing screen opens for a DRAW result. Otherwise the pen
            // screen opens instead, and no result comes back.
            if (MyApplication.getInstance().isDeviceConnected()) {
                Intent intent = new Intent(mActivity, WriteReplyActivity.class);
                intent.putExtra("type", WriteReplyActivity.TYPE_CREATE_CALENDAR);
                mActivity.startActivityForResult(intent, DRAW);
            } else {
                PenActivity.startActivity(mActivity);
            }
        });
        mBinding.tvJoiner.setOnClickListener(view->{
            // Passes the current selection so the contact screen can start with it.
            SelectContactActivity.startActivity(mActivity,SELECT_CONTACT,mListSelect);
        });
    }

    /**
     * Chooses the request bean from two questions. Editing without participants uses the Id bean,
     * editing with participants the JoinId bean. Creating with participants uses the Join bean,
     * and creating without them the Base bean.
     */
    private void uploadData(String url) {
        if (detailBean != null) {
            if (mListSelect != null && mListSelect.size() > 0) {
                uploadDataJoinId(url);
            } else {
                uploadDataId(url);
            }
        } else {
            if (mListSelect != null && mListSelect.size() > 0) {
                uploadDataJoin(url);
            } else {
                uploadDataBase(url);
            }
        }
    }

    /**
     * Edit without participants. All four builders fill the same form fields; this one adds the id
     * of the edited entry.
     */
    private void uploadDataId(String url) {
        PublishCalendarIdBean bean = new PublishCalendarIdBean();
        bean.setTitle(mBinding.etCreateCalendarTitle.getText().toString());
        bean.setRepeatLevel(getSelectRepeat(mBinding.itemRepeat.getTip2()));
        bean.setStartTime(mBinding.itemStart.getTip2());
        bean.setEndTime(mBinding.itemEnd.getTip2());
        bean.setIsAllDay(allDay ? 1 : 0);
        bean.setUrgentLevel(getUrgentLevel(mBinding.itemLevel.getTip2()));
        bean.setRemindTime(mBinding.itemRemind.getTip2());
        // The placeholder label that means no place was picked is sent as an empty position.
        bean.setPosition(mBinding.itemPlace.getTip2().equals("使用定位") ? "" : mBinding.itemPlace.getTip2());
        // Details and content are exclusive: an uploaded picture id replaces the typed
        // description.
        if (url != null && url.length() > 0) {
            bean.setDetails(url);
        } else {
            bean.setContent(mBinding.etCreateCalendarDescription.getText().toString());
        }
        bean.setId(detailBean.getData().getId());
        mPresenter.publishCalendar(GsonUtil.toJson(bean), mActivity);
    }

    /**
     * New entry with participants. Target ids are listed in selection order.
     */
    private void uploadDataJoin(String url) {
        PublishCalendarJoinBean bean = new PublishCalendarJoinBean();
        bean.setTitle(mBinding.etCreateCalendarTitle.getText().toString());
        bean.setRepeatLevel(getSelectRepeat(mBinding.itemRepeat.getTip2()));
        bean.setStartTime(mBinding.itemStart.getTip2());
        bean.setEndTime(mBinding.itemEnd.getTip2());
        bean.setIsAllDay(allDay ? 1 : 0);
        bean.setUrgentLevel(getUrgentLevel(mBinding.itemLevel.getTip2()));
        bean.setRemindTime(mBinding.itemRemind.getTip2());
        bean.setPosition(mBinding.itemPlace.getTip2().equals("使用定位") ? "" : mBinding.itemPlace.getTip2());
        if (url != null && url.length() > 0) {
            bean.setDetails(url);
        } else {
            bean.setContent(mBinding.etCreateCalendarDescription.getText().toString());
        }
        List<String> list = new ArrayList<>();
        for (Conversation conversation : mListSelect) {
            list.add(conversation.getTargetId());
        }
        bean.setParticipantsList(list);
        mPresenter.publishCalendar(GsonUtil.toJson(bean), mActivity);
    }

    /**
     * Edit with participants: the participant list plus the id of the edited entry.
     */
    private void uploadDataJoinId(String url) {
        PublishCalendarJoinIdBean bean = new PublishCalendarJoinIdBean();
        bean.setTitle(mBinding.etCreateCalendarTitle.getText().toString());
        bean.setRepeatLevel(getSelectRepeat(mBinding.itemRepeat.getTip2()));
        bean.setStartTime(mBinding.itemStart.getTip2());
        bean.setEndTime(mBinding.itemEnd.getTip2());
        bean.setIsAllDay(allDay ? 1 : 0);
        bean.setUrgentLevel(getUrgentLevel(mBinding.itemLevel.getTip2()));
        bean.setRemindTime(mBinding.itemRemind.getTip2());
        bean.setPosition(mBinding.itemPlace.getTip2().equals("使用定位") ? "" : mBinding.itemPlace.getTip2());
        if (url != null && url.length() > 0) {
            bean.setDetails(url);
        } else {
            bean.setContent(mBinding.etCreateCalendarDescription.getText().toString());
        }
        List<String> list = new ArrayList<>();
        for (Conversation conversation : mListSelect) {
            list.add(conversation.getTargetId());
        }
        bean.setParticipantsList(list);
        bean.setId(detailBean.getData().getId());
        mPresenter.publishCalendar(GsonUtil.toJson(bean), mActivity);
    }

    /**
     * New entry with no participants and no id.
     */
    public void uploadDataBase(String url) {
        PublishCalendarBaseBean bean = new PublishCalendarBaseBean();
        bean.setTitle(mBinding.etCreateCalendarTitle.getText().toString());
        bean.setRepeatLevel(getSelectRepeat(mBinding.itemRepeat.getTip2()));
        bean.setStartTime(mBinding.itemStart.getTip2());
        bean.setEndTime(mBinding.itemEnd.getTip2());
        bean.setIsAllDay(allDay ? 1 : 0);
        bean.setUrgentLevel(getUrgentLevel(mBinding.itemLevel.getTip2()));
        bean.setRemindTime(mBinding.itemRemind.getTip2());
        bean.setPosition(mBinding.itemPlace.getTip2().equals("使用定位") ? "" : mBinding.itemPlace.getTip2());
        if (url != null && url.length() > 0) {
            bean.setDetails(url);
        } else {
            bean.setContent(mBinding.etCreateCalendarDescription.getText().toString());
        }
        mPresenter.publishCalendar(GsonUtil.toJson(bean), mActivity);
    }

    /**
     * Inverse of getRepeat, so the labels must match it character for character. Any other label,
     * including the one getRepeat returns by default, maps to 5. For example, a stored level 7
     * shows that default label and is saved back as 5.
     */
    private int getSelectRepeat(String tip2) {
        switch (tip2) {
            case "不重复": {
                return 0;
            }
            case "每日重复": {
                return 1;
            }
            case "每周重复": {
                return 2;
            }
            case "每月重要": {
                return 3;
            }
            case "每年重要": {
                return 4;
            }
            default: {
                return 5;
            }
        }
    }

    /**
     * Inverse of getUrgent. Its last label and any unknown text map to 3.
     */
    private int getUrgentLevel(String tip2) {
        switch (tip2) {
            case "紧急重要": {
                return 0;
            }
            case "紧急不重要": {
                return 1;
            }
            case "不紧急重要": {
                return 2;
            }
            default: {
                return 3;
            }
        }
    }

    /**
     * Uses today's date, not the previously chosen start, for both ends.
     */
    private void selectAllDay() {
        long time = System.currentTimeMillis();
        mBinding.itemStart.setTip2(TimeUtil.getDateWithYearMonthDay(time));
        mBinding.itemEnd.setTip2(TimeUtil.getDateWithYearMonthDay(time));
    }

    /**
     * 1800000 ms is 30 × 60 × 1000, so the end is set half an hour after now.
     */
    private void unSelectAllDay() {
        long time = System.currentTimeMillis();
        mBinding.itemStart.setTip2(TimeUtil.getDateWithMinute(time));
        mBinding.itemEnd.setTip2(TimeUtil.getDateWithMinute(time + 1800000L));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.item_level: {
                SelectLevelActivity.startActivity(mActivity, SELECT_LEVEL, mBinding.itemLevel.getTip2());
                break;
            }
            case R.id.item_start: {
                hintKeyBoard();
                showPopupTime(TYPE_START);
                break;
            }
            case R.id.item_end: {
                hintKeyBoard();
                showPopupTime(TYPE_END);
                break;
            }
            case R.id.item_repeat: {
                SelectLevelActivity.startActivity(mActivity, SELECT_REPEAT, mBinding.itemRepeat.getTip2());
                break;
            }
            case R.id.item_remind: {
                // An all-day entry opens a different reminder list under its own request code.
                SelectLevelActivity.startActivity(mActivity, allDay ? SELECT_REMAIN_ALLDAY : SELECT_REMAIN, mBinding.itemRemind.getTip2());
                break;
            }
            case R.id.item_place: {
                SearchPlaceActivity.startActivity(mActivity, SEARCH_PLACE);
                break;
            }
        }
    }

    /**
     * Dims the window to half alpha while the picker is open and restores full alpha when it is
     * dismissed. The picker starts from the current label of the chosen item and is in day-only
     * mode when allDay is set.
     */
    public void showPopupTime(int type) {
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        String time = type == TYPE_START ? mBinding.itemStart.getTip2() : mBinding.itemEnd.getTip2();
        PopupDate popup = new PopupDate(mActivity, time, allDay);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popup.setOnDismissListener(() -> {
            WindowUtil.setBgAlpha(mActivity, 1.0f);
        });
        // Picking a start also moves the end: to the same day when allDay is set, otherwise to 30
        // minutes later. Picking an end leaves the start untouched.
        popup.setClickListener(time1 -> {
            if (type == TYPE_START) {
                mBinding.itemStart.setTip2(allDay ? TimeUtil.getDateWithYearMonthDay(time1) : TimeUtil.getDateWithMinute(time1));
                mBinding.itemEnd.setTip2(allDay ? TimeUtil.getDateWithYearMonthDay(time1) : TimeUtil.getDateWithMinute(time1 + 1800000L));
            } else {
                mBinding.itemEnd.setTip2(allDay ? TimeUtil.getDateWithYearMonthDay(time1) : TimeUtil.getDateWithMinute(time1));
            }
        });
    }

    /**
     * resultCode is not checked: any returned Intent is applied, and only a null Intent, as when
     * the user backs out, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case SELECT_LEVEL: {
                    mBinding.itemLevel.setTip2(result);
                    mBinding.itemLevel.setBg(getBg(result));
                    mBinding.itemLevel.showColor();
                    break;
                }
                case SELECT_REPEAT: {
                    mBinding.itemRepeat.setTip2(result);
                    break;
                }
                case SELECT_REMAIN: {
                    mBinding.itemRemind.setTip2(result);
                    break;
                }
                case SELECT_REMAIN_ALLDAY: {
                    mBinding.itemRemind.setTip2(result);
                    break;
                }
                case SEARCH_PLACE: {
                    mBinding.itemPlace.setTip2(result);
                    placeChosen = true;
                    break;
                }
                case DRAW: {
                    picPath = result;
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.ivCreateCalendarDescription.getLayoutParams();
                    // Scales the height to the fixed width. For example, a 1000×500 bitmap with
                    // drawWidth 870 gives 870 × 500 / 1000 = 435. Multiplying before the integer
                    // division keeps the precision.
                    params.height = drawWidth * BitmapUtil.mBitmapDraw.getHeight() / BitmapUtil.mBitmapDraw.getWidth();
                    mBinding.ivCreateCalendarDescription.setLayoutParams(params);
                    mBinding.ivCreateCalendarDescription.setImageBitmap(BitmapUtil.mBitmapDraw);
                    // The text field is hidden because save now sends the picture id as details
                    // instead of this text.
                    mBinding.etCreateCalendarDescription.setVisibility(View.GONE);
                    mBinding.ivCreateCalendarDescription.setVisibility(View.VISIBLE);
                    break;
                }
                case SELECT_CONTACT:{
                    // The returned list replaces the previous selection rather than adding to it.
                    mListSelect = data.getParcelableArrayListExtra("select");
                    parseSelect();
                    break;
                }
            }
        }
    }

    /**
     * Builds a new adapter and a horizontal layout manager on each selection, so the row always
     * shows the latest list.
     */
    private void parseSelect() {
        mAdapter = new SelectJoinerAdapter(mListSelect);
        mBinding.rvJoiner.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvJoiner.setLayoutManager(layoutManager);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Background color for an urgency label. The fourth level and any unknown label fall through
     * to green.
     */
    private int getBg(String result) {
        switch (result) {
            case "紧急重要": {
                return R.drawable.bg_red_8_all;
            }
            case "紧急不重要": {
                return R.drawable.bg_yellow_8_all;
            }
            case "不紧急重要": {
                return R.drawable.bg_blue_8_all;
            }
        }
        return R.drawable.bg_green_8_all;
    }

    @Override
    public void publishCalendarSuccess(BaseBean baseBean) {
        // Posts an EventBean with code 3 to other EventBus subscribers before closing the screen.
        hideLoading();
        EventBus.getDefault().post(new EventBean(3));
        finish();
    }

    @Override
    public void publishCalendarFailure(String error) {
        hideLoading();
        // A null error only hides loading, without a toast.
        if (error == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + error);
    }

    /**
     * Hides the soft keyboard before the date picker opens. It does nothing when no view has focus
     * or the focused view has no window token.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Label for a stored repeat level. Levels 0 to 4 have their own labels, and any other level
     * gets a default label that getSelectRepeat maps to 5.
     */
    private String getRepeat(int repeatLevel) {
        switch (repeatLevel) {
            case 0: {
                return "不重复";
            }
            case 1: {
                return "每日重复";
            }
            case 2: {
                return "每周重复";
            }
            case 3: {
                return "每月重要";
            }
            case 4: {
                return "每年重要";
            }
        }
        return "每周工作日重复";
    }

    /**
     * Label for a stored urgency level. Levels 0 to 2 have their own labels, and any other level
     * gets the fourth label.
     */
    private String getUrgent(int urgentLevel) {
        switch (urgentLevel) {
            case 0: {
                return "紧急重要";
            }
            case 1: {
                return "紧急不重要";
            }
            case 2: {
                return "不紧急重要";
            }
        }
        return "不紧急不重要";
    }
}
