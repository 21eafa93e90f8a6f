/*
 * Forwards the picker's radio row in its compiled call form to a shared selectable row, adding no
 * state or logic of its own.
 */
package app.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeScreens

/** The radio-button row of the pickers: see [ComposeScreens.selectableRow]. */
object RadioRows {
    /**
     * Each argument, including the nullable modifier and onAction and the composer, changed and
     * defaults values, goes through unchanged and in the same order, and the shared row's result
     * is returned.
     */
    @JvmStatic
    fun radioRow(
        onClick: () -> Unit,
        modifier: Modifier?,
        title: String,
        selected: Boolean,
        onAction: (() -> Unit)?,
        showAction: Boolean,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ComposeScreens.selectableRow(onClick, modifier, title, selected, onAction, showAction, enabled, composer, changed, defaults)
}
