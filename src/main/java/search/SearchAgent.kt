/*
 * Shows engine search results as annotations on one annotation layer and keeps styling options per
 * result item. annotationsByDocument maps a (publicationId, document index) pair to that
 * document's item-to-annotation map, and itemByAnnotation is its reverse, used for lookups from an
 * annotation. optionsByItem remembers options set for an item, so annotations created later by
 * replaceAnnotations pick them up. Setting or clearing options also updates annotations that
 * already exist.
 */
package search

import agentid.AgentIdCounter
import app.publication.ReaderViewBridge
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.ReaderViewSearchAgent

class SearchAgent(
    private val searchChannel: ReaderViewBridge,
    private val annotationLayer: ReaderViewAnnotationLayer
) : ReaderViewSearchAgent {

    /**
     * Taken from a shared counter and sent with AgentSetQuery.
     */
    internal val agentId = AgentIdCounter.nextId++
    private val annotationsByDocument = mutableMapOf<Any, MutableMap<SearchResultItem, ReaderViewAnnotation>>()
    /**
     * Filled and emptied together with annotationsByDocument by replaceAnnotations and
     * removeAnnotations.
     */
    private val itemByAnnotation = mutableMapOf<ReaderViewAnnotation, SearchResultItem>()
    private val optionsByItem = mutableMapOf<SearchResultItem, ReaderViewAnnotationOptions>()

    override fun clearAllSearchResultItemAnnotationOptions() {
        // Only annotations whose item has stored options are reset, and the key set must be read
        // before clear empties it.
        val searchResultItems = optionsByItem.keys
        annotationsByDocument.forEach {
            val filteredAnnotationsMap = it.value.filterKeys { key -> searchResultItems.contains(key) }
            filteredAnnotationsMap.values.forEach { annotation -> annotation.options = null }
        }
        optionsByItem.clear()
    }

    override fun getSearchResultItemByAnnotation(annotation: ReaderViewAnnotation): SearchResultItem? = itemByAnnotation[annotation]

    override fun setSearchQuery(query: ReaderDocumentSearchQuery) {
        val notification = SearchOutgoingNotification.AgentSetQuery(
            agentId = agentId,
            queryId = (query as? DocumentSearchQuery)?.queryId
        )
        searchChannel.send(notification)
    }

    override fun setSearchResultItemAnnotationOptions(
        searchResultItems: List<SearchResultItem>,
        options: ReaderViewAnnotationOptions
    ) {
        // A later call overwrites the options for the same item, and items with no annotation yet
        // get them when one is created.
        searchResultItems.forEach { optionsByItem[it] = options }

        annotationsByDocument.forEach {
            // For example, if items A and B are passed and document (3, 7) shows A and C, only A's
            // annotation changes.
            val filteredAnnotationsMap = it.value.filterKeys { key -> searchResultItems.contains(key) }
            filteredAnnotationsMap.values.forEach { annotation -> annotation.options = options }
        }
    }

    /**
     * The engine's results for one reader document of a publication: the annotations shown there
     * before are destroyed and one annotation per item is made, with the options stored for its item.
     */
    fun replaceAnnotations(publicationId: Int, readerDocumentIndex: Int, items: List<SearchResultItem>) {
        removeAnnotations(publicationId, readerDocumentIndex)
        // With a destroyed layer, the old entry is still removed but nothing new is stored for the
        // document.
        if (annotationLayer.destroyed) return
        val annotations = mutableMapOf<SearchResultItem, ReaderViewAnnotation>()
        for (item in items) {
            val annotation = annotationLayer.createAnnotation(item.locator)
            // An item with no stored options keeps the annotation's default options.
            optionsByItem[item]?.let { annotation.options = it }
            annotations[item] = annotation
            itemByAnnotation[annotation] = item
        }
        // The key is the same Pair(publicationId, readerDocumentIndex) that removeAnnotations
        // looks up.
        annotationsByDocument[Pair(publicationId, readerDocumentIndex)] = annotations
    }

    /** Destroys the annotations this agent shows in one reader document of a publication. */
    fun removeAnnotations(publicationId: Int, readerDocumentIndex: Int) {
        // A document with no entry returns without any change.
        val annotations = annotationsByDocument.remove(Pair(publicationId, readerDocumentIndex)) ?: return
        for (annotation in annotations.values) {
            itemByAnnotation.remove(annotation)
            // Map entries are dropped in every case, but destroy is called only while both the
            // layer and the annotation are still alive.
            if (!annotationLayer.destroyed && !annotation.destroyed) annotationLayer.destroyAnnotation(annotation)
        }
    }
}
