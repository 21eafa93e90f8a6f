package app.ui.compose

import app.downloads.Result
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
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

/**
 * One read of the query as a page: its documents read with transform(data, id), and the query for
 * the documents after the last one (null when the read came back empty).
 */
fun <T> Query.retryFlow(transform: (Map<String, Any>, String) -> T): Single<Pair<List<T>, Query?>> =
    Single.create { emitter ->
        get().addOnSuccessListener { snapshot ->
            val documents = snapshot.documents
            emitter.onSuccess(documents.mapNotNull { doc -> doc.data?.let { transform(it, doc.id) } } to documents.lastOrNull()?.let { startAfter(it) })
        }.addOnFailureListener { emitter.onError(it) }
    }

/** One read of the document as Result(transform(data, id)), Result(null) when it does not exist. */
fun <T> DocumentReference.combineFlows(transform: (Map<String, Any>, String) -> T): Single<Result<T>> =
    Single.create { emitter ->
        get().addOnSuccessListener { snapshot ->
            val data = snapshot.data
            emitter.onSuccess(Result(if (snapshot.exists() && data != null) transform(data, snapshot.id) else null))
        }.addOnFailureListener { emitter.onError(it) }
    }
