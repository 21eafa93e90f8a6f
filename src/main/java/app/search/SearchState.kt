package app.search

import androidx.compose.runtime.MutableState

/** The state of a search field: the query typed so far. */
class SearchState(val query: MutableState<String>)
