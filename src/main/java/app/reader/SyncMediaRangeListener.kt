/*
 * Reacts to sync-media playback ranges. Reaching a range's end clears the controller's paused
 * flag, and removing a range does nothing.
 */
package app.reader

import com.telnetro.readingsystem.base.SyncMediaRangeEngineEventData
import com.telnetro.readingsystem.listener.OnSyncMediaRangeEventListener

class SyncMediaRangeListener(controller: TtsPlayer) : OnSyncMediaRangeEventListener {
    private val controller: TtsPlayer = controller
    override fun onPlaybackRangeEndReached(event: SyncMediaRangeEngineEventData) {
        controller.paused = false
    }

    override fun onPlaybackRangeRemoved(event: SyncMediaRangeEngineEventData) {
        // No-op.
    }

}
