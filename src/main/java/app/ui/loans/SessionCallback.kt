package app.ui.loans

import app.elridex.ActionFunctionRef
import com.dorbelia.core.models.IBookIsbnAndType
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Reservation

/**
 * A home route's book-click callback: a tapped book (a my-list book, a loan or a reservation) goes
 * to the session reference with its isbn (material id) and, for a my-list book, the book itself,
 * which opens the book's page. [kind] is the call site's id (0 reservations, 1 my list).
 */
class SessionCallback(val session: ActionFunctionRef, val kind: Int) : (Any?) -> Any? {
    override fun invoke(book: Any?): Any? {
        val isbn = when (book) {
            is Reservation -> book.materialId
            is IBookIsbnAndType -> book.materialId
            else -> book as String?
        }
        return session.invoke(isbn, book as? MyListBook)
    }
}
