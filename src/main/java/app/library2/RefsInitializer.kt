/*
 * Holds Firestore paths and exposes a live query of a group's current, active licences as License
 * models.
 */
package app.library2

import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths
import com.dorbelia.core.models.License
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class RefsInitializer(authService: AuthService, firestoreService: AuthClient, firestoreRefs: FirestorePaths) {
    private val firestoreRefs: FirestorePaths

    init {
        this.firestoreRefs = firestoreRefs
        // The field is assigned first, so the action, which receives this instance, finds it
        // already set.
        delayWithDispatcher(RefsInitializerAction(this, 1))
    }

    /**
     * The licences assigned to the group that are active and not yet expired, one live stream
     * (MultiAdapterUnbuiltKinds' kind 9 reads the same query).
     */
    @Suppress("UNCHECKED_CAST")
    fun observeLicenses(groupId: String): Observable<List<License>> {
        // Date() is taken once, when the query is built, so licences that end while the stream
        // stays open are not removed by this condition.
        val query = FirebaseFirestore.getInstance(firestoreRefs.projects.firebaseApp).collection("licenses")
            .whereGreaterThan("end", Date())
            .whereEqualTo("assigned_to", groupId)
            .whereEqualTo("active", true)
        return Observable.create(FirestoreSource(query, 3)).map { pairs ->
            (pairs as List<Pair<String, Map<String, Any?>>>).map { (id, data) -> LicenseFromMap()(data, id) }
        }
    }
}
