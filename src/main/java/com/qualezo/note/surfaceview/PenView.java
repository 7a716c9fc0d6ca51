/*
 * Draws handwriting from pen dot records onto an off-screen ink bitmap that sits over a paper
 * background image, and lets the user erase that ink by touch. The background bitmap and a dpi
 * give a paper size, and its aspect ratio sets the measured size of the view. Each size change
 * allocates a fresh ink bitmap and binds the shared canvas to it. Every processDot variant and the
 * eraser draw into that canvas, and onDraw copies the bitmap to the screen. The canvas exists only
 * after the first onSizeChanged and is dropped by DrawDestroy until reset or another size change
 * rebuilds it.
 */
package com.qualezo.note.surfaceview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.util.DotUtils;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.picture.tools.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PenView extends View{
    private static final String TAG = "PenView";

    /**
     * Paper dimensions computed by DotUtils.calculateBookSize from the background bitmap and dpi;
     * -1 only until the constructor's setBgBitmap runs. onMeasure uses only their ratio.
     */
    private double PAPER_WIDTH = -1;
    private double PAPER_HEIGHT = -1;

    /** 背景宽度 */
    private int     BG_WIDTH;
    /** 背景高度 */
    private int     BG_HEIGHT;

    /**
     * Bound to bgWrite by initCanvas. It is null before the first onSizeChanged and after
     * DrawDestroy, and in those states dots reach the pen with a null canvas and drawQuadTo throws
     * a NullPointerException.
     */
    public Canvas canvas;

    /** 书本id */
    private int mBookId;
    /** 页码id */
    private int mPageId;
    /** 上一次的书本id */
    private int mLastBookId;

    private int blcolor = 0xFF000000;
    /** 笔记粗细 */
    private int bwidth = 1;

    private int lastBookId;
    private int lastPageId;
    private int oldBgResourceId;

    private OnSizeChangeListener mOnSizeChangeListener;
    private boolean isEraser = false;
    private BasePen2 mPen;
    private Bitmap bgWrite;

    /**
     * Extra multipliers in the DrawDot coordinate conversion; 1 means no extra scaling, and only
     * setScale changes them.
     */
    private float scaleX = 1;
    private float scaleY = 1;
    private Context mContext;

    private int[] location = new int[]{0, 0};
    /** 橡皮擦触摸监听 */
    private MoveListener mMoveListener;
    /** 橡皮擦笔迹宽度 */
    public static final float mEraserPaintWidth = WindowUtil.dp2px(MyApplication.getInstance(), 15);

    /** 笔记粗细 */
    private float mPenWidth = 0.5f;
    /** 笔记颜色 */
    private String penColor = "#000000";
    /** 是否移动*/
    private boolean isMove = false;

    /** 橡皮擦笔记画笔 */
    private Paint mEraserPaint;
    /**
     * Last point given to drawQuadTo, used as one end of the midpoint for the next curve segment.
     */
    private float preX = 0, preY =0;;
    /** 橡皮擦笔迹路径 */
    private Path mDrawPath = new Path();
    /** 橡皮擦当前触摸坐标 */
    private float mCurX, mCurY;
    /** 橡皮擦光标资源 */
    private Bitmap mEraserIconBitmap;
    /** 橡皮擦光标矩阵 */
    private Matrix mEraserMatrix = new Matrix();

    private ExecutorService mThreadPool = Executors.newFixedThreadPool(1);
    public PenView(Context context) {
        this(context, null);
    }
    private int imageDpi;
    /** 书籍图片资源 */
    private int mBgResourceId;
    /** 书籍图片 */
    private Bitmap mBitmap;


    public PenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the dpi from styled attribute index 1 (default 375) and the background resource from
     * index 0, then loads the background before init so that PAPER_WIDTH and PAPER_HEIGHT are real
     * when onMeasure first divides by them.
     */
    public PenView(Context context, AttributeSet attrs,
                      int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawView);
        imageDpi = typedArray.getInt(1, 375);
        mBgResourceId = typedArray.getResourceId(0, R.drawable.pager_positive);
        typedArray.recycle();
        setBgBitmap(mBgResourceId, imageDpi);
        init(context);
    }

    /**设置监听接口
     * OnSizeChangeListener 视图大小改变
     * @param onSizeChangeListener
     */
    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener){
        this.mOnSizeChangeListener = onSizeChangeListener;
    }

    /**
     * 设置是否为橡皮擦
     * @param is true 为橡皮擦
     */
    public void setIsEraser(boolean is){
        this.isEraser = is;
    }

    private void init(Context context){
        mContext = context;
        mPen = new NormalPen2(context);
        initEraser();
    }

    /**
     * 初始化橡皮擦
     */
    private void initEraser(){
        // The CLEAR transfer mode turns every pixel an eraser stroke covers in bgWrite fully
        // transparent, so the background shows through; under CLEAR the paint's colour and alpha
        // have no visible effect. Round caps and joins give the stroke rounded ends.
        mEraserPaint = new Paint();
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setAlpha(0);
        mEraserPaint.setStrokeWidth(mEraserPaintWidth);// 设置画笔粗细
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeCap(Paint.Cap.ROUND);
        mEraserPaint.setStrokeMiter(0.3F);
        mEraserPaint.setDither(true);
        mEraserPaint.setColor(Color.TRANSPARENT);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The listener ignores events unless eraser mode is on, so installing it here is harmless
        // for normal pen use.
        setOnTouchListener(mOnTouchListener);
        setEraserPaintWidth(mEraserPaintWidth);
    }

    /**
     * 设置橡皮擦粗细
     * @param strokeWidth
     */
    public void setEraserPaintWidth(float strokeWidth){
        // Decodes the icon resource again on each call and scales a mutable ARGB_4444 copy to a
        // square whose side is strokeWidth truncated to an int; a width of 45.7 gives a 45x45
        // icon.
        mEraserPaint.setStrokeWidth(strokeWidth);
        Bitmap orgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.eraser);
        setEraserBitmap(orgBitmap.copy(Bitmap.Config.ARGB_4444, true), (int) strokeWidth);
    }

    /**
     * 设置橡皮擦图片资源
     * @param src
     * @param mWidth
     */
    public void setEraserBitmap(Bitmap src, int mWidth){
        mEraserIconBitmap = BitmapUtils.zoomBitmap(src, mWidth, mWidth);
    }

    /**
     * Keeps a mutable ARGB_4444 copy in mBitmap only to compute the paper size. It does not
     * request layout itself: replaceBackgroundImage does that, and the constructor runs before the
     * first measure anyway.
     */
    private void setBgBitmap(int bgResourceId, int dpi){
        setBackgroundResource(bgResourceId);
        mBitmap = BitmapFactory.decodeResource(getResources(), bgResourceId).copy(Bitmap.Config.ARGB_4444, true);
        Double[] b = DotUtils.calculateBookSize(mBitmap,dpi);
        PAPER_WIDTH = b[0];
        PAPER_HEIGHT = b[1];
        Log.i(TAG, "setBgBitmap:PAPER_WIDTH= " + PAPER_WIDTH +"//PAPER_HEIGHT=" + PAPER_HEIGHT);
    }

    /**
     * Each dimension shrinks by about the sample size, so with 10 a 3000x4000 image decodes to
     * roughly 300x400. The resource id is remembered in oldBgResourceId. The stream is closed in
     * finally even if decoding throws, and a failed close is only logged.
     */
    public Bitmap decodeBitmapResource(Resources r, int resId) {
        oldBgResourceId = resId;
        InputStream inputStream;
        inputStream = r.openRawResource(resId);
        BitmapFactory.Options opt  = new BitmapFactory.Options();
        opt.inPurgeable = true;
        opt.inSampleSize = inSampleSize;
        opt.inInputShareable  = true;
        opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
        try {
            return BitmapFactory.decodeStream(inputStream, null, opt);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.w(TAG, "decodeBitmapResource: close failed", e);
            }
        }
    }
    private int inSampleSize = 10;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "onMeasure: ");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int desiredHeight = getBoardHeight(width);
        // 如果使用宽度计算的高度大于父容器高度，那么以容器高度计算宽度
        if (desiredHeight > height){
            setMeasuredDimension(getBoardWidth(height), height);
        }else{
            setMeasuredDimension(width, desiredHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        BG_WIDTH = w;
        BG_HEIGHT = h;
        bgWrite = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_4444);
        initCanvas(bgWrite);
        if (mOnSizeChangeListener != null){
            mOnSizeChangeListener.onSizeChange(BG_WIDTH, BG_HEIGHT, PAPER_WIDTH, PAPER_HEIGHT);
        }
    }

    /**
     * 处理绘制点
     * @param drawDot
     */
    public void processDot(DrawDot drawDot){
        int bookId = drawDot.bookId;
        int pageId = drawDot.pageId;
        float xByte = DotUtils.joiningTogether(drawDot.x, drawDot.fx);
        float yByte = DotUtils.joiningTogether(drawDot.y, drawDot.fy);
        pointX = BG_WIDTH * 0.01f * xByte * scaleX;
        pointY = getBG_HEIGHT() * 0.00703f * yByte * scaleY;
        switch (drawDot.type){
            case 0:
                // The dot's book and page are only recorded here; drawing does not depend on them.
                if(mBookId != bookId || mPageId != pageId){
                    mBookId = bookId;
                    mPageId = pageId;
                }
                mPen.onDown(pointX, pointY, drawDot.force, canvas, BookPointDBRebuildUtil.getColorInt(drawDot.color));
                break;
            case 1:
                mPen.onMove(pointX, pointY, drawDot.force, canvas,BookPointDBRebuildUtil.getColorInt(drawDot.color));
                break;
            case 2:
                mPen.onUp(pointX, pointY, 1, canvas, BookPointDBRebuildUtil.getColorInt(drawDot.color));
                break;
            default:
                break;
        }
        invalidate();
    }
    /**
     * Same mapping as processDot, except that a dot whose alpha is 0 is drawn in white instead of
     * its stored colour.
     */
    public void processDotIgnore(DrawDot drawDot){
        int bookId = drawDot.bookId;
        int pageId = drawDot.pageId;
        float xByte = DotUtils.joiningTogether(drawDot.x, drawDot.fx);
        float yByte = DotUtils.joiningTogether(drawDot.y, drawDot.fy);
        pointX = BG_WIDTH * 0.01f * xByte * scaleX;
        pointY = getBG_HEIGHT() * 0.00703f * yByte * scaleY;
        switch (drawDot.type){
            case 0:
                if(mBookId != bookId || mPageId != pageId){
                    mBookId = bookId;
                    mPageId = pageId;
                }
                mPen.onDown(pointX, pointY, drawDot.force, canvas,BookPointDBRebuildUtil.getColorInt(drawDot.alpha == 0 ? "#FFFFFF" : drawDot.color));
                break;
            case 1:
                mPen.onMove(pointX, pointY, drawDot.force, canvas, BookPointDBRebuildUtil.getColorInt(drawDot.alpha == 0 ? "#FFFFFF" : drawDot.color));
                break;
            case 2:
                mPen.onUp(pointX, pointY, 1, canvas, BookPointDBRebuildUtil.getColorInt(drawDot.alpha == 0 ? "#FFFFFF" : drawDot.color));
                break;
            default:
                break;
        }
        invalidate();
    }
    public void processDotWithAlpha(DrawDot drawDot){
        int bookId = drawDot.bookId;
        int pageId = drawDot.pageId;
        float xByte = DotUtils.joiningTogether(drawDot.x, drawDot.fx);
        float yByte = DotUtils.joiningTogether(drawDot.y, drawDot.fy);
        pointX = BG_WIDTH * 0.01f * xByte * scaleX;
        pointY = getBG_HEIGHT() * 0.00703f * yByte * scaleY;
        // Alpha 0 maps to Color.TRANSPARENT; what that looks like depends on how the pen applies
        // the colour.
        int color = drawDot.alpha == 0 ? Color.TRANSPARENT : BookPointDBRebuildUtil.getColorInt(drawDot.color);
        switch (drawDot.type){
            case 0:
                if(mBookId != bookId || mPageId != pageId){
                    mBookId = bookId;
                    mPageId = pageId;
                }
                mPen.onDown(pointX, pointY, drawDot.force, canvas, color);
                break;
            case 1:
                mPen.onMove(pointX, pointY, drawDot.force, canvas, color);
                break;
            case 2:
                mPen.onUp(pointX, pointY, 1, canvas, color);
                break;
            default:
                break;
        }
        invalidate();
    }

    private float pointX;
    private float pointY;
    /**
     * Coordinates are taken as view pixels already: no scaling and no book or page tracking.
     */
    public void processDot(float pointX, float pointY, int force,int type, int color){
        switch (type){
            case 0:
                mPen.onDown(pointX, pointY, force, canvas, color);
                break;
            case 1:
                mPen.onMove(pointX, pointY, force, canvas, color);
                break;
            case 2:
                mPen.onUp(pointX, pointY, 1, canvas, color);
                break;
            default:
                break;
        }
        invalidate();
    }

    public void processDot(float pointX, float pointY, int force,int type, String color){
        int c = BookPointDBRebuildUtil.getColorInt(color);
        switch (type){
            case 0:
                mPen.onDown(pointX, pointY, force, canvas, c);
                break;
            case 1:
                mPen.onMove(pointX, pointY, force, canvas, c);
                break;
            case 2:
                mPen.onUp(pointX, pointY, 1, canvas, c);
                break;
            default:
                break;
        }
        invalidate();
    }
    /**
     * Unlike the other overloads this does not call invalidate, so its strokes appear only on the
     * next redraw requested elsewhere.
     */
    public void processDotWithAlpha(float pointX, float pointY, int force,int type, int alpha, String color){
        int c = alpha == 0 ? Color.TRANSPARENT : BookPointDBRebuildUtil.getColorInt(color);
        switch (type){
            case 0:
                mPen.onDown(pointX, pointY, force, canvas, c);
                break;
            case 1:
                mPen.onMove(pointX, pointY, force, canvas, c);
                break;
            case 2:
                mPen.onUp(pointX, pointY, 1, canvas, c);
                break;
            default:
                break;
        }
    }
    /**
     * Only the DrawDot overloads read these values, and they apply from the next dot.
     */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * 设置背景图
     * @param bitmap 背景图源
     */
    public void setBackgroundBitmap(Bitmap bitmap){
        setBackground(new BitmapDrawable(bitmap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bgWrite != null){
            canvas.drawBitmap(bgWrite, 0, 0, null);
        }

        drawRushIcon(canvas);
    }

    private void drawRushIcon(Canvas canvas) {
        if (isEraser && isMove) {
            changeRushMatrix();
            canvas.drawBitmap(mEraserIconBitmap, mEraserMatrix, null);
        }
    }

    /**
     * The matrix starts as identity and its scale is reset to 1 after each use, so values[0] is 1
     * and the translation is the touch point minus half the icon size. A 40 px icon at (100, 200)
     * is placed at (80, 180).
     */
    private void changeRushMatrix() {
        float[] values = new float[9];
        mEraserMatrix.getValues(values);
        values[Matrix.MTRANS_X] = mCurX - mEraserIconBitmap.getWidth()*values[0]/2;
        values[Matrix.MTRANS_Y] = mCurY - mEraserIconBitmap.getHeight()*values[0]/2;
        values[0]=1f;
        values[4]=1f;
        mEraserMatrix.setValues(values);
    }

    /**
     * 根据容器宽度计算容器高度
     * @param width
     * @return
     */
    private int getBoardHeight(int width) {
        return (int) ((width / PAPER_WIDTH ) * PAPER_HEIGHT);
    }

    /**
     * 根据容器高度计算容器宽度
     * @param height
     * @return
     */
    private int getBoardWidth(int height) {
        return (int) ((height / PAPER_HEIGHT ) * PAPER_WIDTH);
    }
    /** 初始化画布 */
    private void initCanvas(Bitmap bitmap){
        // A single Canvas object is reused across size changes. The filter turns on anti-aliasing
        // and bitmap filtering for everything drawn on it, and the bitmap is bound last.
        if (canvas == null){
            canvas = new Canvas();
        }
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(bitmap);
    }

    /** 替换背景图
     * @param resId 图片资源id
     * @param dpi 图片分辨率
     */
    public void   replaceBackgroundImage (int resId, int dpi){
        imageDpi = dpi;
        if (mLastBookId != mBookId) {
            setBgBitmap(resId, dpi);
        }
        requestLayout();
    }

    /** 替换背景图，并重新计算纸张尺寸
     * @param bitmap 背景图
     * @param dpi 图片分辨率
     */
    public void   replaceBackgroundImage (Bitmap bitmap, int dpi){
        imageDpi = dpi;
        mBitmap = bitmap;
        setBackgroundBitmap(bitmap);

        Double[] b = DotUtils.calculateBookSize(bitmap, dpi);
        PAPER_WIDTH = b[0];
        PAPER_HEIGHT = b[1];
        requestLayout();
    }

    /**
     * 设置当前显示页面信息
     * @param bookId
     * @param pageNumber
     */
    public void setNoteParameter(int bookId, int pageNumber){
        // The previous id is saved first so that replaceBackgroundImage(int, int) can tell whether
        // the book changed.
        mLastBookId = mBookId;
        this.mBookId = bookId;
        this.mPageId = pageNumber;
    }

    public void setVcolor(int vlcolor) {
        this.blcolor = vlcolor;
    }

    /**
     * clear runs first while the canvas still exists. Afterwards bgWrite and mBitmap are recycled
     * and the canvas is null, so drawing needs reset() or a new size change first, and
     * getScreenshot would pass a null ink bitmap.
     */
    public void DrawDestroy() {
        clear();
        if (bgWrite != null) {
            if (!bgWrite.isRecycled()) {
                bgWrite.recycle();
                bgWrite = null;
            }
        }
        initAddBitmap();
        canvas = null;
    }
    //清空画布
    public void clear()
    {
        // Drawing a CLEAR paint over the whole canvas makes every ink pixel transparent; with no
        // canvas, nothing happens.
        if(canvas != null){
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(paint);
            invalidate();
        }
    }

    public void initAddBitmap() {
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();  //回收图片所占的内存
                mBitmap = null;
            }
        }
    }

    /** 重置页面 */
    public void reset() {
        Log.i(TAG, "clear: ");
        // Before the first layout both sizes are 0, so there is nothing to rebuild. The drawColor
        // clears the bitmap the canvas still holds; initCanvas then binds the new blank one, or
        // creates a Canvas if DrawDestroy dropped it.
        if (BG_WIDTH == 0 || BG_HEIGHT == 0){
            return;
        }
        bgWrite = Bitmap.createBitmap(BG_WIDTH,BG_HEIGHT, Bitmap.Config.ARGB_4444);
        if (canvas != null){
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        initCanvas(bgWrite);
        invalidate();
    }

    public Bitmap getBitmap(){
        return  bgWrite;
    }

    public double getPAPER_WIDTH() {
        return PAPER_WIDTH;
    }
    public double getPAPER_HEIGHT() {
        return PAPER_HEIGHT;
    }
    public int getBG_WIDTH() {
        return BG_WIDTH;
    }
    public int getBG_HEIGHT() {
        return BG_HEIGHT;
    }

    /**设置笔迹宽度
     * @param width  笔迹粗细
     */
    public void setPenWidth(float width){
        Log.i(TAG, "PenWidth:" + width);
        this.mPenWidth = width;
    }

    /**
     * 设置橡皮擦触摸监听
     * @param moveListener
     */
    public void setEraserTouchEventListener(MoveListener moveListener){
        this.mMoveListener = moveListener;
    }

    public interface OnSizeChangeListener {
        /**视图大小改变监听
         * @param w
         * @param h
         * @param pw 纸张宽度
         * @param ph 纸张高度
         */
        void onSizeChange(int w, int h, double pw, double ph);
    }

    public interface MoveListener{
        /**移动监听
         * @param x
         * @param y
         */
        void onMove(float x, float y);

        /**橡皮擦是否正在屏幕上触摸
         * @param isScreen
         */
        void onScreen(boolean isScreen);
    }

    /**
     * 橡皮擦笔迹 touch监听
     */
    private final OnTouchListener mOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false here lets other handlers receive the events when not erasing.
            if (!isEraser){
                return false;
            }
            // 该view放在scrollView中时在滚动时获取不到move事件
            getParent().requestDisallowInterceptTouchEvent(true);
            // Stored for drawRushIcon, which centres the icon on this point.
            mCurX = event.getX();
            mCurY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Because DOWN falls through to MOVE, a press resets the path, adds a
                    // zero-length segment at the same point, and reports onMove and onScreen(true)
                    // twice.
                    drawQuadTo(mCurX, mCurY, 0);
                    isMove = true;
                    if (mMoveListener != null){
                        mMoveListener.onMove(event.getX(), event.getY());
                        mMoveListener.onScreen(true);
                    }
                    // 按下后继续按移动处理
                case MotionEvent.ACTION_MOVE:
                    drawQuadTo(mCurX, mCurY, 1);
                    isMove = true;
                    if (mMoveListener != null){
                        mMoveListener.onMove(event.getX(), event.getY());
                        mMoveListener.onScreen(true);
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    drawQuadTo(mCurX, mCurY, 2);
                    isMove = false;
                    if (mMoveListener != null){
                        mMoveListener.onScreen(false);
                    }
                    invalidate();
                    break;
                default:
                    // Cancel and other actions hide the icon without sending onScreen(false) and
                    // without ending the path.
                    isMove = false;
                    invalidate();
                    break;
            }
            // While erasing, every event is consumed.
            return true;
        }
    };

    /**设置画笔颜色，暂不处理
     */
    public void setPenColor(int color) {
    }
    /**设置画笔颜色，暂不处理
     */
    public void setPenColor(String color) {
    }

    /**橡皮擦笔迹显示
     * @param x	页面方向X轴
     * @param y	页面方向y轴
     * @param type 笔记state状态码
     * @param strokeWidth 橡皮擦粗细
     */
    public void drawEraserPath(float x, float y, int type, float strokeWidth) {
        // The new width also stays in effect for touch erasing; the icon size is unchanged, since
        // only setEraserPaintWidth rescales it.
        mEraserPaint.setStrokeWidth(strokeWidth);
        drawQuadTo(x, y, type);
    }

    /**
     * State 0 starts a new path with a dot. Any other state adds a quadratic curve whose control
     * point is the new point and whose end is the midpoint of the previous and new points, then a
     * line to the new point: previous (10, 10) and new (20, 30) give a curve to (15, 20), then a
     * line to (20, 30). The whole path is redrawn on each call, which CLEAR makes harmless.
     */
    private void drawQuadTo(float x, float y, int state){
        if (state == 0) {
            mDrawPath.reset();
            mDrawPath.moveTo(x, y);
            mDrawPath.lineTo(x, y);
        } else {
            // 贝塞尔曲线方式绘制平滑路径
            mDrawPath.quadTo(x, y, (x + preX) / 2, (y + preY) / 2);
            mDrawPath.lineTo(x, y);
        }
        canvas.drawPath(mDrawPath, mEraserPaint);
        preX = x;
        preY = y;
    }

    /**
     * 获取截图，背景图和笔记图合并
     * @return 截图
     */
    public Bitmap getScreenshot(){
        return BitmapUtils.mergeBitmap(((BitmapDrawable) getBackground()).getBitmap(), bgWrite);
    }
}
