// Stands in for Material's platform MaterialContainerTransform under the obfuscated name the tree uses (z5.h_2),
// with the fields the tree sets. The real class is final, so this is a TransitionSet holding one real
// MaterialContainerTransform; the fields are handed to it when the transition is cloned, which
// TransitionManager.beginDelayedTransition does before it runs the transition.
package z5;

import android.transition.PathMotion;
import android.transition.TransitionSet;
import android.view.View;

import com.google.android.material.transition.platform.MaterialContainerTransform;

public class h_2 extends TransitionSet {
    private final MaterialContainerTransform transform = new MaterialContainerTransform();

    /** transitionDirection */
    public int A;
    /** fadeMode */
    public int B;
    /** fitMode */
    public int C;
    /** startView */
    public View D;
    /** endView */
    public View E;
    /** fadeProgressThresholds */
    public MaterialContainerTransform.ProgressThresholds F;

    public h_2() {
        addTransition(transform);
    }

    public View getStartView() {
        return D;
    }

    public void setStartView(View view) {
        D = view;
    }

    public View getEndView() {
        return E;
    }

    public void setEndView(View view) {
        E = view;
    }

    /** A g_2 reaches the transform as the real MaterialArcMotion it stands for. */
    @Override
    public void setPathMotion(PathMotion pathMotion) {
        super.setPathMotion(pathMotion instanceof g_2 ? ((g_2) pathMotion).motion : pathMotion);
    }

    @Override
    public TransitionSet clone() {
        transform.setTransitionDirection(A);
        transform.setFadeMode(B);
        transform.setFitMode(C);
        transform.setStartView(D);
        transform.setEndView(E);
        transform.setFadeProgressThresholds(F);
        return super.clone();
    }

    /** MaterialContainerTransform.ProgressThresholds */
    public static class c_2 extends MaterialContainerTransform.ProgressThresholds {
        public c_2(float start, float end) {
            super(start, end);
        }
    }
}
