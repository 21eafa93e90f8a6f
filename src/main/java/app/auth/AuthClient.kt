package app.auth

import app.library2.FirestoreSource
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import io.reactivex.rxjava3.core.Observable

/**
 * The Firestore service the repositories are given: live query results as streams of models.
 */
class AuthClient {
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance())

    /** Each snapshot of the query as the list of its documents that fromMap could read. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> observeQuery(query: Query, fromMap: (Map<String, Any>, String) -> T?): Observable<List<T>> =
        Observable.create(FirestoreSource(query, 3)).map { pairs ->
            (pairs as List<Pair<String, Map<String, Any>>>).mapNotNull { (id, data) -> fromMap(data, id) }
        }
}
