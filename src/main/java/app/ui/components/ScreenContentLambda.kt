/*
 * Composable function object that forwards its stored settings-item values and both flag ints to
 * SettingsItemType.draw, ignoring the k argument it is invoked with.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.library.ui.SettingsItemType

class ScreenContentLambda(
    private val colors: Modifier,
    private val text: String,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val onSelect: (Boolean) -> Unit,
    private val selected: Boolean,
    private val subtitle: String,
    private val iconLabel: String,
    private val onIconClick: () -> Unit,
    private val icon: ComposableLambda,
    private val flagsA: Int,
    private val flagsB: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(c: Composer, k: Int) {
        // Only flagsA gets its lowest bit set before conversion; flagsB is passed to
        // SettingsItemType.draw unchanged.
        val changed = updateChangedFlags(flagsA or 1)
        // Each invoke draws with the values captured at construction, because every field is a
        // val; new values need a new ScreenContentLambda.
        SettingsItemType.draw(
            colors, text, enabled, checked, onSelect, selected,
            subtitle, iconLabel, onIconClick, icon, c, changed, flagsB
        )
    }
}
