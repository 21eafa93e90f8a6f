package app.ui.components

/**
 * Restart lambda that recomposes the field with the same arguments.
 */
class CheckableField(
    private val onChange: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val changedBits: Int,
    private val otherChangedBits: Int
) : (A0.p_2, Int) -> Unit {
    override fun invoke(composer: A0.p_2, changed: Int) {
        // The lowest bit is forced on so the restarted call recomposes instead of skipping.
        val i = A0.r_2.V(changedBits or 1)
        a.a_2.a(onChange, enabled, checked, composer, i, otherChangedBits)
    }
}
