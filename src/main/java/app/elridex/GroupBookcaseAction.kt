package app.elridex

import elridex.ElriDexViewModel
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.Group
import java.util.Arrays
import kotlin.jvm.internal.Lambda

class GroupBookcaseAction(
    val viewModel: ElriDexViewModel,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? {
        val group = a as Group
        val book = b as BookcaseBook
        val groupId = group.id
        val repository = viewModel.groupRepository
        // Kind 0 adds the book to the group's "materials" field through a merge-style update; any
        // other kind removes it through the repository.
        if (this.kind == 0) {
            repository.firestoreRefs.g(groupId)
                .f(mapOf("materials" to M9.m_2(Arrays.asList(BookcaseBook.toMap(book)))), M9.E_2.c)
        } else {
            viewModel.groupRepository.removeBookcaseBook(book, groupId)
        }
        return Unit
    }
}
