/*
 * Stores the current position and playback speed as progress for the session's loan.
 */
package app.audio

import com.dorbelia.core.models.AudioBookProgress

suspend fun AudioSession.saveProgress(progress: Double, timestampSeconds: Long) {
    // Throws when the session has no loan.
    bookProgressRepository.setAudiobookProgress(
        AudioBookProgress(
            loan!!.materialId,
            progress,
            materialId = loan!!.materialId,
            playbackSpeed = playerStateFlow.value.playbackSpeed,
            timestampSeconds = timestampSeconds,
        )
    )

}
