/*
 * Maps a selected project to a one-shot read of material/isbns/{isbn}, failing through
 * DocumentResultMapper when the document is missing.
 */
package app.books.repo

import app.ui.compose.combineFlows
import projects.Project
import com.dorbelia.core.models.Book
import io.reactivex.rxjava3.core.Single

class IsbnLookupMapper(
    private val owner: BookRepository,
    private val isbn: String
) : io.reactivex.rxjava3.functions.Function<Project, Single<Book>> {
    override fun apply(project: Project): Single<Book> {
        // The path uses only the ISBN; the project merely decides when the read starts.
        val ref = owner.firestoreRefs
            .sharedRoot
            .document("material")
            .collection("isbns")
            .document(isbn)
        val source = ref.combineFlows(Book.Companion::fromMap)
        return source.map(DocumentResultMapper(ref, 0))
    }
}
