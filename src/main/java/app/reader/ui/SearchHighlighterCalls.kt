package app.reader.ui

import app.reader.SearchHighlighter
import com.telnetro.readingsystem.base.SearchResultItem
import kotlin.coroutines.Continuation

/**
 * SearchHighlighter.updateHighlights in its compiled form, as the hand-written state machines call
 * it: the results, whether the search has input, and the caller's continuation; it returns the
 * suspension marker or Unit.
 */
@Suppress("UNCHECKED_CAST")
fun SearchHighlighter.highlight(results: List<SearchResultItem>, hasInput: Boolean, continuation: Continuation<*>): Any? =
    (SearchHighlighter::updateHighlights as (SearchHighlighter, List<SearchResultItem>, Boolean, Continuation<*>) -> Any?)
        .invoke(this, results, hasInput, continuation)
