/*
 * Asynchronous cursor over search results: suspend calls take one item, a counted batch or the
 * rest, each wrapped in a TelnetroResult.
 */
package com.telnetro.readingsystem.search

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.SearchResultItem

/** Pages through a search's results. */
interface SearchResultItemIterator {
    suspend fun next(): TelnetroResult<SearchResultItem?>

    suspend fun take(count: Int): TelnetroResult<List<SearchResultItem>>

    suspend fun takeRemaining(): TelnetroResult<List<SearchResultItem>>
}
