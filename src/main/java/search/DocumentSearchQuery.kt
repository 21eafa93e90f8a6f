/*
 * Runs a search over a set of reader documents. Each execute creates a SearchResultIterator and
 * sends ExecuteQuery through the bridge, carrying this query's id, the iterator's id, and each
 * document's publication id and spine index. The caller then pulls results from the iterator. When
 * this object is garbage collected, a DestroyQuery for its id is posted to the main thread.
 */
package search

import android.os.Handler
import android.os.Looper
import app.publication.ReaderViewBridge
import app.reader2.ReaderDocumentImpl
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.nativebridge.message.view.ReaderPublicationDocumentIndexes
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.SearchResultItemIterator
import queryid.QueryIdCounter

class DocumentSearchQuery(private val searchChannel: ReaderViewBridge) :
    ReaderDocumentSearchQuery {

    /**
     * Post-increments a shared counter, so each query gets the next id; SearchAgent sends this id
     * in AgentSetQuery.
     */
    val queryId = QueryIdCounter.nextId++

    override fun execute(readerDocuments: List<ReaderDocument>): SearchResultItemIterator {
        // The iterator is created before sending so that its id can go into the notification.
        val iterator = SearchResultIterator(searchChannel)

        val readerDocumentIndexes = readerDocuments.map {
            // Every document must be a ReaderDocumentImpl, because any other type makes this cast
            // throw.
            val document = it as ReaderDocumentImpl
            ReaderPublicationDocumentIndexes(document.publicationId, document.readerDocumentData.indexInSpine)
        }

        searchChannel.send(
            SearchOutgoingNotification.ExecuteQuery(
                queryId = queryId,
                searchResultIteratorId = iterator.iteratorId,
                readerPublicationDocumentIndexes = readerDocumentIndexes
            )
        )

        return iterator
    }

    protected fun finalize() {
        // finalize is not run on the main thread, so the send is posted to the main looper.
        Handler(Looper.getMainLooper()).post { searchChannel.send(SearchOutgoingNotification.DestroyQuery(queryId)) }
    }
}
