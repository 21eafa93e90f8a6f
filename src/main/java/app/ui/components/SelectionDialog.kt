package app.ui.components

/**
 * Restart lambda that recomposes the dialog with exactly the arguments it captured.
 */
class SelectionDialog(
    private val audioBookLoader: m5.g_2,
    private val onSelect: (Any?) -> Unit,
    private val enabled: Boolean,
    private val onDismiss: p_2,
    private val progress: Long,
    private val duration: Long,
    private val onSelectAction: () -> Unit,
    private val caseId: O5.A0_2,
    private val modifier: N0.m_2,
    private val expanded: Boolean,
    private val changedBits: Int
) : (A0.p_2, Int) -> Unit {
    override fun invoke(composer: A0.p_2, changed: Int) {
        // The lowest bit is forced on so the restart recomposes instead of skipping.
        val i = A0.r_2.V(changedBits or 1)
        W.e_2.R(audioBookLoader, onSelect, enabled, onDismiss, progress, duration, onSelectAction, caseId, modifier, expanded, composer, i)
    }
}
