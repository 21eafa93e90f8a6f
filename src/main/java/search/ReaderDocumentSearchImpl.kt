package search

import app.publication.ReaderViewBridge
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.ReaderViewSearchAgent

/**
 * The engine's document search over the search channel: queries and agents are made here and
 * announced to the engine; the engine's annotation updates for an agent are passed on to it.
 */
class ReaderDocumentSearchImpl(private val searchChannel: ReaderViewBridge) : ReaderDocumentSearch {
    /** The agents made here, by their id, so the engine's notifications reach them. */
    private val agents = mutableMapOf<Int, SearchAgent>()

    override fun createTextQuery(query: String, options: TextSearchQueryOptions): ReaderDocumentSearchQuery {
        val documentSearchQuery = DocumentSearchQuery(searchChannel)
        searchChannel.send(SearchOutgoingNotification.CreateTextQuery(documentSearchQuery.queryId, query, options))
        return documentSearchQuery
    }

    override fun createReaderViewSearchAgent(annotationLayer: ReaderViewAnnotationLayer): ReaderViewSearchAgent {
        val agent = SearchAgent(searchChannel, annotationLayer)
        agents[agent.agentId] = agent
        searchChannel.send(SearchOutgoingNotification.CreateAgent(agent.agentId))
        return agent
    }

    /** The engine's results of an agent's query in one reader document replace those shown there. */
    fun replaceAgentAnnotations(agentId: Int, publicationId: Int, readerDocumentIndex: Int, items: List<SearchResultItem>) {
        agents[agentId]?.replaceAnnotations(publicationId, readerDocumentIndex, items)
    }

    /** The agent's annotations in one reader document are removed. */
    fun removeAgentAnnotations(agentId: Int, publicationId: Int, readerDocumentIndex: Int) {
        agents[agentId]?.removeAnnotations(publicationId, readerDocumentIndex)
    }
}
