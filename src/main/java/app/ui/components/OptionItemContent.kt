/*
 * Stores an option row's values and draws them by calling OptionItem once per composition. It adds
 * no logic of its own.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.options.OptionItem

class OptionItemContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val isSelected: Boolean,
    private val showDivider: Boolean,
    private val isEnabled: Boolean,
    private val iconRes: Int
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position. Reordering the fields or OptionItem's parameters could
        // swap same-typed values without a compile error.
        OptionItem(
            onClick,
            modifier,
            title,
            subtitle,
            isSelected,
            showDivider,
            isEnabled,
            iconRes
        )
    }
}
