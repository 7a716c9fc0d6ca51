/*
 * Draws each pen segment as a straight anti-aliased line with round caps and joins, so consecutive
 * segments meet smoothly; the stroke width is fixed at construction and the force argument is not
 * used.
 */
package com.qualezo.note.surfaceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A round pen 1.5dp wide.
 */
public class NormalPen2 extends BasePen2 {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NormalPen2(Context context) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Converted once to pixels, so a density of 2 gives a 3px stroke.
        mPaint.setStrokeWidth(1.5f * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void drawSegment(float startX, float startY, float endX, float endY, int force, Canvas canvas, int color) {
        mPaint.setColor(color);
        canvas.drawLine(startX, startY, endX, endY, mPaint);
    }
}
