/*
 * This handler toggles a book in a group's bookcase. When isBookcaseSelected reads true, it passes
 * the current BookcaseBook entry to onRemove. Otherwise it converts the book with
 * UiScreens.toBookcaseBook and passes the result to onAdd. A null entry or a null book makes the
 * call do nothing.
 */
package app.elridex

import app.analytics.UiScreens
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.Group
import androidx.compose.runtime.State

class BookcaseSelectHandler(
    val book: Book?,
    val isBookcaseSelected: State<Any?>,
    val selectedBookcaseBook: State<Any?>,
    val onRemove: GroupBookcaseAction,
    val group: Group,
    val onAdd: GroupBookcaseAction,
    val variant: Int,
) : Function1<String, Unit> {

    override fun invoke(locationZip: String) {
        // Both states are read when the handler is invoked, not when it is built, so a click sees
        // the latest selection.
        if (this.isBookcaseSelected.value as Boolean) {
            val entry = this.selectedBookcaseBook.value as BookcaseBook?
            if (entry != null) {
                this.onRemove.invoke(this.group, entry)
            }
        } else if (this.book != null) {
            val bookItemModel = UiScreens.toBookcaseBook(this.book)
            this.onAdd.invoke(this.group, bookItemModel)
        }
    }
}
