package app.library2

import app.signup.MultiActionLambda
import app.tasks.SuccessAdapter
import com.google.firebase.firestore.Query

internal class FirestoreSource(private val query: Query, private val kind: Int) :
    Nb.f_2<Any>,
    Nb.o_2<Any> {
    /**
     * Kind 0 uses handler kind 0; every other kind uses handler kind 3, the query-snapshot branch.
     */
    override fun g(emitter: Xb.g_2<Any>) {
        when (this.kind) {
            0 -> this.query.addSnapshotListener(FirestoreCallbackHandler(emitter, 0))
            else -> this.query.addSnapshotListener(FirestoreCallbackHandler(emitter, 3))
        }
    }

    override fun h(emitter: Yb.a_2<Any>) {
        // One-shot read of the query; a failure is routed to the emitter through ConnectionMapper.
        this.query.get().addOnSuccessListener(SuccessAdapter(MultiActionLambda(17, emitter, this.query), 26)).addOnFailureListener(ConnectionMapper(emitter, 7))
    }
}
