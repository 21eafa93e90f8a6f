package app.reader

import reader.ReaderViewModel

import app.credential.BookmarkList
import app.credential.awaitResult

/**
 * Awaits the repository result for [bookId] and returns its value.
 */
class PlaybackSegmentLoader(
    val owner: ReaderViewModel,
    val bookId: String,
) {
    suspend fun load(): Any? {
        val loanRepo = owner.loanRepository
        val task = loanRepo.observeLoan(bookId)

        // Await the result (suspending)
        val result = BookmarkList.awaitResult(task)
        // getOrNull turns a failed result into null, so callers cannot tell a failure from an
        // absent value.
        return result.getOrNull()
    }
}
