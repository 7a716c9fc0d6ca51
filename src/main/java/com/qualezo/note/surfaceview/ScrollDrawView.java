/*
 * Scrolls vertically to keep a moving point, in content coordinates, in view while it travels down
 * a tall drawing. setShowHeight gives the viewport height and initSet the content height; both
 * must be set before points are fed through setScrollDistance. Each point is handled on a later
 * handler message: near the top or bottom the view is pinned to that end once, and in the middle
 * it recentres only when the point leaves a dead zone set at the last recentre. Scrolls run as 500
 * ms animations, also posted through a handler.
 */
package com.qualezo.note.surfaceview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import androidx.core.widget.NestedScrollView;

public class ScrollDrawView extends NestedScrollView {
    private String TAG = "随笔";
    private boolean isShowLog = true;
    private boolean isTop = false;
    private boolean isBottom = false;
    /**
     * Half the viewport height; points within this distance of either end pin the scroll to that
     * end.
     */
    private int halfScreenHeight;
    /**
     * Dead zone around the point that last caused a middle recentre; both values at 0 mean there
     * is none yet.
     */
    private float temporaryAreaTop = 0;
    private float temporaryAreaBottom = 0;
    private float showHeight;

    public ScrollDrawView(Context context) {
        super(context);
    }

    public ScrollDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 动画滚动，只对纵向位置做动画
     *
     * @param scrollX
     * @param scrollY
     */
    private synchronized void scrollToPosition(int scrollX, int scrollY) {
        ObjectAnimator scrollX1 = ObjectAnimator.ofInt(this, "scrollX", scrollX);
        ObjectAnimator scrollY1 = ObjectAnimator.ofInt(this, "scrollY", scrollY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(scrollY1);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * With halfScreenHeight 500 and showHeight 3000: pageY 300 scrolls to 0 once (isTop blocks
     * repeats), and pageY 2700 is at least 2500, so it scrolls to 2500 once. pageY 1200 lies
     * outside the empty dead zone, so it scrolls to 700 and the zone becomes 950 to 1450 (500/2 is
     * integer division). A later pageY of 1300 then causes no scroll.
     */
    private void HProcessDraw(float pageX, float pageY) {
        if (halfScreenHeight < (pageY)) {
            if (pageY < (showHeight - halfScreenHeight)) {
                //页面中间位置
                if (isTop) {
                    isTop = false;
                }
                if (isBottom) {
                    isBottom = false;
                }
                showLog("run: " + temporaryAreaTop + "=======" + pageY + "=======" + temporaryAreaBottom);
                if (pageY >= temporaryAreaBottom || pageY <= temporaryAreaTop) {
                    setPosition((int) pageX, (int) (pageY - halfScreenHeight));
                    showLog("onXY: " + pageX + "====" + pageY);
                    temporaryAreaTop = pageY - (halfScreenHeight / 2);
                    temporaryAreaBottom = pageY + (halfScreenHeight / 2);
                } else {
                    showLog("onXY: 点 临时区域的  范围 全屏");
                }
            } else {
                if (!isBottom) {
                    //结尾半屏范围内
                    showLog("onXY: 结尾半屏范围内" + (showHeight - halfScreenHeight));
                    isBottom = true;
                    isTop = false;
                    setPosition((int) pageX, (int) ((showHeight - halfScreenHeight) ));
                    temporaryAreaTop = 0;
                    temporaryAreaBottom = 0;
                }
            }
        } else {
            if (!isTop) {
                showLog("onXY: 起始半屏范围内" + 0);
                isTop = true;
                isBottom = false;
                setPosition((int) pageX, 0);
                temporaryAreaTop = 0;
                temporaryAreaBottom = 0;
            }
        }
    }

    /**
     * w is only logged. Clearing the flags and dead zone makes the next point scroll even if it
     * lands in the same band as before.
     */
    public void initSet(float w, float h) {
        showLog("onShowWH: 显示--" + w + "====" + h);
        showHeight = h;
        temporaryAreaTop = 0;
        temporaryAreaBottom = 0;
        isTop = false;
        isBottom = false;
    }

    public void setShowHeight(int DrawHeight) {
        // Integer division, so 1001 gives 500.
        halfScreenHeight =  DrawHeight/2;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one; the scroll starts on a later message, not during this call.
     */
    public void setPosition(int x, int y) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                scrollToPosition(x, y);
            }
        };
        new Handler().post(runnable);
    }

    /**
     * Deferred like setPosition, so the band decision and the scroll it posts run on two later
     * messages.
     */
    public void setScrollDistance(float pageX, float pageY) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                HProcessDraw(pageX, pageY);
            }
        };
        new Handler().post(runnable);
    }

    private void showLog(String msg) {
        if (isShowLog) {
            Log.e(TAG, "--: " + msg);
        }
    }

}
