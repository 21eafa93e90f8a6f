package app.reader

import com.dorbelia.core.models.AudioBookProgress

/** Stores the given position, the elapsed time and the current playback speed as listen-and-read progress. */
class SaveProgressJob(
    private val owner: AudioBookPlayer,
    private val positionSeconds: Double,
    private val elapsedSeconds: Long,
) {
    suspend fun run() {
        // The loan's material id fills both materialId and playingMaterialId. The playback speed
        // is read at save time, not when the job was created.
        owner.bookProgressRepository.setListenAndReadProgress(
            AudioBookProgress(
                id = owner.loan.materialId,
                progress = positionSeconds,
                materialId = owner.loan.materialId,
                playbackSpeed = owner.playbackState.value.playbackSpeed,
                timestampSeconds = elapsedSeconds,
            )
        )
    }
}
