package app.login2

import com.dorbelia.core.models.Group

/**
 * A group card's "go to group" button: hands the group to [open] (on the community screen the
 * fragment's CallbackDispatcher kind 16, which opens the group page). [kind] tells the call sites
 * apart.
 */
class GroupOpenAction(
    val kind: Int,
    val open: Any,
    val group: Group,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (open as (Any?) -> Any?)(group)
    }
}
