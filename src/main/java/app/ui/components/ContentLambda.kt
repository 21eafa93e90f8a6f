/*
 * Composable function object that draws an action row for kind 0, or an action tile for any other
 * kind, with the same click handler, state and title.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import app.search.ui.SettingsActionLambda
import app.ui.compose.IdGenerator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContentLambda(
    private val onClick: () -> Unit,
    private val state: SettingsActionLambda,
    private val title: String,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(c: Composer, k: Int) {
        // The k argument is not used; only the stored flags, with bit 0 set, go through
        // updateChangedFlags.
        val changed = updateChangedFlags(flags or 1)

        when (kind) {
            0 -> IdGenerator.ActionRow(onClick, state, title, c, changed)
            else -> IdGenerator.ActionTile(onClick, state, title, c, changed)
        }
    }
}
