/*
 * Image view that turns once every 3 s, endlessly, while it is actually on screen. It also applies
 * its own visibility to the tv_write_circle view found in its parent.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.qualezo.note.R;

/**
 * The send button of a handwritten chat note; it turns slowly while shown, its word (tv_write_circle) beside it.
 */
public class WriteRotateView extends AppCompatImageView {

    public WriteRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // The parent must contain tv_write_circle, or this lookup fails; every call is applied to
        // that view too, so the two show and hide together.
        super.setVisibility(visibility);
        ((View) getParent()).findViewById(R.id.tv_write_circle).setVisibility(visibility);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks every ancestor, and this callback fires for ancestor changes as
        // well, so the spin starts only when the whole chain is visible.
        if (visibility == VISIBLE && isShown()) {
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(3000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            startAnimation(rotate);
        } else {
            // Any other state stops the animation so it does not run while the view is off screen.
            clearAnimation();
        }
    }
}
