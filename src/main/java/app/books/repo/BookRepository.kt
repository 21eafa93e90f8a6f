/*
 * Reads books from Firestore's material/isbns documents, either once by ISBN after a supported
 * project is selected, or continuously by material id; an absent document becomes an error.
 */
package app.books.repo

import app.auth.FirestorePaths
import app.projects.ProjectRepository
import com.dorbelia.core.models.Book
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.ui.compose.transformFlow

class BookRepository(
    val firestoreRefs: FirestorePaths,
    val projects: ProjectRepository,
) {
    fun findByIsbn(isbn: String): Single<Book> {
        val filtered = projects.selected.filter(SearchSuggestionFunctions.FILTER)
        // A newer project drops any lookup still in flight; firstOrError then takes the first
        // book, or errors if the stream ends without one.
        val lookup = filtered.switchMapSingle(IsbnLookupMapper(this, isbn))
        return lookup.firstOrError()
    }

    /** Each snapshot of material/isbns/{materialId} as a Book; a missing document is an error. */
    fun getReactive(materialId: String): Observable<Book> {
        val ref = firestoreRefs.sharedRoot.document("material").collection("isbns").document(materialId)
        return transformFlow(ref, Book.Companion::fromMap).map(DocumentResultMapper(ref, 0))
    }
}
