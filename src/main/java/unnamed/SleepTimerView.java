/*
 * Draws a grey ring with a progress arc and a round pointer, and turns touches on it into a minute
 * value from 0 to max. setProgress and the colour setters redraw through invalidate. Touches set
 * the progress and then report it to the one registered listener, which is how the fragment stores
 * the time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The sleep timer's dial: a circle whose arc shows the chosen minutes, set by touching the dial.
 */
public class SleepTimerView extends View {
    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();
    /**
     * The number of minutes for a full turn; both drawing and touch scale by it.
     */
    public int max = 120;
    public int progress;
    public OnProgressChangeListener listener;

    public interface OnProgressChangeListener {
        void onProgressChanged(SleepTimerView view, int progress);
    }

    public SleepTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(12);
        circlePaint.setColor(0xFFDDDDDD);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(12);
        progressPaint.setColor(0xFF656565);
        pointerPaint.setColor(0xFF656565);
    }

    public void setPointerColor(int color) {
        pointerPaint.setColor(color);
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by 24 px so that the 12 px stroke and the 18 px pointer stay inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 24;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(bounds, circlePaint);
        // Gives clockwise degrees from twelve o'clock: a progress of 30 out of 120 gives 90, a
        // quarter ring ending at three o'clock.
        float sweep = 360f * progress / max;
        canvas.drawArc(bounds, -90, sweep, false, progressPaint);
        // Converts back to the canvas angle, where 0 points right: a sweep of 90 puts the pointer
        // at (cx + radius, cy).
        double angle = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), 18, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The angle from twelve o'clock, clockwise, picks the minutes.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // atan2 returns -180 to 180, so touches on the left half are shifted: a touch straight
        // left reads -90 and becomes 270, which is 90 minutes.
        if (angle < 0) angle += 360;
        // The angle stays within 0 to 360, so the result stays within 0 to 120; a touch just left
        // of the top rounds up to 120.
        setProgress((int) Math.round(angle * max / 360));
        if (listener != null) listener.onProgressChanged(this, progress);
        // Every event, moves included, is consumed, so dragging keeps updating the value.
        return true;
    }
}
