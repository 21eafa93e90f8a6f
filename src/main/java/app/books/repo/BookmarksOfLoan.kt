package app.books.repo

import androidx.datastore.preferences.core.emptyPreferences
import app.ui.compose.mapFlow
import com.dorbelia.core.models.BookmarkV2
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.rxjava3.core.Observable

/**
 * The signed-in user's bookmarks of the book [materialId] (users/{uid}/bookmarks whose "isbn" is
 * the material id), emitted anew on each change; an empty list when nobody is signed in. The
 * notes stay encrypted here (decryptedNote null): the reader decrypts them (ReaderViewModel.addBookmarks).
 */
fun BookRepository.getBookmarksOfLoan(materialId: String): Observable<List<BookmarkV2>> {
    val uid = FirebaseAuth.getInstance(projects.firebaseApp).currentUser?.uid ?: return Observable.just(emptyList())
    val query = firestoreRefs.userDocument(uid).collection("bookmarks").whereEqualTo(BookmarkV2.MATERIAL_ID, materialId)
    return mapFlow(query) { data, id -> BookmarkV2.fromMap(data, id, emptyPreferences()) }
}
