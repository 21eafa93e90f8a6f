/*
 * Routes one argument to an action chosen by the kind fixed at construction, casting the stored
 * target and the argument to the types that kind needs.
 */
package app.reader.ui

import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.library.community.CommunityFragment
import com.dorbelia.library.group_overview.GroupOverviewFragment
import app.groups.GroupOverviewViewModel

class ActionDispatchLambda(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val bookmark = value as BookmarkV2
            (target as (BookmarkV2) -> Unit).invoke(bookmark)
            Unit
        }
        2 -> {
            val toggle = value as Boolean
            (target as CommunityFragment).getMainActivity()?.setNavigationVisible(toggle)
            Unit
        }
        17 -> {
            val toggle = value as Boolean
            (target as GroupOverviewFragment).getMainActivity()?.setNavigationVisible(toggle)
            Unit
        }
        18 -> {
            val book = value as BookcaseBook
            val viewModel = target as GroupOverviewViewModel
            // Nothing is added while the group subject holds no value.
            viewModel.groupSubject.value?.let { group ->
                viewModel.groupRepository.addBookToGroup(book, group.id)
            }
            Unit
        }
        else -> throw IllegalStateException()
    }
}
