/*
 * Centered privacy-consent dialog whose HTML text contains clickable links. Agreeing saves the
 * consent flag, closes the dialog and calls onAccept. Rejecting calls onReject and then ends the
 * app through ActivityRunUtil.killApp without closing the dialog.
 */
package com.qualezo.note.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualezo.note.R;
import com.qualezo.note.util.ActivityRunUtil;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.note.util.Utils;
import com.lxj.xpopup.core.CenterPopupView;

public class PrivacyPop extends CenterPopupView {
    private ClickListener mListener;

    private Context context;

    public PrivacyPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_privacy = findViewById(R.id.privacy);

        // LinkMovementMethod is what lets clickable spans in the text receive taps, and the
        // transparent highlight removes the tint otherwise drawn over a tapped link.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setText(Utils.getClickableHtml( context,context.getString(R.string.privacy_protocol_newest)));
        tv_privacy.setClickable(true);
        tv_privacy.setHighlightColor(Color.TRANSPARENT);

        findViewById( R.id.agree ).setOnClickListener( v -> {
            // The flag is saved before the dialog closes and before onAccept runs, so the listener
            // can already read it.
            SharedPreferenceUtils.setAgreePrivacy(context, true);
            dismiss();
            if (mListener != null) {
                mListener.onAccept();
            }
        });
        findViewById( R.id.reject ).setOnClickListener( v -> {
            if (mListener != null) {
                mListener.onReject();
            }
            ActivityRunUtil.killApp();
        });
    }

    public PrivacyPop setClickListener(ClickListener clickListener) {
        mListener = clickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_privacy;
    }

    public interface ClickListener{
        void onAccept();
        void onReject();
    }
}
