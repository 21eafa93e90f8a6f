/*
 * On each invoke, returns the fragment itself for kind 0 and the fragment's viewModelFactory for
 * any other kind.
 */
package app.groups

import com.dorbelia.library.group_overview.GroupOverviewFragment

class GroupOverviewProvider(
    val fragment: GroupOverviewFragment,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment
            else -> fragment.viewModelFactory
        }
    }
}
