package com.qualezo.note.surfaceview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.qualezo.note.R;
import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.util.DotUtils;

/**
 * Shows pen strokes over a page on a surface. Strokes go to a layer bitmap that is shown over the
 * page image (when setDrawBg is true) on every dot. Pen mode 0 joins the dots of a stroke into
 * lines, pen mode 1 marks each dot alone. Coordinates in the float overloads are view pixels.
 */
public class DrawView extends SurfaceView implements SurfaceHolder.Callback {

    private final BasePen2 mPen;
    private Bitmap mBgBitmap;
    private Bitmap mLayer;
    private Canvas mCanvas;
    private boolean drawBg = true;
    private int penMode;
    private int penColor = Color.BLACK;
    private float scaleX = 1;
    private float scaleY = 1;
    private int BG_WIDTH;
    private int BG_HEIGHT;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawView);
        mBgBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(0, R.drawable.pager_positive));
        typedArray.recycle();
        mPen = new NormalPen2(context);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
    }

    /**
     * With a page image the view keeps the page's aspect ratio inside the offered size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!drawBg || mBgBitmap == null) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int desiredHeight = (int) ((float) width * mBgBitmap.getHeight() / mBgBitmap.getWidth());
        if (desiredHeight > height && height > 0) {
            setMeasuredDimension((int) ((float) height * mBgBitmap.getWidth() / mBgBitmap.getHeight()), height);
        } else {
            setMeasuredDimension(width, desiredHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        BG_WIDTH = w;
        BG_HEIGHT = h;
        newLayer();
    }

    private void newLayer() {
        if (BG_WIDTH <= 0 || BG_HEIGHT <= 0) {
            return;
        }
        Bitmap oldLayer = mLayer;
        mLayer = Bitmap.createBitmap(BG_WIDTH, BG_HEIGHT, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mLayer);
        if (oldLayer != null) {
            mCanvas.drawBitmap(oldLayer, null, new Rect(0, 0, BG_WIDTH, BG_HEIGHT), null);
        }
        render();
    }

    public void setPenMode(int penMode) {
        this.penMode = penMode;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setDrawBg(boolean drawBg) {
        this.drawBg = drawBg;
        requestLayout();
        render();
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        mBgBitmap = bitmap;
        requestLayout();
        render();
    }

    /**
     * Only processDot(DrawDot) applies these factors.
     */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * A dot in pen units: x 100 is the full width, y 142.25 the full height.
     */
    public void processDot(DrawDot dot) {
        float x = BG_WIDTH * 0.01f * DotUtils.joiningTogether(dot.x, dot.fx) * scaleX;
        float y = BG_HEIGHT * 0.00703f * DotUtils.joiningTogether(dot.y, dot.fy) * scaleY;
        processDot(x, y, dot.force, dot.type, dot.color);
    }

    public void processDot(float x, float y, int force, int type, String color) {
        processDot(x, y, force, type, color == null ? penColor : BookPointDBRebuildUtil.getColorInt(color));
    }

    /**
     * type 0 down, 1 move, 2 up; a dot without a colour (0) is drawn in the current pen colour.
     */
    public void processDot(float x, float y, int force, int type, int color) {
        draw(x, y, force, type, color == 0 ? penColor : color);
    }

    private void draw(float x, float y, int force, int type, int color) {
        if (penMode == 1) {
            mPen.onDown(x, y, force, mCanvas, color);
        } else if (type == 0) {
            mPen.onDown(x, y, force, mCanvas, color);
        } else if (type == 1) {
            mPen.onMove(x, y, force, mCanvas, color);
        } else if (type == 2) {
            mPen.onUp(x, y, force, mCanvas, color);
        }
        render();
    }

    /**
     * An erased dot (alpha 0) leaves no mark.
     */
    public void processDotWithAlpha(float x, float y, int force, int type, int alpha, String color) {
        draw(x, y, force, type, alpha == 0 ? Color.TRANSPARENT : BookPointDBRebuildUtil.getColorInt(color));
    }

    public void reset() {
        if (mCanvas != null) {
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        render();
    }

    /**
     * A blank board for a new reply.
     */
    public void reset1() {
        reset();
    }

    public int getBG_WIDTH() {
        return BG_WIDTH;
    }

    public int getBG_HEIGHT() {
        return BG_HEIGHT;
    }

    /**
     * The page image (when drawn) with the strokes over it, at the view's size.
     */
    public Bitmap getScreenshot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(BG_WIDTH, 1), Math.max(BG_HEIGHT, 1), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(bitmap));
        return bitmap;
    }

    private void drawContent(Canvas canvas) {
        if (drawBg && mBgBitmap != null) {
            canvas.drawBitmap(mBgBitmap, null, new Rect(0, 0, BG_WIDTH, BG_HEIGHT), null);
        }
        if (mLayer != null) {
            canvas.drawBitmap(mLayer, 0, 0, null);
        }
    }

    private void render() {
        SurfaceHolder holder = getHolder();
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawContent(canvas);
        holder.unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        render();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        render();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
