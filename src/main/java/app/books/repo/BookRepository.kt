package app.books.repo

import app.auth.FirestorePaths
import app.projects.ProjectRepository

class BookRepository(
    val firestoreRefs: FirestorePaths,
    val projects: ProjectRepository,
) {
    /**
     * Waits for a non-Default group list state before looking up the ISBN.
     */
    fun findByIsbn(isbn: String): Yb.c {
        val filtered = projects.groupListStates.k(SearchSuggestionFunctions.FILTER)
        val lookup = Wb.e_2(filtered, IsbnLookupMapper(this, isbn), 0)
        return Xb.w_2(lookup, 4).p()
    }
}
