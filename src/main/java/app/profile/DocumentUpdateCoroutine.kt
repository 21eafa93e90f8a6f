package app.profile

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DocumentUpdateCoroutine(
    private val container: ProfileViewModel,
    private val builderHandler: String
) : suspend (Hc.D_2) -> Unit {

    override suspend fun invoke(scope: Hc.D_2) {
        val repository = container.historyBookRepository
        // Throws when no user is signed in.
        val user = repository.auth.currentUser()!!
        val uid = user.uid
        val document = repository.firestoreRefs.history(uid).o(builderHandler)
        suspendCoroutine<Unit> { continuation ->
            document.c()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        continuation.resume(Unit)
                    }
                }
                .addOnFailureListener { error -> continuation.resumeWithException(error) }
        }
        // Logged only after the update completed successfully.
        container.analytics.log("history_source")
    }
}
