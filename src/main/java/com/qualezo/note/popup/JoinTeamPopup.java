/*
 * A full-screen, non-focusable prompt with confirm and cancel buttons. Confirm calls the
 * ClickListener if one is set, and both buttons dismiss the window. setTipColor sets the tip text
 * with one range highlighted.
 */
package com.qualezo.note.popup;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.databinding.PopupJoinTeamBinding;

public class JoinTeamPopup extends PopupWindow {
    private final Context mContext;
    private final PopupJoinTeamBinding mBinding;
    private ClickListener mListener;

    public JoinTeamPopup(Context context) {
        mContext = context;
        mBinding = PopupJoinTeamBinding.inflate(LayoutInflater.from(mContext));

        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setListener();
    }

    private void setListener() {
        // The listener is optional; the window closes whether or not it is set.
        mBinding.tvPopupJoinTeamSure.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickSure();
            }
            dismiss();
        });
        mBinding.tvPopupJoinTeamCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * 高亮颜色设置
     *
     * @param str   str
     * @param start start
     * @param end   end
     */
    public void setTipColor(String str, int start, int end) {
        ForegroundColorSpan black = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black));
        ForegroundColorSpan blue = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_668cff));
        SpannableStringBuilder span = new SpannableStringBuilder(str);
        // Colors characters from start (inclusive) to end (exclusive); start and end must lie
        // within str, or setSpan throws. For example, str "Join team A" with start 5 and end 11
        // colors "team A".
        span.setSpan(blue, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mBinding.tvPopupJoinTeamTip.setText(span);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);

    }

    public interface ClickListener {
        void onClickSure();
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

}
