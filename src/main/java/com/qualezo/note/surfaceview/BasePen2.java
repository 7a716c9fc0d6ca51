package com.qualezo.note.surfaceview;

import android.graphics.Canvas;

/**
 * A pen that turns the dots of a stroke (down, moves, up) into marks on a canvas. A null canvas
 * (the view is not laid out yet) draws nothing.
 */
public abstract class BasePen2 {
    protected float mLastX;
    protected float mLastY;

    public void onDown(float x, float y, int force, Canvas canvas, int color) {
        if (canvas != null) {
            drawSegment(x, y, x, y, force, canvas, color);
        }
        mLastX = x;
        mLastY = y;
    }

    public void onMove(float x, float y, int force, Canvas canvas, int color) {
        if (canvas != null) {
            drawSegment(mLastX, mLastY, x, y, force, canvas, color);
        }
        mLastX = x;
        mLastY = y;
    }

    public void onUp(float x, float y, int force, Canvas canvas, int color) {
        onMove(x, y, force, canvas, color);
    }

    protected abstract void drawSegment(float startX, float startY, float endX, float endY, int force, Canvas canvas, int color);
}
