/*
 * Mirrors sync-media player events into the TtsPlayer controller. Play and pause toggle isPlaying,
 * and both pause and waiting stop progress saving. The start time is recorded once, on the first
 * play or on a ready event during playback. Reader-view synchronization updates the stored
 * timeline position and the waiting state. Events with empty bodies are ignored.
 */
package app.reader

import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSyncEventTrigger
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
import java.util.Objects

class SyncMediaPlayerListener(private val controller: TtsPlayer) : OnSyncMediaPlayerEventListener {
    override fun onError(err: SyncMediaErrorEngineEventData) {
        if (err.errorMessage == null) {
            err.error
        }
    }

    override fun onPlay() {
        // startedAtNanos is set only once, so later plays keep the first start. System.nanoTime is
        // monotonic and only meaningful for differences.
        if (controller.getSyncListeners().getStartedAtNanos() == null) {
            controller.getSyncListeners().setStartedAtNanos(System.nanoTime())
        }
        controller.isPlaying.value = true
        // Starting playback clears every annotation on the sentence layer.
        controller.getSentenceLayer().destroyAllAnnotations()
    }

    override fun onPaused() {
        controller.getSyncListeners().stopSaveProgress()
        controller.isPlaying.value = false
    }

    override fun onReady() {
        // A ready event while stopped leaves the start time unset, so a later play or ready event
        // records it.
        if (controller.isPlaying.value) {
            val listeners = controller.getSyncListeners()
            if (listeners.getStartedAtNanos() == null) {
                listeners.setStartedAtNanos(System.nanoTime())
            }
        }
    }

    override fun onEndReached() {}
    override fun onSegmentActive(event: SyncMediaSegmentActiveEngineEventData) {}
    override fun onSegmentFinished(event: SyncMediaEngineEventData) {}
    override fun onTimelinePositionChanged(timelinePositionData: SyncMediaTimelinePositionData, index: Int) {}

    /**
     * Waiting stops saving like a pause but leaves isPlaying unchanged.
     */
    override fun onWaiting(event: SyncMediaWaitingEngineEventData) {
        controller.getSyncListeners().stopSaveProgress()
        controller.setWaitingEvent(event)
        controller.updateWaitingState()
    }

    override fun onSegmentDurationChanged(event: SyncMediaSegmentDurationChangedEngineEventData) {}
    override fun onSeeked(event: SyncMediaEngineEventData) {}
    override fun onSeeking(event: SyncMediaEngineEventData) {}
    override fun onReaderViewSynchronizationStateChanged(state: SyncMediaReaderViewSynchronizationStateData) {
        Objects.toString(state.triggeredBy)
        // Only the triggers with ordinals 1 to 3 move the stored timeline position.
        when (state.triggeredBy.ordinal) {
            1, 2, 3 -> {
                // The stored position is the end of the visible range, and the waiting state is
                // recomputed only after it is stored.
                controller.setTimelinePosition(state.visibleTimelineRange.end)
                controller.updateWaitingState()
            }
        }
        // Syncs driven by playback while playing also stop saving, whether or not the ordinal
        // matched above.
        val shouldStopSave = state.triggeredBy == SyncMediaSyncEventTrigger.SYNC_MEDIA_PLAYBACK && controller.isPlaying.value
        if (shouldStopSave) controller.getSyncListeners().stopSaveProgress()
    }
}
