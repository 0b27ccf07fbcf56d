/*
 * One click listener class that serves several screens. Each constructor stores its argument as
 * target along with a fixed kind code, and onClick casts target back according to that code. Kind
 * 0 clicks a spoiler's collapse button, 1 marks the main activity for recreation and then calls
 * into the billing activity, 2 opens the income form with a transition, and any other value runs
 * the callback.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.callbacks.ActionCallback;

import com.elmera.components.Spoiler;
import com.elmera.simplekakeibo.BillingActivity;
import com.elmera.simplekakeibo.FormIncomeActivity;
import com.elmera.simplekakeibo.MainActivity;

public final class ActionClickListener implements View.OnClickListener
{
    public final Object target;
    /**
     * Set only by the constructors, as 0 to 3; it must match the type of target, or the cast in
     * onClick fails.
     */
    public final int kind;

    public ActionClickListener(ActionCallback callback)
    {
        this.target = callback;
        this.kind = 3;
    }

    public ActionClickListener(Spoiler spoiler)
    {
        this.target = spoiler;
        this.kind = 0;
    }

    public ActionClickListener(BillingActivity billing)
    {
        this.target = billing;
        this.kind = 1;
    }

    public ActionClickListener(MainActivity a)
    {
        this.target = a;
        this.kind = 2;
    }

    @Override
    public final void onClick(View view)
    {
        switch(kind)
        {
            case 0:
                Spoiler tempSpoiler = (Spoiler) this.target;
                (tempSpoiler).buttonCollapse.performClick();
                break;
            case 1:
                BillingActivity b = (BillingActivity) this.target;
                int defaulFlag = BillingActivity.DEFAULT_FLAG;
                // The recreation flag is set before the billing activity's call runs.
                MainActivity.recreateNeeded = true;
                (b).x.a();
                break;
            case 2:
                MainActivity tempMainActivity = (MainActivity) this.target;
                // The transition starts from the clicked view.
                tempMainActivity.startWithTransition(view, new Intent(tempMainActivity, FormIncomeActivity.class));
                break;
            default:
                ActionCallback tempActionCallback = (ActionCallback) this.target;
                tempActionCallback.invoke();
        }
    }
}
