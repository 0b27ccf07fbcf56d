/*
 * Base activity that keeps its own LifecycleRegistry and sends key events through KeyEventRouter
 * before the platform handles them. Key and shortcut events first go to the decor view's tree. A
 * key event the tree leaves unhandled goes to KeyEventRouter.dispatch, which receives this
 * activity as SuperDispatcher so it can reach Activity's own dispatch through
 * superDispatchKeyEvent.
 */
package activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import input.KeyEventRouter;

import owner.LifecycleOwner;

public class BaseActivity extends Activity implements LifecycleOwner, KeyEventRouter.SuperDispatcher {
    public LifecycleRegistry _lifecycle = new LifecycleRegistry(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Mark the lifecycle as CREATED before the state is saved
        LifecycleRegistry lifecycle = _lifecycle;
        Lifecycle.State state = Lifecycle.State.CREATED;
        // Both checks run before moveToState, so a call off the main thread can be rejected before
        // the state changes.
        lifecycle.enforceMainThreadIfNeeded("markState");
        lifecycle.enforceMainThreadIfNeeded("setCurrentState");
        lifecycle.moveToState(state);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        if (decorView != null && KeyEventRouter.dispatchToView(decorView, event)) {
            return true;
        }
        return KeyEventRouter.dispatch(this, decorView, this, event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        if (decorView != null && KeyEventRouter.dispatchToView(decorView, event)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        // Calls Activity's implementation directly, because calling dispatchKeyEvent here would
        // re-enter the override above and loop back into the router.
        return super.dispatchKeyEvent(event);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once per creation, to attach the androidx fragment that
        // reports this activity's lifecycle events.
        ReportFragment.injectIfNeededIn(this);
    }
}
