/*
 * Resumes a suspended history-page fetch with the books parsed from a query snapshot, plus its
 * last and first documents as cursors.
 */
package app.books.repo

import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.HistoryBookQueryResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class HistoryQueryHandler(
    val continuation: Continuation<HistoryBookQueryResult>,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val snapshot = value as com.google.firebase.firestore.QuerySnapshot?
        if (snapshot == null || snapshot.isEmpty) {
            // A null or empty snapshot resumes with both cursors null and no books, then returns
            // so the continuation is resumed only once.
            continuation.resume(HistoryBookQueryResult(null, null, emptyList()))
            return
        }
        
        // Documents without data, or ones that fromMap turns into null, are left out.
        val books = snapshot.documents.mapNotNull { doc ->
            doc.data?.let { map ->
                HistoryBook.fromMap(map, doc.id)
            }
        }
        
        val result = HistoryBookQueryResult(
            snapshot.documents.lastOrNull(),
            snapshot.documents.firstOrNull(),
            books,
        )
        continuation.resume(result)
    }
}
