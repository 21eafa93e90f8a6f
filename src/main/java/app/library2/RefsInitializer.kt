package app.library2

import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths

/**
 * Only firestoreRefs is kept; the other arguments are not stored.
 */
class RefsInitializer(authService: AuthService, firestoreService: AuthClient, firestoreRefs: FirestorePaths) {
    private val firestoreRefs: FirestorePaths

    init {
        this.firestoreRefs = firestoreRefs
        // The field must be assigned before the deferred action is scheduled, since the action
        // receives this instance.
        delayWithDispatcher(RefsInitializerAction(this, 1))
    }
}
