/*
 * Carries out one of two reader media actions chosen by mode. Mode 0 steps the synced player back
 * one segment and clears sentence annotations; any other mode either starts a timeline lookup from
 * the visible range, when the ready state is set, or toggles between pause and play.
 */
package app.reader.ui

import app.reader.TtsErrorHandler
import app.reader.TtsPlayer
import app.reader.TtsPlayerCallback
import com.telnetro.readingsystem.base.SyncMediaTimeline

internal class ReaderMediaControl(
    val readerState: TtsPlayer,
    val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val player = readerState.syncMediaPlayer
                if (player != null) {
                    player.seekToPreviousSegment(true)
                }
                // Runs even when there is no player, so annotations are cleared on every mode 0
                // call.
                readerState.sentenceLayer.destroyAllAnnotations()
            }
            else -> {
                // Ready takes precedence: when it is set, neither pause nor play runs, even if
                // playback is active.
                if (readerState.isReadyState.value) {
                    val visibleRange = readerState.readerView.visibleRange
                    if (visibleRange != null) {
                        val player = readerState.syncMediaPlayer
                        if (player != null) {
                            val timeline: SyncMediaTimeline? = player.timeline
                            if (timeline != null) {
                                timeline.fetchTimelinePosition(
                                    visibleRange,
                                    TtsPlayerCallback(readerState, 2),
                                    TtsErrorHandler.TTS_START_LOCATION_ERROR
                                )
                            }
                        }
                    }
                } else if (readerState.isPlayingState.value) {
                    readerState.syncMediaPlayer?.pause()
                } else {
                    readerState.syncMediaPlayer?.play()
                }
            }
        }
    }
}
