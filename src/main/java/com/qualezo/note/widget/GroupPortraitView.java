/*
 * Draws a grid of group-member avatars: two columns for up to four members, three columns for
 * more, and at most nine tiles. setList and onMeasure work as a handshake, and whichever runs
 * second starts getBitmap and a redraw. getBitmap loads each member's icon through ImageLoader,
 * scales and rounds it, and caches it in mapBitmap under its URL. onDraw places each tile by
 * index. A member with no icon gets the default bitmap with the first character of their name
 * drawn over it.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.WindowUtil;

import java.util.List;
import java.util.Map;

public class GroupPortraitView extends View {
    /**
     * Holds loaded avatars keyed by icon URL, plus the scaled default bitmaps under the keys "2"
     * and "3".
     */
    private final Map<String, Bitmap> mapBitmap;
    private float width = 120;
    private final float height = 120;
    private float width2;
    private float width3;
    private final Context mContext;
    private final Bitmap bitmapDefault;
    private final Paint mPaint;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    /**
     * Starts at the list size in getBitmap and grows as members are skipped or loaded. Each step
     * that reaches size - 1 posts a redraw.
     */
    private int count;
    /**
     * Set when onMeasure runs before any list has arrived, so a later setList can load at once.
     */
    private boolean onMeasureFinish = false;
    /**
     * Set when setList runs before measurement, so onMeasure does the loading instead.
     */
    private boolean setData = false;
    /**
     * Corner radius in pixels (3 dp), used by every call to getNewBitmap.
     */
    private float corner;

    public GroupPortraitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupPortraitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mapBitmap = new ArrayMap<>(16);
        bitmapDefault = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_default_group_portrait_small);
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(WindowUtil.dp2pxf(context, 8));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        // Example: a measured width of 120 gives 60-pixel tiles for two columns and 40-pixel tiles
        // for three.
        width2 = width / 2;
        width3 = width / 3;
        bitmap2 = getNewBitmap(bitmapDefault, width2, width2);
        bitmap3 = getNewBitmap(bitmapDefault, width3, width3);
        mapBitmap.put("2", bitmap2);
        mapBitmap.put("3", bitmap3);
        corner = WindowUtil.dp2pxf(mContext, 3);
        // The list came first, so loading could not start until the tile sizes were known.
        if (this.setData) {
            getBitmap();
            invalidate();
        } else {
            onMeasureFinish = true;
        }
    }

    private List<ContactBean.UserBean> mList;

    /**
     * Loads and redraws now if the view has been measured. Otherwise it flags the list and asks
     * for a layout pass.
     */
    public void setList(List<ContactBean.UserBean> list) {
        this.mList = list;
        if (onMeasureFinish) {
            getBitmap();
            invalidate();
        } else {
            setData = true;
            requestLayout();
        }
    }

    private void getBitmap() {
        boolean greater4 = mList.size() > 4;
        // The loaded avatars are scaled to the tile size for the grid this list will use.
        float iconSize = greater4 ? width3 : width2;
        count = mList == null ? 0 :mList.size();
        for (ContactBean.UserBean userBean : mList) {
            String bitmapUrl = userBean.getUserIcon();
            if (bitmapUrl.length() == 0) {
                count++;
                // Because count starts at the list size, this check passes on each step. Example:
                // three members give count 3, and one more makes 4 >= 2, so a redraw is posted.
                if (count >= mList.size() - 1) {
                    postInvalidate();
                }
                continue;
            }
            if (mapBitmap.containsKey(bitmapUrl) && mapBitmap.get(bitmapUrl) != null) {
                count++;
                if (count >= mList.size() - 1) {
                    postInvalidate();
                }
                continue;
            }
            // Runs for URLs that are not cached yet. The callback stores the scaled bitmap under
            // the URL that ImageLoader returns.
            ImageLoader.getBitmap(mContext, bitmapUrl, (url, bitmap) -> {
                Bitmap bitmap1 = getNewBitmap(bitmap, iconSize, iconSize);
                mapBitmap.put(url, bitmap1);
                count++;
                if (count >= mList.size() - 1) {
                    postInvalidate();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList == null || mList.isEmpty()) return;
        // Example: four members draw as 2×2 tiles of width2; five members switch to three columns
        // of width3.
        int columns = mList.size() <= 4 ? 2 : 3;
        float mWidth = mList.size() <= 4 ? width2 : width3;
        drawSize(canvas, columns, mWidth);
    }

    private void drawSize(Canvas canvas, int columns, float mWidth) {
        float top = 0;
        float left = 0;
        // The row moves down one tile after every `columns` entries. Members beyond the ninth are
        // not drawn.
        for (int i = 0; i < Math.min(mList.size(), 9); i++) {
            // Example with three columns: i = 3 moves top down one tile and resets left; i = 4
            // gives mod 1, so left = mWidth on that second row.
            int mod = i % columns;
            if (mod == 0) {
                if (i != 0) {
                    top += mWidth;
                }
                left = 0;
            } else {
                if (mod == 1) {
                    left = mWidth;
                } else {
                    if (mod == 2) {
                        left = mWidth * 2;
                    }
                }
            }
            ContactBean.UserBean userBean = mList.get(i);
            String icon = userBean.getUserIcon();
            Bitmap bitmap = mapBitmap.get(icon);
            Bitmap bitmapTempBg = bitmap;
            // A missing or still-loading avatar falls back to the default picture.
            if (bitmap == null) {
                bitmapTempBg = bitmapDefault;
            }
            // Every tile is rescaled and rounded again on each draw, whether it came from the
            // cache or from the default bitmap.
            Bitmap bitmap1 = getNewBitmap(bitmapTempBg, mWidth, mWidth);
            canvas.drawBitmap(bitmap1, left, top, mPaint);
            if (icon.length() == 0) {
                // The paint centres text horizontally. Example: a 60-pixel tile at left 0 puts the
                // letter at x 30, with its baseline at y 39.
                canvas.drawText(getFirstName(userBean.getUserName()), left + mWidth / 2, top + 1.3f * (mWidth / 2), mPaint);
            }
        }
    }

    /**
     * Scales the bitmap to width × height with a filtered matrix, then rounds its corners with the
     * current corner radius.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, float width, float height) {
        Matrix matrix = new Matrix();
        matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        return bimapRound(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), corner);
    }

    /**
     * Draws an opaque rounded rectangle on a transparent ARGB_4444 canvas. SRC_IN then keeps the
     * source pixels only inside that shape.
     */
    private Bitmap bimapRound(Bitmap bitmap, float corner) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, corner, corner, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Returns the first character, or an empty string for a null or empty name, so nothing is
     * drawn.
     */
    private String getFirstName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            return name.substring(0, 1);
        }
    }
}
