/*
 * Plain stand-in for the DecoView library (com.hookedonplay.decoviewlib), written for this app
 * from the app's own calls. It is not the library's code: it only keeps the members the screens
 * use, runs events with a main-looper Handler and draws each visible series as a plain arc.
 */
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A ring chart view holding a list of series. Series are addressed by the index that
 * {@link #addSeries(SeriesItem)} returns.
 *
 * <p>Events ({@link #addEvent(DecoEvent)}) run on the main looper after their delay:
 * <ul>
 * <li>an {@code EVENT_SHOW} event makes its series visible when it starts; without
 * {@code setIndex} it makes every series of this view visible (the screens use it to reveal a
 * hidden background ring while the move event targets another series by index);</li>
 * <li>a position event ({@code new DecoEvent.Builder(float)}) moves its series to the position
 * at the end of the event's duration (no animation frames), then calls the series' listeners once
 * with percentComplete = (position - min) / (max - min) and currentPosition = position; without
 * {@code setIndex} it targets the series added last (as of when the event runs).</li>
 * </ul>
 * An index that names no series makes the event do nothing.
 */
public class DecoView extends View {

    private final List<SeriesItem> series = new ArrayList<SeriesItem>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
    }

    /** Adds a series and returns its index in this view. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        item.attachTo(this);
        invalidate();
        return series.size() - 1;
    }

    /** Removes every series, and the events still waiting, which name series by index. */
    public void deleteAll() {
        handler.removeCallbacksAndMessages(null);
        series.clear();
        invalidate();
    }

    /** Schedules the event on the main looper after its delay. */
    public void addEvent(final DecoEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startEvent(event);
            }
        }, Math.max(0L, event.getDelay()));
    }

    private void startEvent(final DecoEvent event) {
        if (event.getEventType() == DecoEvent.EventType.EVENT_SHOW) {
            if (event.getIndex() < 0) {
                for (SeriesItem item : series) {
                    item.setVisible(true);
                }
            } else if (event.getIndex() < series.size()) {
                series.get(event.getIndex()).setVisible(true);
            }
            invalidate();
            return;
        }
        long duration = Math.max(0L, event.getDuration());
        if (duration == 0L) {
            finishMove(event);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishMove(event);
                }
            }, duration);
        }
    }

    private void finishMove(DecoEvent event) {
        int index = event.getIndex() < 0 ? series.size() - 1 : event.getIndex();
        if (index < 0 || index >= series.size()) {
            return;
        }
        series.get(index).moveTo(event.getEndPosition());
        invalidate();
    }

    /** Number of series added so far (for tests). */
    public int getSeriesCount() {
        return series.size();
    }

    /** The series at {@code index} (for tests). */
    public SeriesItem getSeries(int index) {
        return series.get(index);
    }

    /** All series, in index order (for tests). */
    public List<SeriesItem> getSeriesList() {
        return Collections.unmodifiableList(series);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float widest = 0f;
        for (SeriesItem item : series) {
            widest = Math.max(widest, item.getLineWidth());
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) - widest;
        if (size <= 0f) {
            return;
        }
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        arcBounds.set(left, top, left + size, top + size);

        for (SeriesItem item : series) {
            if (!item.isVisible()) {
                continue;
            }
            float range = item.getMaxValue() - item.getMinValue();
            float fraction = (item.getCurrentPosition() - item.getMinValue()) / range;
            if (Float.isNaN(fraction) || fraction <= 0f) {
                continue;
            }
            float sweep = 360f * Math.min(1f, fraction);
            arcPaint.setColor(item.getColor());
            arcPaint.setStrokeWidth(item.getLineWidth());
            canvas.drawArc(arcBounds, -90f, sweep, false, arcPaint);
        }
    }
}
