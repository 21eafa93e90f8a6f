package app.reader

import reader.ReaderViewModel

import kotlinx.coroutines.delay

/** Calls [ReaderViewModel.setupReaderView] after a short delay. */
class DelayedReaderRefresh(
    private val reader: ReaderViewModel,
) {
    suspend fun run() {
        // A 100 ms wait comes before setting up the reader view.
        delay(100)

        reader.setupReaderView()
    }
}
