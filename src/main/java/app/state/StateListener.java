/*
 * Callback that a state broadcaster passes each dispatched, non-null state to.
 */
package app.state;

import androidx.annotation.NonNull;

public interface StateListener<StateT>
{
    void onStateChanged(@NonNull StateT state);
}
