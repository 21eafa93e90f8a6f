/*
 * Turns a user id into a Single that reads that user's library_cards collection once and emits the
 * parsed cards.
 */
package app.library2

import com.dorbelia.core.models.LibraryCard
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class LibraryCardsLoader(@JvmField val repository: LibraryCardService) : Function<String, Single<List<LibraryCard>>> {

    /**
     * Documents with null data are dropped, and an empty collection emits an empty list.
     */
    override fun apply(uid: String): Single<List<LibraryCard>> {
        val collection = repository.refs.userDocument(uid).collection("library_cards")
        // The collection read is deferred until subscription, then mapped into library cards
        // (LibraryCard.fromMap with its default decodeString).
        return Single.defer {
            // Failures go through tryOnError, so a failure that arrives after disposal is not
            // rethrown.
            Single.create<QuerySnapshot> { emitter ->
                collection.get()
                    .addOnSuccessListener { emitter.onSuccess(it) }
                    .addOnFailureListener { emitter.tryOnError(it) }
            }
        }.map { snapshot ->
            snapshot.documents.mapNotNull { doc -> doc.data?.let { LibraryCardMapper.INSTANCE(it, doc.id) } }
        }
    }
}
