package app.reader

import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.SyncMediaManagedReaderViewSynchronizationOptions
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData

// The TTS player's state under the accessor names its player listener calls.

/** The listening timer the player listener starts and stops. */
fun TtsPlayer.getSyncListeners(): ListenTimer = listenTimer

fun TtsPlayer.getSentenceLayer(): ReaderViewAnnotationLayer = sentenceLayer

fun TtsPlayer.setWaitingEvent(event: SyncMediaWaitingEngineEventData?) {
    waitingEvent = event
}

fun TtsPlayer.setTimelinePosition(position: SyncMediaTimelinePositionData?) {
    timelinePosition = position
}

/** Sets the player's managed reader view synchronization (the Java-style setter name TtsPlayer calls). */
fun SyncMediaPlayer.setManagedReaderViewSynchronizationOptions(options: SyncMediaManagedReaderViewSynchronizationOptions) {
    managedReaderViewSynchronizationOptions = options
}
