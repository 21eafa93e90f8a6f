package app.ui.handlers

import android.util.Log
import androidx.media3.exoplayer.ExoPlaybackException
import app.audio.AudioSession
import app.audio.AudioSessionBackgroundJob
import app.audio.PlaybackProgressUpdater
import app.coroutines.CoroutineLauncher
import androidx.media3.common.Player
import app.player.PlayerEventListener
import app.media.PlayerEvents
import app.media.PositionInfo
import app.reader.AudioBookPlayer
import app.support.GroupListUtils
import com.dorbelia.library.audio_book.AudioPlayerService

/**
 * One listener class serves three owners: kind 0 expects ControlBar, kind 1 AudioPlayerService,
 * and any other kind AudioBookPlayer.
 */
class PlayerListener(
    val target: Any?,
    val kind: Int
) : PlayerEventListener {

    override fun onPlayerError(error: ExoPlaybackException) {
        when (kind) {
            0 -> {
            }

            1 -> {
                with(target as AudioPlayerService) {
                    val wrapper = playerWrapper
                    // The error reaches the callback only when the player's duration is at most 1
                    // ms and an item is loaded.
                    if (wrapper != null && (wrapper.wrapped as Player).duration <= 1L && currentItem != null) {
                        callback?.onError(error)
                    }
                }
            }

            else -> {
                with(target as AudioBookPlayer) {
                    Log.e(TAG, "onPlayerError ${error.errorCodeName} ${error.message}")

                    // error code 2001 also marks the state as offline
                    if (error.errorCode == 2001) {
                        uiState.value = uiState.value.copy(isOffline = true)
                    }
                    // The error name is written both to errorMessage and to uiState, which also
                    // stops showing playback as active.
                    errorMessage.value = error.errorCodeName

                    uiState.value = uiState.value.copy(
                        isPlaying = false,
                        error = error.errorCodeName
                    )
                }
            }
        }
    }

    override fun onEvents(events: PlayerEvents) {
        when (kind) {
            0 -> {
                // schedule a controls refresh when any of these events occurred
                if (events.containsAny(4, 5, 7, 0, 12, 11, 8, 9, 14)) {
                    val handler = (target as ControlBar).updateHandler
                    // Skipping the send when a message 0 is already queued merges bursts of events
                    // into a single refresh.
                    if (!handler.hasMessages(0)) {
                        handler.sendEmptyMessage(0)
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when (kind) {
            0, 1 -> {
            }

            else -> {
                if (!isPlaying) {
                    with(target as AudioBookPlayer) {
                        // Publishing the position on pause keeps the position flow in step with
                        // where playback stopped.
                        val position = player.positionMs()
                        positionFlow.updateState(null, position)
                    }
                }
            }
        }
    }

    override fun onPlayWhenReadyChanged(reason: Int, playWhenReady: Boolean) {
        when (kind) {
            0 -> {
            }

            1 -> {
                val service = target as AudioPlayerService
                service.playWhenReady = playWhenReady
                service.playWhenReadyState.update(playWhenReady)
                val callback = service.callback
                if (callback != null) {
                    val session = callback.session as AudioSession
                    val wasPlaying = session.uiState.value.isPlaying
                    val tracker = session.statsTracker
                    val state = session.uiState
                    // The stats tracker starts only on a change from not playing to playing, and
                    // stops only on a change from playing to paused; the speed is copied into the
                    // UI state when playing starts, falling back to 1.0.
                    if (!wasPlaying && playWhenReady) {
                        tracker.value.start()
                        val owner = session.service
                        if (owner != null) {
                            val current = state.value
                            val speed = owner.playerWrapper?.playbackParameters?.speed ?: 1.0F
                            state.value = current.copy(playbackSpeed = speed)
                        }
                    } else if (state.value.isPlaying && !playWhenReady) {
                        // Without a loan the tracker is left running and only an error is logged.
                        if (session.loan == null) {
                            Log.e("AudioSession", "loan not initialized")
                        } else {
                            tracker.value.stop()
                        }
                    }
                    state.value = state.value.copy(isPlaying = playWhenReady)
                }
                // On pause the progress timer is cancelled and cleared, and one progress update is
                // launched when tracking is enabled.
                if (!playWhenReady) {
                    service.progressTimer?.cancel()
                    service.progressTimer = null
                    if (service.trackProgress) {
                        val boundCallback = service.callback
                        if (boundCallback != null) {
                            val boundSession = boundCallback.boundSession as AudioSession
                            CoroutineLauncher.launch(boundSession, null, 0, PlaybackProgressUpdater(boundSession, null), 3)
                        }
                    }
                }
                // playerWrapper must be set by now; a null wrapper throws here.
                val wrapper = service.playerWrapper!!
                AudioPlayerService.updatePlaybackState(service, (wrapper.wrapped as Player).playbackState, playWhenReady)
            }

            else -> {
                val player = target as AudioBookPlayer
                // Unlike kind 1, any event other than a change into playing stops the tracker,
                // including repeated pauses.
                if (playWhenReady && !player.uiState.value.isPlaying) {
                    player.statsTracker.value.start()
                } else {
                    player.statsTracker.value.stop()
                }
                player.uiState.value = player.uiState.value.copy(isPlaying = playWhenReady)
            }
        }
    }

    override fun onPositionDiscontinuity(reason: Int, oldPosition: PositionInfo, newPosition: PositionInfo) {
        when (kind) {
            0 -> {

            }

            1 -> {
                with(target as AudioPlayerService) {
                    // While playback is wanted, each discontinuity launches a background job for
                    // the session; reason 1 additionally launches a progress update when tracking
                    // is on.
                    if (GroupListUtils.readValue(playWhenReadyState) as Boolean) {
                        callback?.let {
                            val session = it.session as AudioSession
                            CoroutineLauncher.launch(session, null, 0, AudioSessionBackgroundJob(session, null), 3)
                        }
                    }
                    if (reason == 1 && trackProgress) {
                        callback?.let {
                            val boundSession = it.boundSession as AudioSession
                            CoroutineLauncher.launch(boundSession, null, 0, PlaybackProgressUpdater(boundSession, null), 3)
                        }
                    }
                }
            }

            else -> {
                with(target as AudioBookPlayer) {
                    handleDiscontinuity()
                    val position = player.positionMs()
                    positionFlow.updateState(null, position)
                }
            }
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (kind) {
            0 -> {
            }

            1 -> {
                with(target as AudioPlayerService) {
                    // State 3 fills in the duration, with 0 used when there is no wrapper, and
                    // applies any pending seek once, resetting it to 0 so it does not repeat; a
                    // pending value of 0 or below means none.
                    if (state == 3) {
                        callback?.let {
                            val duration = playerWrapper?.duration ?: 0L
                            val sessionState = (it.session as AudioSession).uiState
                            sessionState.value = sessionState.value.copy(duration = duration)
                        }
                        val pendingSeek = pendingSeekPosition
                        if (pendingSeek > 0L) {
                            seekTo(pendingSeek)
                            pendingSeekPosition = 0L
                        }
                    }
                    AudioPlayerService.updatePlaybackState(this, state, playWhenReady)
                }
            }

            else -> {
                if (state == 3) {
                    with(target as AudioBookPlayer) {
                        uiState.value = uiState.value.copy(duration = player.duration)
                    }
                }
            }
        }
    }
}
