/*
 * Adds a book to a group's bookcase or removes it, through the view model's group repository. Kind
 * 0 adds, any other kind removes, and both paths return Unit.
 */
package app.elridex

import elridex.ElriDexViewModel
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.Group
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import kotlin.jvm.internal.Lambda

class GroupBookcaseAction(
    val viewModel: ElriDexViewModel,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(groupArg: Any?, bookArg: Any?): Any? {
        val group = groupArg as Group
        val book = bookArg as BookcaseBook
        val groupId = group.id
        val repository = viewModel.groupRepository
        if (this.kind == 0) {
            // A merge set with arrayUnion appends the book's map to materials and creates the
            // document if it is missing. It leaves other fields intact and does not add a map
            // equal to one already present.
            repository.refs.groupBookcaseDocument(groupId)
                .set(mapOf("materials" to FieldValue.arrayUnion(BookcaseBook.toMap(book))), SetOptions.merge())
        } else {
            viewModel.groupRepository.removeBookcaseBook(book, groupId)
        }
        return Unit
    }
}
