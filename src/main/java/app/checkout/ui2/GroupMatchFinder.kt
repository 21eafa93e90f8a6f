package app.checkout.ui2

import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization

/**
 * Kind 0 finds the organization whose id equals the selected group's organization, or null; any
 * other kind tests whether the selected group's id appears in the list.
 */
class GroupMatchFinder(
    val groups: List<*>,
    val selectedGroup: Group,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // The organization the selected group belongs to.
            0 ->
                groups.firstOrNull { organization -> selectedGroup.organization == (organization as Organization).id } as Organization?
            // Whether the selected group is in the list.
            else ->
                groups.any { group -> selectedGroup.id == (group as Group).id }
        }
}
