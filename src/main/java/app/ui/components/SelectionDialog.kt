/*
 * Composable content that forwards the first ten stored values, in declaration order, to W.e_2.R.
 * The last value, changedBits, is not passed as is. It first gets its lowest bit set and goes
 * through updateChangedFlags, so 4 becomes 5 before the update.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SelectionDialog(
    private val audioBookLoader: m5.g_2,
    private val onSelect: (Any?) -> Unit,
    private val enabled: Boolean,
    private val onDismiss: p_2,
    private val progress: Long,
    private val duration: Long,
    private val onSelectAction: () -> Unit,
    private val caseId: O5.A0_2,
    private val modifier: Modifier,
    private val expanded: Boolean,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val i = updateChangedFlags(changedBits or 1)
        W.e_2.R(audioBookLoader, onSelect, enabled, onDismiss, progress, duration, onSelectAction, caseId, modifier, expanded, composer, i)
    }
}
