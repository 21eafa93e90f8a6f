package app.books.repo

import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.HistoryBookQueryResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Turns a successful history query snapshot into a page result and resumes the waiting coroutine
 * exactly once.
 */
class HistoryQueryHandler(
    val continuation: Continuation<HistoryBookQueryResult>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val snapshot = p1 as M9.C_2?
        if (snapshot == null || snapshot.b.b.a.isEmpty()) {
            continuation.resume(HistoryBookQueryResult(null, null, emptyList()))
            return
        }
        
        // Documents with no data or that fail to parse are dropped rather than failing the page.
        val books = snapshot.c().mapNotNull { doc ->
            doc.c()?.let { map ->
                HistoryBook.fromMap(map, doc.d())
            }
        }
        
        val result = HistoryBookQueryResult(
            lc.n.O0(snapshot.c()),
            lc.n.E0(snapshot.c()),
            books,
        )
        continuation.resume(result)
    }
}
