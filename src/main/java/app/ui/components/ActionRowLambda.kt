/*
 * Keeps the full argument list of one ActionRow call and replays it when the Compose runtime
 * invokes it as a (Composer, Int) lambda. Every replay uses the same values.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.rows.ActionRow

// Restarts ActionRow with the arguments it was first called with.
private class ActionRowLambda(
    private val modifier: Modifier,
    private val titleRes: Int,
    private val text: String,
    private val valueRes: Int,
    private val enabled: Boolean,
    private val onAction: () -> Unit,
    private val selected: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored. The stored changed bits get bit 0 set before
     * updateChangedFlags, and defaults pass through untouched.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ActionRow(
            modifier, titleRes, text, valueRes, enabled, onAction, selected,
            composer, updateChangedFlags(changed or 1), defaults
        )
    }
}
