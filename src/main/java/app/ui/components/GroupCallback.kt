/*
 * Wraps a group and a callback as a no-argument function that hands the group to the callback.
 */
package app.ui.components

import com.dorbelia.core.models.Group

/** Passes [group] to the callback when invoked. */
class GroupCallback(
    callback: (Group) -> Unit,
    private val group: Group,
    private val kind: Int
) : () -> Unit {
    private val callback: Any = callback

    override fun invoke() {
        // Both branches make the same call, so kind has no effect on the result.
        when (kind) {
            0 -> {
                val callback = callback as ((Group) -> Unit)
                callback(group)
            }

            else -> {
                val callback = callback as ((Group) -> Unit)
                callback(group)
            }
        }
    }
}
