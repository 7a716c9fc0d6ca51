/*
 * Centered dialog that shows one schedule entry's title, time and optional detail image. It has a
 * look button that reports the entry id and a cancel button; both close the dialog before
 * notifying the optional listener.
 */
package com.qualezo.note.widget.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualezo.note.R;
import com.qualezo.note.bean.CalendarServerBean;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.StringUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class CalendarTipPopup extends CenterPopupView {
    private ClickListener mListener;
    private final CalendarServerBean.ScheduleListBean bean;
    private Context context;
    public CalendarTipPopup(@NonNull Context context, CalendarServerBean.ScheduleListBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.tv_popup_calendar_tip_title);
        TextView time = findViewById(R.id.tv_popup_calendar_tip_time);
        ImageView details = findViewById(R.id.write_content);
        title.setText("主题："+bean.getTitle());
        time.setText("时间："+bean.getTime());

        // The image view is only visible when details is a web URL, though loading is still
        // attempted with whatever value it holds.
        details.setVisibility(StringUtil.isWebUrl(bean.getDetails())?VISIBLE:GONE );
        ImageLoader.loadImage( context,bean.getDetails(),details );

        findViewById(R.id.tv_popup_calendar_tip_look).setOnClickListener( v -> {
            dismiss();
            if (mListener!=null){
                mListener.onClickLook(bean.getId());
            }
        } );
        // onDismiss is reported only for the cancel button; closing the dialog any other way does
        // not call the listener.
        findViewById(R.id.tv_popup_calendar_tip_cancel).setOnClickListener( v -> {
            dismiss();
            if (mListener!=null){
                mListener.onDismiss();
            }
        } );
    }
    public CalendarTipPopup setClickListener(ClickListener clickListener) {
        mListener = clickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_calendar_tip;
    }

    /**
     * Callbacks run after dismiss(); onClickLook receives the schedule id from the bound bean.
     */
    public interface ClickListener{
        void onDismiss();
        void onClickLook(int id);
    }
}
