/*
 * Draws a percent gauge: a grey 270-degree track open at the bottom, a green arc over it for the
 * progress, and the number centred inside. setProgress only stores the value and asks for a
 * redraw. All sizes come from the view's current width and height, so the gauge scales with its
 * layout.
 */
package com.prilania.cleaner.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree gauge: a grey track, the progress arc over it and the percent in the middle.
 */
public class ArcProgress extends View {

    private static final float ARC_ANGLE = 270;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFF1565C0);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the width, and the bounds are inset by it so the thick,
        // round-capped arc stays inside; e.g. a 240-pixel-wide view gets a 20-pixel stroke.
        float stroke = getWidth() / 12f;
        arcPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Canvas angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 ends at
        // 45 and leaves the bottom open.
        float start = 270 - ARC_ANGLE / 2;

        arcPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(bounds, start, ARC_ANGLE, false, arcPaint);
        arcPaint.setColor(0xFF43A047);
        // The sweep scales with progress, e.g. 50 gives 135 degrees and 100 covers the whole
        // track.
        canvas.drawArc(bounds, start, ARC_ANGLE * progress / 100f, false, arcPaint);

        textPaint.setTextSize(getHeight() / 4f);
        // Lowers the baseline by a third of the text size so the digits look centred vertically.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
