/*
 * Draws voice-comment markers over a view at stored coordinates scaled into view pixels, and turns
 * gestures into selecting or creating markers. Every touch goes through a GestureDetector: onDown
 * records the press point, a single tap hit-tests that point against each marker, and a long press
 * adds a placeholder marker at that point. widthScale and heightScale link stored coordinates to
 * view pixels. They are multiplied when drawing and hit-testing, and divided when a marker is
 * created. selectId decides which markers onDraw paints with the selected icon, and cleanSelect
 * and delete remove markers and redraw.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.util.BitmapUtil;
import com.qualezo.note.util.NumberUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LayoutTouchVoiceComment extends View {
    /**语音被选中的id*/
    private String selectId;
    /**
     * Voice id given to every marker made by a long press. cleanSelect removes all markers
     * carrying it, and because selectId is set to it, those markers draw as selected.
     */
    public static final String ID = "id";


    /**后台数据*/
    private List<WindowDetailBean.VoiceCorrectionBean> mListVoice;
    /**一个点的宽度*/
    private final float bitmapWidth;
    /**
     * Half the icon side, truncated to int. It is added to a scaled coordinate to get the icon's
     * center for hit tests, and subtracted when a press point becomes a top-left coordinate.
     */
    private final int bitmapWidthHalf;
    /**一个点的图标 --- 选中*/
    private Bitmap bitmapSelect;
    /**一个点的图标 --- 默认*/
    private Bitmap bitmapUnSelect;

    private final Paint mPaint;

    /**使用长宽缩放系数 来作为坐标转换*/
    private float widthScale = 1;
    private float heightScale = 1;

    /**点击位置坐标*/
    private int clickX = -1000;
    /**
     * -1000 keeps the last press point far outside the view until onDown sets it.
     */
    private int clickY = -1000;

    GestureDetector detector;//手势对象

    /**
     * 手势监听
     */
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            clickX = (int) e.getX();
            clickY = (int) e.getY();
            // Returning true claims the gesture. onTouchEvent passes this result back, and false
            // here would stop the later events that tap and long-press detection need.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mListVoice != null && mListVoice.size() > 0) {
                for (WindowDetailBean.VoiceCorrectionBean bean : mListVoice) {
                    // Center of the icon: with x "100", widthScale 2 and half width 20, the icon's
                    // left edge is at 200 and x is 220, so presses strictly between 180 and 260
                    // hit.
                    int x = (int) (NumberUtil.parseInt(bean.getCoordinateX().trim()) * widthScale) + bitmapWidthHalf;
                    int y = (int) (NumberUtil.parseInt(bean.getCoordinateY().trim()) * heightScale) + bitmapWidthHalf;
                    // The first marker in list order whose 80-pixel box contains the press wins,
                    // and later overlapping markers are not checked.
                    if (clickX > x - 40 && clickX < x + 40 && clickY > y - 40 && clickY < y + 40) {
                        mListener.onShotClick(bean);
                        selectId  = bean.getVoiceId();
                        postInvalidate();
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long presses create markers only while isClick is true and a listener is set.
            if (isClick && mListener != null) {
                WindowDetailBean.VoiceCorrectionBean bean = new WindowDetailBean.VoiceCorrectionBean();
                // Reverses the draw mapping so the new marker's icon is centered on the press: a
                // press at 220 with half width 20 and scale 2 stores 100.0.
                bean.setCoordinateX((clickX - bitmapWidthHalf) / widthScale + "");
                bean.setCoordinateY((clickY - bitmapWidthHalf) / heightScale + "");
                bean.setVoiceId(ID);
                selectId = ID;
                mListener.onLongClick((int) ((clickX - bitmapWidthHalf) / widthScale ), (int) ((clickY - bitmapWidthHalf) / heightScale) , bean);
                if (mListVoice == null) {
                    mListVoice = new ArrayList<>();
                }
                // The placeholder joins the shared list so onDraw shows it right away, and
                // repeated long presses add more placeholders.
                mListVoice.add(bean);
                invalidate();
            }

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    };
    private boolean  isClick = true;


    public LayoutTouchVoiceComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapSelect = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_voice_comment_select);
        bitmapUnSelect = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_voice_comment_un_select);
        bitmapWidth = context.getResources().getDimension(R.dimen.sw_26dp);
        bitmapWidthHalf = (int) (bitmapWidth * 0.5f);
        bitmapSelect = BitmapUtil.scaleBitmap(bitmapSelect, bitmapWidth, bitmapWidth);
        bitmapUnSelect = BitmapUtil.scaleBitmap(bitmapUnSelect, bitmapWidth, bitmapWidth);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        detector = new GestureDetector(context, gestureListener);
    }

    /**
     * 设置数据
     *
     * @param list 具体数据
     */
    public void setData( List<WindowDetailBean.VoiceCorrectionBean> list,  float w, float h) {
        // The view keeps the caller's list itself, so later long presses, delete and cleanSelect
        // change that same list. w and h multiply stored coordinates into view pixels.
        mListVoice = list;
        widthScale = w;
        heightScale = h ;
        postInvalidate();
    }

    public void delete(String voiceId) {
        Iterator<WindowDetailBean.VoiceCorrectionBean> iterator = mListVoice.iterator();
        while (iterator.hasNext()) {
            WindowDetailBean.VoiceCorrectionBean bean = iterator.next();
            // Only the first marker with a matching id is removed.
            if (bean.getVoiceId().equals(voiceId)) {
                iterator.remove();
                break;
            }
        }
        postInvalidate();
    }

    public void cleanSelect() {
        // Clearing the press point and selection means every marker left after the placeholders
        // are removed draws with the unselected icon.
        clickX = clickY = -1000;
        selectId = null;
        Iterator<WindowDetailBean.VoiceCorrectionBean> iterator = mListVoice.iterator();
        while (iterator.hasNext()) {
            WindowDetailBean.VoiceCorrectionBean bean = iterator.next();
            if (bean.getVoiceId().equals(ID)) {
                iterator.remove();
            }
        }
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setLongListener(LongClickListener longListener) {
        this.mListener = longListener;
    }

    private LongClickListener mListener;

    public interface LongClickListener {
        void onLongClick(int x, int y, WindowDetailBean.VoiceCorrectionBean bean);

        void onShotClick(WindowDetailBean.VoiceCorrectionBean bean);
    }

    //设置视图
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mListVoice == null || mListVoice.size() == 0) {
            return;
        }
        for (WindowDetailBean.VoiceCorrectionBean bean : mListVoice) {
            //绘制语音图标
            float cx = Float.parseFloat(bean.getCoordinateX()) * widthScale;
            float cy = Float.parseFloat(bean.getCoordinateY()) * heightScale;
            if (bean.getVoiceId().equals(selectId)) {
                canvas.drawBitmap(bitmapSelect, cx, cy, mPaint);
            } else {
                canvas.drawBitmap(bitmapUnSelect, cx, cy, mPaint);
            }
        }
    }
}
