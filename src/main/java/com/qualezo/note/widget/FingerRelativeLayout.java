/*
 * Turns touches on this ConstraintLayout into single-click, double-click and horizontal-swipe
 * callbacks on a MoveListener. onTouchEvent passes every event to a GestureDetector that calls
 * back into this class. onDown clears callBackEvent so onScroll reports at most one swipe per
 * gesture. onSingleTapUp uses lastTime and a delayed Handler task to tell one tap from two taps
 * within 300 ms. onScroll calls the listener directly, so setMoveListener must run before the
 * first swipe.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class FingerRelativeLayout extends ConstraintLayout implements GestureDetector.OnGestureListener {

    /**
     * Compared only with the distanceX of the first onScroll in a gesture, so the finger must move
     * more than 20 pixels in that first step to count as a swipe.
     */
    private final int horizontalMinDistance = 20;
    private MoveListener mListener;
    private final GestureDetector gestureDetector;
    private final int minVelocity = 0;
    /**
     * True once onScroll has handled the current gesture; onDown sets it back to false.
     */
    private boolean callBackEvent = false;
    /**
     * In milliseconds: both the delay before a lone tap is reported and the longest gap that still
     * counts as a double click.
     */
    private final long time = 300;
    /**
     * Zero means no first tap is waiting for a possible second one.
     */
    private long lastTime = 0;
    /**
     * Set by the second tap so the delayed task from the first tap does not also report a single
     * click.
     */
    private boolean doubleClick = false;

    public FingerRelativeLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, this);
    }

    public FingerRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        gestureDetector = new GestureDetector(context, this);
    }

    public void setMoveListener(MoveListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //暂时用不到，这里直接返回TRUE。否则FALSE的话只能识别DOWN事件
        gestureDetector.onTouchEvent(event);

        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        callBackEvent = false;
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        //Android中只有双击事件，没有三击事件。所以判断双击就好了
        if (lastTime == 0) {
            //没有lastTime，第一击
            doubleClick = false;
            // Example: first tap at t, second at t+200; 200 < 300 takes the double-click branch
            // and sets doubleClick, so the task at t+300 stays silent.
            lastTime = System.currentTimeMillis();
            //第一击抬起的时候去判断300ms内会不会有第二击，采用延时的方式
            new Handler().postDelayed(() -> {
                if (!doubleClick) {
                    //如果第二击没有300ms内来，dClick为单击
                    if (null != mListener) {
                        mListener.onClick();
                        lastTime = 0;
                    }
                }
            }, time);
        } else {
            //有第一击，已经上次点击时间了
            //现在时间减去上次时间，如果小于300，为双击
            if (System.currentTimeMillis() - lastTime < time) {
                if (null != mListener) {
                    doubleClick = true;
                    mListener.onDoubleClick();
                }
            } else {
                // Reached when lastTime is still set but 300 ms or more have passed, so this tap
                // is reported as a single click.
                if (null != mListener) {
                    mListener.onClick();
                    doubleClick = false;
                }
            }
            // Clearing lastTime makes the next tap start a new pair.
            lastTime = 0;
        }
        // This value has no effect, because onTouchEvent ignores the detector's result.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //如果已经调用了回调事件，直接返回TRUE
        if (callBackEvent) return true;
        callBackEvent = true;
        // distanceX is the previous x minus the current x, so a value below -20 means the finger
        // moved toward larger x, and that is reported as moveLeft.
        if (distanceX < -horizontalMinDistance) {// 左滑
            mListener.moveLeft();
        } else if (distanceX > horizontalMinDistance) {// 右滑
            mListener.moveRight();
        }
        return true;//这里需要返回TRUE，因为上面方法只处理了X轴移动。
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return true;
    }

    public interface MoveListener {
        void onClick();

        void onDoubleClick();

        void moveLeft();//left

        void moveRight();//right
    }

}
