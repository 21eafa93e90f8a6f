package app.books.repo

import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths
import app.library2.MultiTypeHandler
import androidx.paging.PagingSource.LoadParams
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import app.projects.ProjectRepository
import com.dorbelia.core.models.HistoryBookQueryResult
import com.dorbelia.core.models.HistoryBook
import app.ui.compose.mapFlow
import io.reactivex.rxjava3.core.Observable
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Reads the user's history from Firestore and pages through it.
 */
class HistoryBookRepository(
    val authService: AuthService,
    val firestoreService: AuthClient,
    val firestoreRefs: FirestorePaths,
    val projects: ProjectRepository,
) {
    val logTag: String = HistoryBookRepository::class.java.simpleName

    /** The whole history of user [uid], ordered by "added", on each change. */
    fun observeHistoryBooks(uid: String): Observable<List<HistoryBook>> =
        mapFlow(firestoreRefs.historyCollection(uid).orderBy("added"), HistoryBookFromMapRef() as (Map<String, Any>, String) -> HistoryBook)

    /** Loads one page of the user's history ordered by the "added" field, starting from the given cursor. */
    suspend fun fetchHistoryPage(
        uid: String,
        limit: Long,
        cursor: DocumentSnapshot?,
        direction: LoadParams<*>,
    ): HistoryBookQueryResult = suspendCoroutine { continuation ->
        val baseQuery = firestoreRefs.historyCollection(uid).orderBy("added")
        
        // Backward and Forward need a cursor; without one they fall back to the plain ordered
        // query.
        val q: Query? = when (direction) {
            is LoadParams.Prepend -> {
                if (cursor != null) {
                    // Same query with its end bound placed before the cursor
                    baseQuery.endBefore(cursor)
                } else {
                    null
                }
            }
            is LoadParams.Append -> {
                if (cursor != null) {
                    baseQuery.startAfter(cursor)
                } else {
                    null
                }
            }
            is LoadParams.Refresh -> baseQuery
            else -> throw NoWhenBranchMatchedException()
        }
        
        val query = q ?: baseQuery
        
        // The first page loads three times the limit, e.g. limit 20 fetches 60 entries.
        val queryLimit = when (direction) {
            is LoadParams.Refresh -> 3 * limit
            else -> limit
        }
        
        // Failures resume the continuation through the failure listener, so the suspended caller
        // never hangs on an error.
        (if (direction is LoadParams.Prepend && cursor != null) query.limitToLast(queryLimit) else query.limit(queryLimit)).get()
            .addOnSuccessListener(MultiTypeHandler(HistoryQueryHandler(continuation), 28))
            .addOnFailureListener { continuation.resumeWithException(it) }
    }

    /**
     * Records a logged paper book in the signed-in user's history, under its checkout id: the book
     * fields at the top, where the history reads them, beside the checkout record.
     */
    fun addPaperCheckout(checkout: com.dorbelia.core.models.EvmeRiaCheckout): com.google.android.gms.tasks.Task<Void> =
        firestoreRefs.historyCollection(authService.currentUser()!!.uid).document(checkout.id).set(
            com.dorbelia.core.models.EvmeRiaCheckout.toEvmeRiaCheckoutHistoryData(checkout).let { data ->
                @Suppress("UNCHECKED_CAST")
                (data[com.dorbelia.core.models.EvmeRiaCheckout.CHECKOUT_DATA] as Map<String, Any?>) + data +
                    (HistoryBook.ADDED to com.google.firebase.firestore.FieldValue.serverTimestamp())
            },
            com.google.firebase.firestore.SetOptions.merge()
        )
}
