package app.ui.compose

import app.downloads.Result
import com.google.firebase.firestore.DocumentReference
import io.reactivex.rxjava3.core.Single

/**
 * The call form the progress loaders use, `combineFlows(document, transform)`: the same single as
 * `document.combineFlows(transform)`.
 */
fun <T> combineFlows(document: DocumentReference, transform: (Map<String, Any>, String) -> T): Single<Result<T>> =
    document.combineFlows(transform)
