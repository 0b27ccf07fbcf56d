// Stands in for the chart library's Chart (com.github.mikephil.charting.charts.Chart); not the real library.
// A view that keeps its data and draws axes, labels, the data (subclasses), a legend row and the marker with plain
// Canvas calls; with no data it draws nothing. A tap highlights the nearest entry; the marker is drawn at the
// highlighted entry. No zoom, no drag.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<D extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());
    protected D mData;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final float[] extraOffsets = new float[4];
    private MarkerView marker;
    private Highlight highlighted;
    private float downX;
    private float downY;

    /** The plot area and the value range it shows, worked out before each draw and touch. */
    protected final RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(dp(10f));
        valuePaint.setTextSize(dp(9f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Half the room each x needs on both sides (bars are wider than a point). */
    protected abstract float xPadding();

    /** Pixel point of an entry: where its value label and the marker go. */
    protected abstract float[] entryPoint(Entry e, int dataSetIndex);

    protected abstract void drawData(Canvas canvas);

    public void setData(D data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public D getData() {
        return mData;
    }

    /** Drops the data and the highlight. */
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    /** The tree calls q() right after clear(), where the library fits the view to the data; this chart never zooms. */
    public void q() {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** Room (dp) kept free around the chart on the left, top, right and bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    /** The tree only switches the border off; this chart draws none. */
    public void setDrawBorders(boolean enabled) {
    }

    /** The tree only switches the grid background off; this chart draws none. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        if (marker != null) {
            marker.setChartView(this);
        }
    }

    /** Animates the x phase (entries drawn) and the y phase (heights) from 0 to 1. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    public MarkerView getMarker() {
        return marker;
    }

    /** This chart always draws the marker (when one is set). */
    public boolean isDrawMarkersEnabled() {
        return true;
    }

    /** Highlights the entry h points at (none for null or a point without entry). No listener is kept. */
    public void highlightValue(Highlight h, boolean callListener) {
        highlighted = h == null || mData == null || mData.getEntryForHighlight(h) == null ? null : h;
        invalidate();
    }

    public boolean valuesToHighlight() {
        return highlighted != null;
    }

    /** A tap (up near where it went down) highlights the nearest entry, or clears the highlight when it is already. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                highlightValue(h == null || h.equalTo(highlighted) ? null : h, true);
            }
        }
        return true;
    }

    /** The drawn entry nearest in x to the pixel point (then nearest in y), or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !computeRange()) {
            return null;
        }
        computeContent();
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int k = 0; k < drawnCount(set); k++) {
                Entry e = set.getEntries().get(k);
                float[] pt = entryPoint(e, i);
                float dx = Math.abs(pt[0] - x);
                float dy = Math.abs(pt[1] - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || !computeRange()) {
            return;
        }
        computeContent();
        float[] ticks = yTicks();
        drawYAxis(canvas, axisLeft, ticks, true);
        drawYAxis(canvas, axisRight, ticks, false);
        drawXAxis(canvas);
        drawData(canvas);
        drawLegend(canvas);
        drawMarker(canvas);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** How many entries of a set the x phase of the animation lets the chart draw. */
    protected int drawnCount(DataSet<? extends Entry> set) {
        return (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
    }

    protected void drawValue(Canvas canvas, DataSet<? extends Entry> set, Entry e, float x, float y) {
        valuePaint.setColor(set.getValueTextColor());
        canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y - dp(3f), valuePaint);
    }

    protected void linePaint(int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        paint.setColor(color);
    }

    /** The x and y range of all entries; y always takes in 0 and leaves 10 % room on top. False when empty. */
    private boolean computeRange() {
        boolean any = false;
        float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE, top = 0f, bottom = 0f;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                any = true;
                lo = Math.min(lo, e.getX());
                hi = Math.max(hi, e.getX());
                top = Math.max(top, e.getY());
                bottom = Math.min(bottom, e.getY());
            }
        }
        if (!any) {
            return false;
        }
        xMin = lo - xPadding();
        xMax = hi + xPadding();
        if (xMax - xMin < 1e-6f) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        yMin = bottom;
        yMax = top + (top - bottom) * 0.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        return true;
    }

    private void computeContent() {
        float line = textPaint.getTextSize() + dp(4f);
        float left = dp(extraOffsets[0] + 4f), top = dp(extraOffsets[1] + 4f);
        float right = getWidth() - dp(extraOffsets[2] + 4f), bottom = getHeight() - dp(extraOffsets[3] + 4f);
        if (legend.isEnabled()) {
            bottom -= line;
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= line;
            } else {
                top += line;
            }
        }
        float[] ticks = yTicks();
        left += labelWidth(axisLeft, ticks);
        right -= labelWidth(axisRight, ticks);
        content.set(left, top, right, bottom);
    }

    private float labelWidth(YAxis axis, float[] ticks) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        float width = 0f;
        for (float v : ticks) {
            width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width + dp(4f);
    }

    /** About five round values from the bottom to the top of the y range. */
    private float[] yTicks() {
        double raw = (yMax - yMin) / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        float step = (float) ((r > 5 ? 10 : r > 2 ? 5 : r > 1 ? 2 : 1) * magnitude);
        List<Float> values = new ArrayList<>();
        for (float v = (float) Math.ceil(yMin / step) * step; v <= yMax; v += step) {
            values.add(v);
        }
        float[] ticks = new float[values.size()];
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = values.get(i);
        }
        return ticks;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] ticks, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : ticks) {
            float y = py(v);
            if (axis.isDrawGridLinesEnabled()) {
                linePaint(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? content.left - dp(4f) : content.right + dp(4f);
                canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? content.left : content.right;
            linePaint(Color.GRAY);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    /** Labels at whole x values, at most about seven of them, formatted by the axis formatter. */
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        int first = (int) Math.ceil(xMin), last = (int) Math.floor(xMax);
        int step = Math.max(1, (int) Math.ceil((last - first + 1) / 7f));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int x = first; x <= last; x += step) {
            float px = px(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                linePaint(Color.LTGRAY);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                        ? content.bottom + textPaint.getTextSize() + dp(2f) : content.top - dp(4f);
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), px, y, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            linePaint(Color.GRAY);
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    /** One row at the bottom left: a square in each data set's colour and its label. */
    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float size = textPaint.getTextSize();
        float x = dp(extraOffsets[0] + 4f), y = getHeight() - dp(extraOffsets[3] + 4f);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, paint);
            x += size + dp(2f);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + dp(8f);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlighted == null) {
            return;
        }
        Entry e = mData.getEntryForHighlight(highlighted);
        DataSet<? extends Entry> set = mData.getDataSetByIndex(highlighted.getDataSetIndex());
        if (e == null || set.getEntries().indexOf(e) >= drawnCount(set)) {
            return;
        }
        float[] pt = entryPoint(e, highlighted.getDataSetIndex());
        marker.refreshContent(e, highlighted);
        marker.draw(canvas, pt[0], pt[1]);
    }
}
