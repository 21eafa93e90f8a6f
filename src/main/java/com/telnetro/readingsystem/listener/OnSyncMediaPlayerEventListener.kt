/*
 * Callback contract for the sync media player. It covers playback state (ready, play, paused,
 * waiting, end reached, error), seeking, segment activity, duration and completion, timeline
 * position, and the reader view's synchronization state. Most callbacks carry typed event data;
 * onEndReached, onPaused, onPlay and onReady carry none.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData

/**
 * Receives the sync media player events.
 */
interface OnSyncMediaPlayerEventListener {
    fun onEndReached()
    fun onError(err: SyncMediaErrorEngineEventData)
    fun onPaused()
    fun onPlay()
    fun onReady()
    fun onReaderViewSynchronizationStateChanged(state: SyncMediaReaderViewSynchronizationStateData)
    fun onSeeked(event: SyncMediaEngineEventData)
    fun onSeeking(event: SyncMediaEngineEventData)
    fun onSegmentActive(event: SyncMediaSegmentActiveEngineEventData)
    fun onSegmentDurationChanged(event: SyncMediaSegmentDurationChangedEngineEventData)
    fun onSegmentFinished(event: SyncMediaEngineEventData)
    /**
     * This is the only callback with a second argument: an index passed beside the timeline
     * position data.
     */
    fun onTimelinePositionChanged(timelinePositionData: SyncMediaTimelinePositionData, index: Int)
    fun onWaiting(event: SyncMediaWaitingEngineEventData)
}
