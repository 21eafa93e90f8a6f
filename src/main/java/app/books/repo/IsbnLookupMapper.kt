package app.books.repo

import app.ui.compose.combineFlows
import app.projects.GroupListState
import com.dorbelia.core.models.Book

class IsbnLookupMapper(
    private val owner: BookRepository,
    private val isbn: String
) : io.reactivex.rxjava3.functions.Function {
    /**
     * The incoming state is only type-checked; each state starts a fresh lookup of
     * material/isbns/{isbn}.
     */
    override fun apply(it: Any?): Any {
        it as GroupListState
        val ref = owner.firestoreRefs
            .sharedRoot
            .o("material")
            .b("isbns")
            .o(isbn)
        val source = ref.combineFlows(Book.Companion::fromMap)
        return Yb.e_2(source, DocumentResultMapper(ref, 0), 1)
    }
}
