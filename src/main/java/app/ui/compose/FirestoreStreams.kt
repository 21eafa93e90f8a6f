package app.ui.compose

import app.downloads.Result
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxSingle

/*
 * Firestore documents and queries as RxJava streams, for the repositories. A document emits
 * Result(null) while it does not exist; the snapshot listener is removed when the stream is
 * disposed.
 */

/** Each snapshot of the document as Result(id to data), Result(null) when it does not exist. */
fun flattenFlow(document: DocumentReference): Observable<Result<Pair<String, Map<String, Any>>>> =
    Observable.create { emitter ->
        val registration = document.addSnapshotListener { snapshot, error ->
            if (snapshot != null) {
                val data = snapshot.data
                emitter.onNext(Result(if (snapshot.exists() && data != null) snapshot.id to data else null))
            }
            // Errors are forwarded after any value.
            if (error != null) emitter.onError(error)
        }
        emitter.setCancellable { registration.remove() }
    }

/** The document read with transform(data, id) on each snapshot. */
fun <T> transformFlow(document: DocumentReference, transform: (Map<String, Any>, String) -> T): Observable<Result<T>> =
    flattenFlow(document).map { result -> Result(result.value?.let { (id, data) -> transform(data, id) }) }

/** Like transformFlow, with a suspending transform; events are read one after another. */
fun <T> filterFlow(document: DocumentReference, transform: suspend (Map<String, Any>, String) -> T): Observable<Result<T>> =
    flattenFlow(document).concatMapSingle { result ->
        rxSingle { Result(result.value?.let { (id, data) -> transform(data, id) }) }
    }

/** Each snapshot of the query as the id and data of its documents (an empty list when none). */
fun flattenSingleFlow(query: Query): Observable<List<Pair<String, Map<String, Any>>>> =
    Observable.create { emitter ->
        val registration = query.addSnapshotListener { snapshot, error ->
            if (snapshot != null) {
                emitter.onNext(snapshot.documents.mapNotNull { doc -> doc.data?.let { doc.id to it } })
            }
            if (error != null) emitter.onError(error)
        }
        emitter.setCancellable { registration.remove() }
    }

/** The query's documents read with transform(data, id) on each snapshot. */
fun <T> mapFlow(query: Query, transform: (Map<String, Any>, String) -> T): Observable<List<T>> =
    flattenSingleFlow(query).map { documents -> documents.map { (id, data) -> transform(data, id) } }

/** Like mapFlow, with a suspending transform; snapshots are read one after another. */
fun <T> filterSingleFlow(query: Query, transform: suspend (Map<String, Any>, String) -> T): Observable<List<T>> =
    flattenSingleFlow(query).concatMapSingle { documents ->
        rxSingle { documents.map { (id, data) -> transform(data, id) } }
    }
