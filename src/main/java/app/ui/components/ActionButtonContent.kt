/*
 * Stores the arguments of one actionButton call with its saved change and default bits, and
 * replays that call on whatever composer invoke receives.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import app.ui.shared.actionButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Composes a single action button with the given icon, color and state.
 */
class ActionButtonContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val color: Long,
    private val enabled: Boolean,
    private val iconResId: Int,
    private val selected: Boolean,
    private val changed: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * The changedFlags argument is not used; the stored changed value, with bit 0 set, goes
     * through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        actionButton(
            modifier,
            onClick,
            color,
            enabled,
            iconResId,
            selected,
            composer,
            updateChangedFlags(changed or 1),
            defaultBits
        )
    }
}
