// Stands in for the chart library's LineChart (com.github.mikephil.charting.charts.LineChart); not the real library.
// A plain line through each data set's entries in list order, with a dot at each entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return 0f;
    }

    @Override
    protected float[] entryPoint(Entry e, int dataSetIndex) {
        return new float[]{px(e.getX()), py(e.getY() * mAnimator.getPhaseY())};
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            Path path = new Path();
            for (int k = 0; k < drawnCount(set); k++) {
                float[] pt = entryPoint(set.getEntries().get(k), i);
                if (k == 0) {
                    path.moveTo(pt[0], pt[1]);
                } else {
                    path.lineTo(pt[0], pt[1]);
                }
            }
            // Dots take the line colour here, unlike the library, which draws them in the data
            // set's own circle colour.
            linePaint(set.getColor());
            canvas.drawPath(path, paint);
            for (int k = 0; k < drawnCount(set); k++) {
                Entry e = set.getEntries().get(k);
                float[] pt = entryPoint(e, i);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(pt[0], pt[1], dp(3f), paint);
                drawValue(canvas, set, e, pt[0], pt[1] - dp(3f));
            }
        }
    }
}
