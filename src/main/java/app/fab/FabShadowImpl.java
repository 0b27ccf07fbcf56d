/*
 * Renders a FloatingActionButton's raised state through the view's own elevation and translationZ.
 * j() installs a StateListAnimator that maps the inherited states y, z, A, B, C and D to
 * animations built by createElevationAnimator. On API 21 it skips that, and i() sets elevation and
 * translationZ directly from the enabled, pressed, focused and hovered state. c() reads the
 * elevation back from the view, and d() fills the padding rect either through the superclass or
 * from the minimum touch target.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public class FabShadowImpl extends FloatingActionButtonImpl
{
   
    public FabShadowImpl(FloatingActionButton button, q5.b_2 delegate) 
	{
        super(button, delegate);
    }

    /**
     * True when the outer button's B flag is set or q() returns false.
     */
    @Override
    public boolean o()
	{
        return ((FloatingActionButton.b_2)this.t).this$0.B 
		|| !this.q();
    }

    /**
     * Reads the elevation back from the view itself, which both j's animators and i() write.
     */
    @Override
    public float c() 
	{
        return this.s.getElevation();
    }

    /**
     * For example, j(6, 8, 12) gives the following. State y gets elevation 6 with translationZ 12.
     * States z, A and B get elevation 6 with translationZ 8. State C gets elevation 6 and then
     * translationZ 0. State D gets 0 for both.
     */
    @Override
    public void j(float elevation, float firstZ, float secondZ) 
	{
        int api = Build.VERSION.SDK_INT;
        // API 21 gets no StateListAnimator here; i() sets its values by hand instead.
        if (api == 21) 
		{
            this.s.refreshDrawableState();
        } 
		else 
		{
            StateListAnimator stateListAnimator = new StateListAnimator();
            // A StateListAnimator uses the first added state that matches, so this order sets
            // which entry wins when several states apply.
            stateListAnimator.addState(FloatingActionButtonImpl.y, this.createElevationAnimator(elevation, secondZ));
            stateListAnimator.addState(FloatingActionButtonImpl.z, this.createElevationAnimator(elevation, firstZ));
            stateListAnimator.addState(FloatingActionButtonImpl.A, this.createElevationAnimator(elevation, firstZ));
            stateListAnimator.addState(FloatingActionButtonImpl.B, this.createElevationAnimator(elevation, firstZ));
            AnimatorSet animatorSet = new AnimatorSet();

            ArrayList<Animator> animators = new ArrayList();
            // The set plays in sequence: the elevation snaps in 0ms, then translationZ drops to 0
            // over 100ms. On API 22 to 24 there is a 100ms step in between, which gives 200ms in
            // all.
            ObjectAnimator representation = ObjectAnimator.ofFloat(this.s, "elevation", new float[]{elevation}).setDuration(0L);
            animators.add(representation);

            // This animator's only value is the current translationZ, so it holds that value for
            // 100ms before the drop to 0.
            if (api >= 22 && api <= 24) 
			{
                FloatingActionButton View = this.s;
                ObjectAnimator View1 = 
				ObjectAnimator.ofFloat(View, View.TRANSLATION_Z, new float[]{View.getTranslationZ()}).setDuration(100L);
                animators.add(View1);
            }

            ObjectAnimator z = 
			
            ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, new float[]{0.0F}).setDuration(100L);
            animators.add(z);

            int size = animators.size();
            Animator[] animatorsObj = new Animator[size];
            Animator[] animatorsObj1 = (Animator[]) animators.toArray(animatorsObj);
            animatorSet.playSequentially(animatorsObj1);
            animatorSet.setInterpolator(x);
            stateListAnimator.addState(FloatingActionButtonImpl.C, animatorSet);
            stateListAnimator.addState(FloatingActionButtonImpl.D, this.createElevationAnimator(0.0F, 0.0F));

            this.s.setStateListAnimator(stateListAnimator);
        }

        if (this.o()) 
		{
            this.s();
            throw null;
        }
    }
	
	@Override
	public void g() 
	{
	
	}
	
	@Override
	public void n(ColorStateList tint)
	{
	
	}

    /**
     * Only API 21 acts here, because j() installs no StateListAnimator there. Disabled buttons get
     * 0 for both elevation and translationZ.
     */
    @Override
    public void i(int[] View) 
	{

        if (Build.VERSION.SDK_INT == 21) 
		{
            if (this.s.isEnabled()) 
			{
                this.s.setElevation(this.d);
                FloatingActionButton VisibilityAnimListener;
                // Pressed is checked first, so it wins over focus or hover. Enabled gives
                // translationZ f when pressed, e when focused or hovered, and 0 otherwise, each
                // with elevation d.
                if (this.s.isPressed()) 
				{
                    VisibilityAnimListener = this.s;
                    VisibilityAnimListener.setTranslationZ(this.f);
                } 
				else if (!this.s.isFocused() && !this.s.isHovered()) 
				{
                    VisibilityAnimListener = this.s;
                    VisibilityAnimListener.setTranslationZ(0.0F);
                } 
				else
				{
                    VisibilityAnimListener = this.s;
                    VisibilityAnimListener.setTranslationZ(this.e);
                }
            } 
			else 
			{
                this.s.setElevation(0.0F);
                FloatingActionButton button = this.s;
                button.setTranslationZ(0.0F);
            }
        }
    }

    @Override
    public void h() 
	{
        this.s();
        throw null;
    }

    @Override
    public void r() 
	{
    }

    /**
     * Sets elevation to start at once and animates translationZ to end over 100ms, both together,
     * with interpolator x. For example, (6, 2) sets elevation 6 immediately and moves translationZ
     * to 2.
     */
    public final Animator createElevationAnimator(float start, float end) 
	{
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator ElevationAnim = ObjectAnimator.ofFloat(this.s, "elevation", new float[]{start}).setDuration(0L);
        ObjectAnimator ZAnim = ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, new float[]{end}).setDuration(100L);
        animatorSet.play(ElevationAnim).with(ZAnim);
        animatorSet.setInterpolator(x);
        return animatorSet;
    }

    /**
     * When the outer button's B flag is set, the superclass fills rect; otherwise all four sides
     * get the same inset.
     */
    @Override
    public void d(Rect rect) 
	{
        boolean View = ((FloatingActionButton.b_2)this.t).this$0.B;
        if (View) 
		{
            super.d(rect);
        } 
		else
		{
            // The inset is 0, or, when q() is false, half of what the size falls short of the
            // minimum touch target (48dp): a 40dp button gets 4dp on each side.
            int px = 0;
            if (!this.q()) 
			{
                FloatingActionButton button = this.s;
                int sizeDimension0 = button.getSizeDimension();
                // These are integer pixels, so an odd shortfall rounds toward zero. A button
                // larger than the target gives a negative inset: a 56dp size against the 48dp
                // target gives -4dp.
                sizeDimension0 = (button.getResources().getDimensionPixelSize(R.dimen.mtrl_fab_min_touch_target) - sizeDimension0) / 2;

                px = sizeDimension0;
            }
            rect.set(px, px, px, px);
        }
    }
}
