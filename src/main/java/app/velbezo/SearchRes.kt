/*
 * Holds one search outcome: the first match, the failure, or neither when nothing matched.
 */
package app.velbezo

import com.dorbelia.core.models.EvmeRiaSearchResult

data class SearchRes(
    @JvmField val book: EvmeRiaSearchResult? = null,
    @JvmField val error: Throwable? = null
)
