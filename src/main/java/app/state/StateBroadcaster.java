/*
 * Fans a state value out to a set of listeners and keeps one broadcast receiver registered with
 * the context while the broadcaster is active or has any listener. After changing active or
 * listeners, call updateRegistration so registration matches. Subclasses implement onReceive to
 * handle the broadcast intents that match the filter.
 */
package app.state;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;

import app.receiver.StateReceiver;
import app.store.StateStore;

import java.util.HashSet;
import java.util.Set;

public abstract class StateBroadcaster<StateT>
{
    @Nullable
    public StateReceiver receiver = null;
    public final Context context;
    public final Set<StateListener<StateT>> listeners = new HashSet<>();

    public final StateStore stateStore;

    public final IntentFilter filter;
    public volatile boolean active = false;

    public StateBroadcaster(StateStore stateStore, IntentFilter filter, Context applicationContext)
    {
        this.stateStore = stateStore;
        this.filter = filter;
        // getApplicationContext can return null, so the given context is kept in that case.
        Context tempContext = applicationContext.getApplicationContext();
        this.context = tempContext != null ? tempContext : applicationContext;
    }

    public final synchronized void dispatchState(StateT state)
    {
        //create a new set which is a copy of already existing listeners in order to avoid conflict error
        Set<StateListener<StateT>> tempListeners = new HashSet<>(listeners);
        for (StateListener<StateT> listener : tempListeners)
        {
            listener.onStateChanged(state);
        }
    }

    public abstract void onReceive(Context context, Intent intent);

    public final void updateRegistration()
    {
        // The receiver null check stops a second registration when this is called again while
        // already registered.
        if ((active || !listeners.isEmpty()) && receiver == null)
        {
            receiver = new StateReceiver(this);
            //register new receiver and intent filter
            context.registerReceiver(receiver, filter);
        }

        // Example: active is false and the last listener is removed, so the receiver is
        // unregistered; a later call after a listener is added builds a fresh one.
        if (!active && listeners.isEmpty() && receiver != null)
        {
            //after removing receiver and filter, set receiver equal to null
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
