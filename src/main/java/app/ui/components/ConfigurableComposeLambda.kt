/*
 * Holds the arguments of a dialog call and replays them when invoked with a Composer. A mode of 0
 * selects ErrorDialog and any other mode selects AlertSection, and both receive the same title,
 * message, confirm text and dismiss callback.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater
import app.ui.dialogs.AlertSection
import app.ui.dialogs.ErrorDialog

class ConfigurableComposeLambda(
    val onDismiss: () -> Any?,
    val title: String,
    val message: String,
    val confirmText: String,
    val changed: Int,
    val defaultFlags: Int,
    val mode: Int
    ) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Both branches ignore changedFlags and compute the same flags: the stored changed value
        // with bit 0 set, e.g. 2 becomes 3. defaultFlags is passed through unchanged.
        when (mode) {
            0 -> {
                val flags = ComposerUpdater.updateChangedFlags(changed or 1)
                ErrorDialog(onDismiss, title, message, confirmText, composer, flags, defaultFlags)
            }
            else -> {
                val flags = ComposerUpdater.updateChangedFlags(changed or 1)
                AlertSection(onDismiss, title, message, confirmText, composer, flags, defaultFlags)
            }
        }
    }
}
