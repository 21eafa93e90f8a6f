package app.profile

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Removes the book [builderHandler] from the signed-in user's reading history, then refreshes the
 * paged history ("history_source"), which still holds the removed book.
 */
class DocumentUpdateCoroutine(
    private val container: ProfileViewModel,
    private val builderHandler: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = container.historyBookRepository
        // Throws when no user is signed in.
        val user = repository.authService.currentUser()!!
        val uid = user.uid
        val document = repository.firestoreRefs.historyCollection(uid).document(builderHandler)
        suspendCoroutine<Unit> { continuation ->
            document.delete()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        continuation.resume(Unit)
                    }
                }
                .addOnFailureListener { error -> continuation.resumeWithException(error) }
        }
        // Only after the delete succeeded: the registered "history_source" page source loads again.
        container.historySource?.invalidate()
    }
}
