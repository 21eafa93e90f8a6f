package app.reader

import android.util.Log
import app.downloads.Result
import com.dorbelia.core.models.AudioBookProgress
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/** Refreshes the history consent flag, then fetches the listen-and-read bookmark and hands it to the player (null on failure). */
class BookmarkSyncJob(
    private val owner: AudioBookPlayer,
) {
    suspend fun run() {
        // The consent flag is refreshed before the fetch, so it is already current when playback
        // starts, even when the fetch fails.
        owner.pendingSeek.update { owner.progressListener().historyConsent }
        try {
            val bookmark = owner.bookProgressRepository.fetchListenAndReadProgress(owner.loan.materialId).value
            owner.startPlayback(bookmark)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e(owner.tag, "getListenAndReadBookmark err: $e")
            owner.startPlayback(null)
        }
    }
}
