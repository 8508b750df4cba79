/*
 * Draws a spinning 270-degree arc once started, turning it by scheduling the next redraw from
 * inside every draw.
 */
package com.prilania.cleaner.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading arc that turns once start() is called.
 */
public class RotateLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean started;
    private int angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0xFF1E88E5);
    }

    public void start() {
        started = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        // Insets the arc by 6 pixels on each side so the 6-pixel stroke stays inside the view.
        bounds.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // Each frame turns the arc 10 degrees, so a full turn takes 36 frames; the remainder keeps
        // the angle between 0 and 350.
        angle = (angle + 10) % 360;
        // Asks for the next frame every time, so once started the arc keeps spinning for as long
        // as the view is drawn.
        postInvalidateOnAnimation();
    }
}
