/*
 * Filters the bookmarks by a case-insensitive substring match of the query against each note and
 * selected text, then publishes the matches, their count and a singular or plural title resource.
 * Queries shorter than two characters stop there after clearing the result map. Longer ones build
 * a text query with collapsed whitespace and a context window and register it with the search
 * agent. The query then runs over the reader's documents, and the returned iterator is stored
 * before the shared states are handed on to a further call.
 */
package app.reader.ui

import android.util.Log
import androidx.compose.ui.text.toLowerCase
import app.reader.SearchHighlighter
import com.dorbelia.core.models.BookmarkV2
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.telnetro.readingsystem.base.TextSearchQueryWhitespaceMode
import com.telnetro.readingsystem.base.TextSearchResultOptions
import com.telnetro.readingsystem.search.SearchResultItemIterator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorbelia.library.R

/**
 * Coroutine that collects the bookmarks whose note or selected text contains the query,
 * then starts a text search in the book's documents.
 */
class NoteSearchTask(
    val bookmarks: List<BookmarkV2>,
    val titleRes: kotlin.jvm.internal.E_2,
    val searchEngine: SearchHighlighter,
    val queryState: MutableState<String>,
    val resultsState: MutableState<List<BookmarkV2>>,
    val countState: MutableState<String>,
    val resultMap: MutableState<Map<*, *>>,
    val iteratorState: MutableState<SearchResultItemIterator?>,
    val optionsState: MutableState<Any?>,
    val limitRef: kotlin.jvm.internal.E_2,
    val hitsState: MutableState<Any?>,
    val searchPending: State<Any?>,
    val scopeState: MutableState<Any?>,
) {
    suspend fun run() {
        val noteHits = mutableListOf<BookmarkV2>()
        for (bookmark in bookmarks) {
            // A bookmark with no decrypted note is matched as an empty string, so only its
            // selection text can make it a hit; an empty query matches every bookmark.
            val note = bookmark.decryptedNote ?: ""
            val noteHit =
                note.toLowerCase(w1.e_2.a.e().c()).contains(
                    queryState.value.toLowerCase(w1.e_2.a.e().c()),
                )
            val snippetHit =
                bookmark.selectionText.toLowerCase(w1.e_2.a.e().c()).contains(
                    queryState.value.toLowerCase(w1.e_2.a.e().c()),
                )
            if (noteHit || snippetHit) {
                noteHits += bookmark
            }
        }
        resultsState.value = noteHits
        countState.value = resultsState.value.size.toString()
        titleRes.a = if (resultsState.value.size == 1) R.string.search_result_one else R.string.search_results_many
        // The bookmark matches are already published at this point, so a one-character query still
        // filters bookmarks but runs no document search; the map is reassigned only when it holds
        // entries.
        if (queryState.value.length < 2) {
            if (resultMap.value.isNotEmpty()) {
                resultMap.value = emptyMap<Any?, Any?>()
            }
            return
        }
        val query = queryState.value
        val host = searchEngine
        val windowLimit = 20
        // Example: a 10-character query gives (100 - 10) / 2 = 45, which is capped to 40 before
        // and after the hit; a 30-character query gives 35 and keeps it.
        val charLimit = (100 - query.length) / 2
        val contextWindow = TextSearchResultOptions(
            minContextCharacterLimitBefore = charLimit.coerceAtMost(40),
            minContextCharacterLimitAfter = charLimit.coerceAtMost(40),
        )
        val whitespaceMode = TextSearchQueryWhitespaceMode.COLLAPSE
        val searchOptions = TextSearchQueryOptions(true, contextWindow, whitespaceMode)
        val textQuery = host.documentSearch.createTextQuery(query, searchOptions)
        host.searchAgent.setSearchQuery(textQuery)
        val documentTitles = host.readerView.readerDocuments
        // A failing execute is logged under the host's tag and rethrown, so the iterator state is
        // left as it was.
        val iterator = runCatching {
            textQuery.execute(documentTitles)
        }.getOrElse {
            val currentHost = host
            val message = it.message
            val logMessage = message ?: ""
            Log.e(currentHost.logTag, logMessage)
            throw it
        }
        iteratorState.value = iterator
        com.bumptech.glide.c.s(
            host,
            windowLimit,
            optionsState,
            iteratorState,
            limitRef,
            resultMap,
            hitsState,
            searchPending,
            scopeState,
            true,
        )
    }
}
