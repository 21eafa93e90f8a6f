package app.ui.components

import app.ui.shared.actionButton

/**
 * Composes a single action button with the given icon, color and state.
 */
class ActionButtonContent(
    private val modifier: N0.m_2,
    private val onClick: () -> Unit,
    private val color: Long,
    private val enabled: Boolean,
    private val iconResId: Int,
    private val selected: Boolean,
    private val changed: Int,
    private val defaultBits: Int
) : (A0.p_2, Int) -> Unit {
    /**
     * The incoming flags are ignored; the stored mask is used instead, because restarting depends
     * on the flags captured at the original call.
     */
    override fun invoke(composer: A0.p_2, changedFlags: Int) {
        actionButton(
            modifier,
            onClick,
            color,
            enabled,
            iconResId,
            selected,
            composer,
            A0.r_2.V(changed or 1),
            defaultBits
        )
    }
}
