/*
 * Pre-draw listener that keeps a FloatingActionButtonImpl in step with its button's rotation.
 * Before each draw it compares the view's rotation with impl.m; only on a change does it store the
 * new value and call impl.r(). It always returns true, so the draw goes ahead.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public class FabRotationListener implements ViewTreeObserver.OnPreDrawListener
{
    public final FloatingActionButtonImpl shadowImpl;

    public FabRotationListener(FloatingActionButtonImpl impl) 
	{
        this.shadowImpl = impl;
    }

    @Override
    public boolean onPreDraw() 
	{
        FloatingActionButtonImpl impl = this.shadowImpl;
        float rotation = shadowImpl.s.getRotation();
        if (impl.m != rotation) 
		{
            impl.m = rotation;
            impl.r();
        }
        return true;
    }
}
