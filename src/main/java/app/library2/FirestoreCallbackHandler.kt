/*
 * Turns Firestore snapshot-listener callbacks into emissions on an Rx emitter, and kind picks how
 * the value is read. Kind 0 reads a group-members query and emits a list of PublicUserInfo. Kind 1
 * reads a single document and emits a Result that holds its id and data, or holds null when the
 * document is missing. Any other kind emits id/data pairs for each query document. In kinds 1 and
 * others, the snapshot is handled before the error, so an emission comes first when both are
 * present.
 */
package app.library2

import android.util.Log
import app.downloads.Result
import com.dorbelia.core.models.PublicUserInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.rxjava3.core.ObservableEmitter

internal class FirestoreCallbackHandler<T>(
    private val emitter: ObservableEmitter<Any>,
    private val kind: Int,
) : EventListener<T> {
    /**
     * The kind must match the listener's snapshot type, because a mismatch makes the casts below
     * throw ClassCastException.
     */
    override fun onEvent(value: T?, e: FirebaseFirestoreException?) {
        val fail = e
        when (this.kind) {
            0 -> {
                val snapshot = value as QuerySnapshot?
                if (fail != null) {
                val msg = "[groupMembers] error $e"
                Log.e("StatsRepository", msg)
                FirebaseCrashlytics.getInstance().log("StatsRepository " + msg)
                }
                if (snapshot != null) {
                    val documents = snapshot.documents
                    val users = documents.mapNotNull { doc ->
                        // The user id is the id of the document that holds this document's collection.
                        val userId = doc.reference.parent.parent?.id
                        val map = doc.data
                        if (map != null) PublicUserInfo.fromMap(map, userId ?: "") else null
                    }
                    emitter.onNext(users)
                }
                // A null snapshot still emits an empty list, so subscribers get a value even when
                // the query fails.
                if (snapshot == null) {
                    emitter.onNext(emptyList<PublicUserInfo>())
                }
                return
            }
            1 -> {
                val snapshot = value as DocumentSnapshot?
                if (snapshot != null) {
                    if (!snapshot.exists()) {
                        // A missing document is signalled as Result(null) rather than as an error,
                        // so downstream code can tell "absent" apart from "failed".
                        emitter.onNext(Result<Pair<String, Map<String, Any>>>(null))
                    } else {
                        emitter.onNext(Result(snapshot.id to snapshot.data!!))
                    }
                }
                if (fail != null) {
                    emitter.onError(fail)
                }
                return
            }
            else -> {
                val snapshot = value as QuerySnapshot?
                if (snapshot != null) {
                    // An empty result emits an empty list, and documents whose data is null are
                    // skipped, so at most one pair is emitted per document.
                    if (snapshot.isEmpty) {
                        emitter.onNext(emptyList<Pair<String, Map<String, Any>>>())
                    } else {
                        emitter.onNext(snapshot.documents.mapNotNull { doc ->
                            val map = doc.data
                            if (map != null) doc.id to map else null
                        })
                    }
                }
                if (fail != null) {
                    emitter.onError(fail)
                }
                return
            }
        }
    }
}
