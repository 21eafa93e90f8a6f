/*
 * Pulls search results from the bridge under this iterator's id, which DocumentSearchQuery puts in
 * ExecuteQuery. next, take and takeRemaining each wrap the bridge's answer in
 * TelnetroResult.Success, or turn any Throwable into TelnetroResult.Error. Once the object is
 * garbage collected, disposal of the id is posted to the main thread.
 */
package search

import android.os.Handler
import android.os.Looper
import app.publication.ReaderViewBridge
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.search.SearchResultItemIterator
import iteratorid.IteratorIdCounter

class SearchResultIterator(private val searchChannel: ReaderViewBridge) :
    SearchResultItemIterator {

    /**
     * Post-increments a shared counter, so each iterator has its own id.
     */
    val iteratorId = IteratorIdCounter.nextId++

    protected fun finalize() {
        // Disposal is posted to the main looper because finalize runs off the main thread.
        Handler(Looper.getMainLooper()).post { searchChannel.iteratorDispose(iteratorId) }
    }

    override suspend fun next(): TelnetroResult<SearchResultItem?> {
        // Any Throwable from the bridge becomes TelnetroResult.Error instead of propagating to the
        // caller.
        return try {
            // A null item from the bridge is still returned as a Success.
            TelnetroResult.Success(searchChannel.iteratorNext(iteratorId))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun take(count: Int): TelnetroResult<List<SearchResultItem>> {
        return try {
            // count is passed to the bridge unchanged.
            TelnetroResult.Success(searchChannel.iteratorTake(iteratorId, count))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun takeRemaining(): TelnetroResult<List<SearchResultItem>> {
        return try {
            // Returns what the bridge gives for every result not yet taken.
            TelnetroResult.Success(searchChannel.iteratorTakeRemaining(iteratorId))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }
}
