// Stands in for the chart library's BarChart (com.github.mikephil.charting.charts.BarChart); not the real library.
// Plain bars from 0 to each entry's y; several data sets share each x side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return mData.getBarWidth() / 2f;
    }

    /** Pixel left and right of the bar of data set i at x. */
    private float[] barEdges(float x, int dataSetIndex) {
        float slot = mData.getBarWidth() / mData.getDataSetCount();
        float left = x - mData.getBarWidth() / 2f + slot * dataSetIndex;
        return new float[]{px(left), px(left + slot)};
    }

    @Override
    protected float[] entryPoint(Entry e, int dataSetIndex) {
        float[] edges = barEdges(e.getX(), dataSetIndex);
        return new float[]{(edges[0] + edges[1]) / 2f, py(Math.max(0f, e.getY() * mAnimator.getPhaseY()))};
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            for (int k = 0; k < drawnCount(set); k++) {
                BarEntry e = set.getEntries().get(k);
                float[] edges = barEdges(e.getX(), i);
                float end = py(e.getY() * mAnimator.getPhaseY()), base = py(0f);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(edges[0], Math.min(end, base), edges[1], Math.max(end, base), paint);
                drawValue(canvas, set, e, (edges[0] + edges[1]) / 2f, Math.min(end, base));
            }
        }
    }
}
