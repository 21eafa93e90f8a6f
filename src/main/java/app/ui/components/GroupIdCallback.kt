package app.ui.components

import com.dorbelia.core.models.Group

/** Passes the id of [group] to the callback when invoked. */
class GroupIdCallback(
    callback: (String) -> Unit,
    private val group: Group,
    private val kind: Int
) : () -> Unit {
    /**
     * Held as given, so any function of the matching type is accepted.
     */
    private val callback = callback

    override fun invoke() {
        // Both branches pass only the group id, so kind does not change what is called.
        when (kind) {
            0 -> {
                callback(group.id)
            }

            else -> {
                callback(group.id)
            }
        }
    }
}
