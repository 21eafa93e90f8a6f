/*
 * Restores saved progress into the player: it loads progress on the IO dispatcher, then seeks and
 * sets the speed when progress is found, and resumes background work if the player is already
 * playing. It then refreshes the consent flag from the remote profile in every case.
 */
package app.audio

import kotlinx.coroutines.rx3.awaitFirst
import androidx.media3.common.PlaybackParameters
import app.support.requireValue
import app.downloads2.LoanSyncJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun AudioSession.syncProgress(loader: LoanSyncJob) {
    val progress = withContext(Dispatchers.IO) {
        loadProgress(loader)
    }

    if (progress != null) {
        /* Seek to saved position */
        playerService?.seekTo(progress.timestampSeconds * 1000)

        playerService?.apply {
            player?.setPlaybackParameters(PlaybackParameters(progress.playbackSpeed))

            if (isPlaying.requireValue()) {
                playbackCallback?.let {
                    (it.target as AudioSession).launchBackgroundJob()
                }
            }
        }

        setSpeed(progress.playbackSpeed)
    }

    // Phase 2: sync consent from remote profile
    stopGuard.update {
        profileRepository.profile.awaitFirst().historyConsent
    }
}
