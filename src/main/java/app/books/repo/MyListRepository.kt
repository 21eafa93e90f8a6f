/*
 * Deletes entries from the signed-in user's book list through the Firestore path helpers.
 */
package app.books.repo

import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths
import com.dorbelia.core.models.User

class MyListRepository(
    val authService: AuthService,
    val firestoreService: AuthClient,
    val firestoreRefs: FirestorePaths,
) {
    /** Deletes the book from the signed-in user's list. */
    fun removeBook(isbn: String) {
        // This throws a NullPointerException when nobody is signed in, and the delete task below
        // is not awaited.
        val user: User = authService.currentUser()!!
        val uid = user.uid
        firestoreRefs.myListEntry(uid, isbn).delete()
    }
}
