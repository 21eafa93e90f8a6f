/*
 * Wraps a Firestore query as an Rx source. As an Observable it attaches a live snapshot listener
 * through FirestoreCallbackHandler. As a Single it does a one-shot read.
 */
package app.library2

import com.google.firebase.firestore.Query
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class FirestoreSource(private val query: Query, private val kind: Int) :
    ObservableOnSubscribe<Any>,
    SingleOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Kind 0 uses the members branch of the handler, and every other kind uses handler kind 3,
        // which falls into its id/data branch.
        val registration = when (this.kind) {
            0 -> this.query.addSnapshotListener(FirestoreCallbackHandler(emitter, 0))
            else -> this.query.addSnapshotListener(FirestoreCallbackHandler(emitter, 3))
        }
        // Removing the registration on dispose stops Firestore from calling an emitter that is no
        // longer subscribed.
        emitter.setCancellable { registration.remove() }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // One-shot read of the query (id and data of each document); a failure goes to the emitter.
        this.query.get().addOnSuccessListener { snapshot ->
            emitter.onSuccess(snapshot.documents.mapNotNull { doc -> doc.data?.let { doc.id to it } })
        }.addOnFailureListener { e -> emitter.tryOnError(e) }
    }
}
