package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.SyncMediaRangeEngineEventData

/**
 * Receives the events of sync media playback ranges.
 */
interface OnSyncMediaRangeEventListener {
    fun onPlaybackRangeEndReached(event: SyncMediaRangeEngineEventData)
    fun onPlaybackRangeRemoved(event: SyncMediaRangeEngineEventData)
}
