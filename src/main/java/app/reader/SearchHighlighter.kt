/*
 * Draws search results as coral highlights on a dedicated annotation layer and maps each result to
 * the table-of-contents entries that contain it. The layer, the search agent and the flattened TOC
 * are built once at construction, so later lookups only scan tocItems by id. updateHighlights
 * styles the results and then fades the layer out, while collectResultText calls findTocItems for
 * each result in a batch.
 */
package app.reader

import android.util.Log
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import com.telnetro.readingsystem.search.ReaderViewSearchAgent
import com.telnetro.readingsystem.search.SearchResultItemIterator
import kotlinx.coroutines.delay
import kotlin.collections.listOf
import locator.SimpleLocatorData
import style.cssStyleOf

/**
 * Manages search result highlighting and looks up the TOC items that contain search results.
 */
class SearchHighlighter(
    val documentSearch: ReaderDocumentSearch,
    val readerView: ReaderView,
    val readerPublication: EpubReaderPublication,
    navigation: ReaderPublicationNavigationData,
) {
    val logTag: String = SearchHighlighter::class.java.getSimpleName()

    /**
     * The layer is created once and reused by the search agent. Multiply blending lets overlapping
     * highlights darken each other, and input engine events are off for this layer.
     */
    val annotationLayer: ReaderViewAnnotationLayer = readerView.createAnnotationLayer().also {
        it.options = (ReaderViewAnnotationLayerOptions(
            layerStyle = cssStyleOf("mix-blend-mode", "multiply"), // Overlay colors on top of each other
            annotationInputEngineEventsEnabled = false,
        ))
    }

    val searchAgent: ReaderViewSearchAgent = documentSearch.createReaderViewSearchAgent(annotationLayer)

    // Flatten TOC items for lookup
    val tocItems: List<ReaderPublicationNavigationItemData> = run {
        // Only the first TOC-type collection is used. If there is none, tocItems is empty and
        // lookups yield empty lists.
        val toc = navigation.navigationCollections.firstOrNull { it.type == NavigationCollectionType.TOC }
        flattenNavigationItems(toc?.children ?: emptyList())
    }

    suspend fun findTocItems(locator: SimpleLocatorData): List<ReaderPublicationNavigationItemData>? {
        val range = readerPublication.getContentLocation(locator)
        val refs = successDataOrNull(range.fetchNavigationItemReferences(FetchNavigationItemReferencesOptions(
            collectionTypes = listOf(NavigationCollectionType.TOC),
            greedy = false,
        )))
        // Each reference is matched by navigationItemId, and references with no matching item are
        // dropped. Null is returned when the fetch gives no data.
        return refs?.itemsInRange?.mapNotNull { ref ->
            tocItems.firstOrNull { it.id == ref.navigationItemId }
        }
    }

    suspend fun updateHighlights(
        results: List<SearchResultItem>,
        hasInput: Boolean,
    ) {
        try {
            // A failure here is only logged, so the opacity reset below still runs.
            searchAgent.setSearchResultItemAnnotationOptions(results, ReaderViewAnnotationOptions(rangeStyle = mapOf("background-color" to "coral")))
        } catch (t: Throwable) {
            Log.e(logTag, t.message ?: "")
        }
        annotationLayer.options = annotationLayer.options!!.copy(layerStyle = cssStyleOf("opacity", "1"))

        // Without input, the layer stays fully opaque and is neither filtered nor faded.
        if (!hasInput) return
        annotationLayer.options = annotationLayer.options!!.copy(layerStyle = cssStyleOf("opacity", "1"))

        // With a single result, only the annotations of that result stay visible
        if (results.size == 1) {
            for (annotation in annotationLayer.annotations) {
                val item = searchAgent.getSearchResultItemByAnnotation(annotation)
                if (item != null) {
                    val display = mapOf("display" to if (results.contains(item)) "block" else "none")
                    // An annotation without options gets fresh options that carry only the display
                    // style.
                    annotation.options = annotation.options?.copy(containerStyle = display) ?: ReaderViewAnnotationOptions(containerStyle = display)
                }
            }
        }

        // Fade the highlights out in 32 steps
        var opacity = 1f
        // The opacity set goes 1, 0.96875 and so on down to 0.03125 over 32 ticks of 100 ms, about
        // 3.2 seconds in all.
        repeat(32) {
            delay(100L)
            if (opacity > 0f) {
                annotationLayer.options = annotationLayer.options!!.copy(layerStyle = cssStyleOf("opacity", opacity.toString()))
                opacity -= 0.03125f
            }
        }
    }

    // Maps each search result to the text of the TOC items that contain it
    suspend fun collectResultText(
        iterator: SearchResultItemIterator?,
        take: Int,
    ): Map<SearchResultItem, List<String>>? {
        // Returns null if the iterator is null or its batch yields no data. Otherwise each result
        // is looked up in turn and gets an empty list when no references come back.
        val res = iterator?.take(take)?.let { successDataOrNull(it) } ?: return null
        return res.associateWith { item ->
            val refs = findTocItems(item.locator)
            refs?.map { it.textContent } ?: emptyList()
        }
    }
}
