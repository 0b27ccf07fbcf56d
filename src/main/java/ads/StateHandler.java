/*
 * Applies playback updates posted to a Looper's thread onto a shared PlaybackState and notifies
 * its listeners. handleMessage switches on message.what from 0 to 8. Two counters in the state
 * gate which updates are applied: pendingOperations gates selection and source updates, while
 * pendingUpdates gates info updates. Updates that arrive while their counter is nonzero are
 * dropped without notifying listeners.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StateHandler extends Handler {
    public final PlaybackState state;

    public StateHandler(PlaybackState playbackState, Looper looper) {
        super(looper);
        this.state = playbackState;
    }

    @Override
    public final void handleMessage(Message message) {
        PlaybackState playbackState = this.state;
        int what = message.what;
        boolean active = false;
        // A what of 0 falls to the final else. That branch only decrements pendingOperations and
        // notifies no one.
        if (what != 0) {
            if (what == 1) {
                playbackState.playbackStatus = message.arg1;
                for (PlaybackListener listener : playbackState.listeners) {
                    // Listeners receive the stored playRequested flag together with the new status
                    // taken from arg1.
                    listener.onStatusChanged(playbackState.playRequested, playbackState.playbackStatus);
                }
                return;
            } else if (what == 2) {
                // Any nonzero arg1 means active, and 0 means inactive.
                if (message.arg1 != 0) {
                    active = true;
                }
                playbackState.active = active;
                for (PlaybackListener listener : playbackState.listeners) {
                    listener.onActiveChanged(playbackState.active);
                }
                return;
            } else if (what == 3) {
                // While pendingOperations is nonzero the selection result is discarded. A result
                // is applied only after enough what-0 messages have brought the counter back to 0.
                if (playbackState.pendingOperations == 0) {
                    SelectionResult result = (SelectionResult) message.obj;
                    playbackState.hasSelections = true;
                    playbackState.selectionGroups = result.groups;
                    playbackState.selections = result.selections;
                    // The result's info must be a SelectionInfo.
                    SelectionInfo selectionInfo = (SelectionInfo) result.info;
                    for (PlaybackListener listener : playbackState.listeners) {
                        listener.onSelectionsChanged(playbackState.selectionGroups, playbackState.selections);
                    }
                    return;
                }
                return;
            } else if (what != 4) {
                if (what != 5) {
                    if (what != 6) {
                        if (what == 7) {
                            PlaybackParams params = (PlaybackParams) message.obj;
                            // Comparing with equals means that params equal to the stored ones
                            // leave the old reference in place and notify no listener.
                            if (!playbackState.playbackParams.equals(params)) {
                                playbackState.playbackParams = params;
                                for (PlaybackListener listener : playbackState.listeners) {
                                    listener.onParamsChanged(params);
                                }
                            }
                        } else if (what != 8) {
                            // Any what outside 0 through 8 ends here with an
                            // IllegalStateException.
                            throw new IllegalStateException();
                        } else {
                            PlaybackError error = (PlaybackError) message.obj;
                            for (PlaybackListener listener : playbackState.listeners) {
                                listener.onError(error);
                            }
                        }
                    } else {
                        SourceUpdate update = (SourceUpdate) message.obj;
                        // The acknowledged count is subtracted before the pendingOperations check,
                        // so it applies even when the source itself is dropped. For example, 3
                        // pending updates with an acknowledgedCount of 2 leaves 1.
                        playbackState.pendingUpdates -= update.acknowledgedCount;
                        if (playbackState.pendingOperations == 0) {
                            playbackState.source = update.source;
                            playbackState.sourceMetadata = update.metadata;
                            playbackState.playbackInfo = update.info;
                            for (PlaybackListener listener : playbackState.listeners) {
                                listener.onSourceChanged(playbackState.source, playbackState.sourceMetadata);
                            }
                        }
                    }
                } else if (playbackState.pendingUpdates == 0) {
                    // A what-5 info snapshot is applied only when no updates are pending.
                    // Otherwise it is ignored.
                    playbackState.playbackInfo = (PlaybackInfo) message.obj;
                    for (PlaybackListener listener : playbackState.listeners) {
                        listener.onInfoUpdated();
                    }
                }
            } else {
                // Each what-4 message consumes one pending update. With 2 pending, the first
                // message leaves 1 and its info is dropped; the second reaches 0, stores its info,
                // and notifies listeners only if arg1 is nonzero.
                playbackState.pendingUpdates--;
                if (playbackState.pendingUpdates == 0) {
                    playbackState.playbackInfo = (PlaybackInfo) message.obj;
                    if (message.arg1 != 0) {
                        for (PlaybackListener listener : playbackState.listeners) {
                            listener.onInfoUpdated();
                        }
                    }
                }
            }
        } else {
            playbackState.pendingOperations--;
        }
    }
}
