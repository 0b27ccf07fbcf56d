// Name the tree uses for Play Core's InstallStateUpdatedListener (the real app-update library is on
// the class path): the tree's listener implements onInstallStateChanged(Object), which the real
// onStateUpdate hands each install state to.
package updates;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public interface StateUpdateListener extends InstallStateUpdatedListener {
    void onInstallStateChanged(Object state);

    @Override
    default void onStateUpdate(InstallState state) {
        onInstallStateChanged(state);
    }
}
