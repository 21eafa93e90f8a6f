package app.books.repo

import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths
import app.callbacks.DispatchAdapter
import app.library2.MultiTypeHandler
import app.paging.PageDirection
import app.projects.ProjectRepository
import com.dorbelia.core.models.HistoryBookQueryResult
import kotlin.NoWhenBranchMatchedException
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

    /** Loads one page of the user's history ordered by the "added" field, starting from the given cursor. */
    suspend fun fetchHistoryPage(
        uid: String,
        limit: Long,
        cursor: M9.h_2?,
        direction: PageDirection,
    ): HistoryBookQueryResult = suspendCoroutine { continuation ->
        val baseQuery = firestoreRefs.historyCollection(uid).g("added")
        
        // Backward and Forward need a cursor; without one they fall back to the plain ordered
        // query.
        val q: M9.z_2? = when (direction) {
            is PageDirection.Backward -> {
                if (cursor != null) {
                    // Same query with its end bound placed before the cursor
                    val endBound = baseQuery.c("endBefore", cursor)
                    val core = baseQuery.a_3
                    M9.z_2(O9.u_2(core.e, core.f, core.d, core.a, core.g, core.h, endBound), baseQuery.b)
                } else {
                    null
                }
            }
            is PageDirection.Forward -> {
                if (cursor != null) {
                    baseQuery.i(cursor)
                } else {
                    null
                }
            }
            is PageDirection.Latest -> baseQuery
            else -> throw NoWhenBranchMatchedException()
        }
        
        val query = q ?: baseQuery
        
        // The first page loads three times the limit, e.g. limit 20 fetches 60 entries.
        val queryLimit = when (direction) {
            is PageDirection.Latest -> 3 * limit
            else -> limit
        }
        
        // Failures resume the continuation through the failure listener, so the suspended caller
        // never hangs on an error.
        query.e(queryLimit).d()
            .addOnSuccessListener(MultiTypeHandler(HistoryQueryHandler(continuation), 28))
            .addOnFailureListener(DispatchAdapter(continuation, 16))
    }
}
