/*
 * Translates Media3 player callbacks into state updates for the owner that kind selects, casting
 * target on each callback. The service owner writes into the AudioSession reached through its
 * playbackCallback and also drives its own progress timer, pending seek and handlePlaybackState.
 * The book-player owner writes into playbackStateFlow, errorMessage and playerPositionState. Every
 * flow update uses copy() on the current value, so each write keeps the fields it does not name.
 */
package app.ui.handlers

import android.util.Log
import androidx.media3.exoplayer.ExoPlaybackException
import app.audio.AudioSession
import app.audio.launchBackgroundJob
import app.support.requireValue
import app.support2.boundSession
import app.support2.onPlaybackFailed
import app.support2.session
import androidx.media3.common.Player
import androidx.media3.common.Player.Listener as PlayerEventListener
import androidx.media3.common.Player.Events as PlayerEvents
import androidx.media3.common.Player.PositionInfo
import androidx.media3.common.PlaybackException
import androidx.media3.ui.PlayerNotificationManager
import app.reader.AudioBookPlayer
import com.dorbelia.library.audio_book.AudioPlayerService

/**
 * One listener class serves three owners: kind 0 expects PlayerNotificationManager, kind 1 AudioPlayerService,
 * and any other kind AudioBookPlayer.
 */
class PlayerListener(
    val target: Any?,
    val kind: Int
) : PlayerEventListener {

    override fun onPlayerError(error: PlaybackException) {
        when (kind) {
            0 -> {
            }

            1 -> {
                with(target as AudioPlayerService) {
                    val wrapper = player
                    // A failure is reported only when a media item is loaded and the wrapped
                    // player's duration is at most 1, which includes any negative value. Errors
                    // raised after a longer duration is known are not forwarded.
                    if (wrapper != null && wrapper.wrappedPlayer.duration <= 1L && wrapper.currentMediaItem != null) {
                        playbackCallback?.onPlaybackFailed(error)
                    }
                }
            }

            else -> {
                with(target as AudioBookPlayer) {
                    Log.e(tag, "onPlayerError ${error.errorCodeName} ${error.message}")

                    // error code 2001 also marks the state as offline
                    if (error.errorCode == 2001) {
                        // Both flow writes read the current value, so the offline flag set here
                        // survives the copy below that sets isPlaying and error.
                        playbackStateFlow.value = playbackStateFlow.value.copy(isOffline = true)
                    }
                    errorMessage.value = error.errorCodeName

                    playbackStateFlow.value = playbackStateFlow.value.copy(
                        isPlaying = false,
                        error = error.errorCodeName
                    )
                }
            }
        }
    }

    override fun onEvents(player: Player, events: PlayerEvents) {
        when (kind) {
            0 -> {
                // schedule a controls refresh when any of these events occurred
                if (events.containsAny(4, 5, 7, 0, 12, 11, 8, 9, 14)) {
                    // invalidate() posts one refresh unless one is already queued, merging bursts
                    // of events into a single refresh.
                    (target as PlayerNotificationManager).invalidate()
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
                // The position is sampled only when playback stops, so playerPositionState holds
                // the pause point rather than tracking live playback.
                if (!isPlaying) {
                    with(target as AudioBookPlayer) {
                        val position = player.currentPosition
                        playerPositionState.value = position
                    }
                }
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        when (kind) {
            0 -> {
            }

            1 -> {
                val service = target as AudioPlayerService
                service.isPlaying.onNext(playWhenReady)
                val callback = service.playbackCallback
                if (callback != null) {
                    val session = callback.session as AudioSession
                    // wasPlaying is read before the final write, so the branches compare the old
                    // flag with the new one. Going from stopped to playing restarts the stats
                    // timer and stores the current speed, or 1.0 when no player exists. Going from
                    // playing to stopped saves stats only if a loan exists.
                    val wasPlaying = session.playerStateFlow.value.isPlaying
                    val tracker = session.statsTracker
                    val state = session.playerStateFlow
                    if (!wasPlaying && playWhenReady) {
                        tracker.value.resetTimer()
                        val owner = session.playerService
                        if (owner != null) {
                            val current = state.value
                            val speed = owner.player?.playbackParameters?.speed ?: 1.0F
                            state.value = current.copy(playbackSpeed = speed)
                        }
                    } else if (state.value.isPlaying && !playWhenReady) {
                        if (session.loan == null) {
                            Log.e("AudioSession", "loan not initialized")
                        } else {
                            tracker.value.saveStats()
                        }
                    }
                    // This write runs on every call, even when the flag is unchanged, and only
                    // after the branches above have read the old value.
                    state.value = state.value.copy(isPlaying = playWhenReady)
                }
                // On a pause the progress timer is cancelled and nulled. If playback is ready, the
                // bound session's background job is launched too.
                if (!playWhenReady) {
                    service.progressTimer?.cancel()
                    service.progressTimer = null
                    if (service.isPlaybackReady) {
                        val boundCallback = service.playbackCallback
                        if (boundCallback != null) {
                            val boundSession = boundCallback.boundSession as AudioSession
                            boundSession.launchBackgroundJob()
                        }
                    }
                }
                val wrapper = service.player!!
                // The wrapped player's current playback state is passed together with the new
                // playWhenReady flag, so the service sees both at once.
                AudioPlayerService.handlePlaybackState(service, wrapper.wrappedPlayer.playbackState, playWhenReady)
            }

            else -> {
                val player = target as AudioBookPlayer
                // The timer resets only on a switch from not playing to playing. Every other call
                // saves stats, including a play request while the player is already playing.
                if (playWhenReady && !player.playbackStateFlow.value.isPlaying) {
                    player.downloadController.resetTimer()
                } else {
                    player.downloadController.saveStats()
                }
                player.playbackStateFlow.value = player.playbackStateFlow.value.copy(isPlaying = playWhenReady)
            }
        }
    }

    override fun onPositionDiscontinuity(oldPosition: PositionInfo, newPosition: PositionInfo, reason: Int) {
        when (kind) {
            0 -> {

            }

            1 -> {
                with(target as AudioPlayerService) {
                    // While playing, any discontinuity launches the session's job. Reason 1 with
                    // playback ready also launches the bound session's job, so a single jump can
                    // start both.
                    if (isPlaying.requireValue()) {
                        playbackCallback?.let {
                            val session = it.session as AudioSession
                            session.launchBackgroundJob()
                        }
                    }
                    if (reason == 1 && isPlaybackReady) {
                        playbackCallback?.let {
                            val boundSession = it.boundSession as AudioSession
                            boundSession.launchBackgroundJob()
                        }
                    }
                }
            }

            else -> {
                with(target as AudioBookPlayer) {
                    // Progress is synced before the new position is published to
                    // playerPositionState.
                    syncProgress()
                    val position = player.currentPosition
                    playerPositionState.value = position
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
                    // On state 3 the session receives the duration, or 0 without a player. A
                    // pending seek above 0 is applied once and then zeroed so later state changes
                    // do not repeat it. For example, 42000 seeks once and then becomes 0.
                    if (state == 3) {
                        playbackCallback?.let {
                            val duration = player?.duration ?: 0L
                            val sessionState = (it.session as AudioSession).playerStateFlow
                            sessionState.value = sessionState.value.copy(totalDuration = duration)
                        }
                        val pendingSeek = pendingSeekPosition
                        if (pendingSeek > 0L) {
                            seekTo(pendingSeek)
                            pendingSeekPosition = 0L
                        }
                    }
                    // This runs for every state, not only state 3, and passes false when there is
                    // no player.
                    AudioPlayerService.handlePlaybackState(this, state, player?.playWhenReady ?: false)
                }
            }

            else -> {
                // Only state 3 updates totalDuration here; the book player has no pending-seek
                // handling.
                if (state == 3) {
                    with(target as AudioBookPlayer) {
                        playbackStateFlow.value = playbackStateFlow.value.copy(totalDuration = player.duration)
                    }
                }
            }
        }
    }
}
