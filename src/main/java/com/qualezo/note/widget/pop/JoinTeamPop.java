/*
 * Centered confirmation dialog whose tip text has one range highlighted in a fixed accent colour;
 * confirm closes it and calls the optional listener, cancel only closes it.
 */
package com.qualezo.note.widget.pop;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.lxj.xpopup.core.CenterPopupView;

public class JoinTeamPop extends CenterPopupView {
    private ClickListener mListener;
    private final Context context;
    String tip;
    /**
     * start and end are character offsets into tip, end exclusive; for tip "Join group A?" with
     * start 5 and end 12, "group A" is coloured. They must satisfy 0 <= start <= end <=
     * tip.length() or setSpan throws.
     */
    int start, end;
    public JoinTeamPop(@NonNull Context context, String tip, int start, int end) {
        super(context);
        this.context = context;
        this.tip = tip;
        this.start= start;
        this.end= end;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTip= findViewById(R.id.tv_popup_join_team_tip);
        ForegroundColorSpan uploadSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_668cff) );
        SpannableStringBuilder uploadBuilder = new SpannableStringBuilder(tip);
        // INCLUSIVE_INCLUSIVE only matters if text is later inserted at the range edges; the
        // builder is not edited after setText.
        uploadBuilder.setSpan(uploadSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip.setText(uploadBuilder);

        findViewById(R.id.tv_popup_join_team_sure).setOnClickListener( v -> {
            dismiss();
            if (mListener!=null){
                mListener.onClickSure();
            }
        } );
        findViewById(R.id.tv_popup_join_team_cancel).setOnClickListener( v -> {
            dismiss();
        } );

    }

    public JoinTeamPop setClickListener(ClickListener clickListener) {
        mListener = clickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_join_team;
    }

    public interface ClickListener{
        void onClickSure();
    }
}
