package app.reader

import reader.ReaderViewModel

import app.downloads.Result
import kotlinx.coroutines.delay

/** Waits ten seconds, then clears selectedBookmark in the reader state. */
class DelayedStateReset(
    private val reader: ReaderViewModel,
) {
    suspend fun run() {
        // The flag stays set for 10 000 ms and is then cleared back to a null result.
        delay(10000)
        reader.readerStateSubject.onNext(reader.readerStateSubject.value!!.copy(selectedBookmark = Result(null)))
    }
}
