/*
 * Wraps a three-argument search function as a suspend lambda: it reads the shelf's search query on
 * each call and passes it, the filter map and the caller's continuation straight to that function.
 */
package app.bookshelf.ui

import app.ui.loans.DispatchingFunction3
import com.dorbelia.core.models.GenreShelf
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class AppSearchCollector(
    private val searchFunction: DispatchingFunction3,
    private val genreShelf: GenreShelf,
) : suspend (Map<*, *>) -> Any? {
    override suspend fun invoke(filters: Map<*, *>): Any? {
        val query = genreShelf.appSearchQuery
        // Whatever the search function returns becomes the result at once; if it returns the
        // suspension marker, the caller waits until the continuation is resumed.
        return suspendCoroutineUninterceptedOrReturn { continuation -> searchFunction.invoke(query, filters, continuation) }
    }

}
