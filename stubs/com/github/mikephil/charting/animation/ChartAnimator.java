// Stands in for the chart library's ChartAnimator (com.github.mikephil.charting.animation.ChartAnimator); not the
// real library. The phases (0..1) say how much of the data the chart draws: x the share of entries, y the heights.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        phaseX = 0f;
        phaseY = 0f;
        start(durationMillisX, true);
        start(durationMillisY, false);
    }

    private void start(int durationMillis, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) {
                phaseX = (Float) a.getAnimatedValue();
            } else {
                phaseY = (Float) a.getAnimatedValue();
            }
            listener.onAnimationUpdate(a);
        });
        animator.start();
    }
}
