/*
 * Composable content that passes all twelve stored values, in declaration order, to b7.g_2.s with
 * both flag arguments fixed at 0. It does this unless the masked changed flags equal 2 and the
 * composer is skipping.
 */
package app.ui.components

import androidx.compose.runtime.Composer

class OptionPanel(
    private val onClick: () -> Unit,
    private val firstRes: Int?,
    private val firstText: String?,
    private val secondRes: Int?,
    private val secondText: String?,
    private val thirdRes: Int?,
    private val thirdText: String?,
    private val onAction: () -> Unit,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val color: Long,
    private val checked: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            b7.g_2.s(onClick, firstRes, firstText, secondRes, secondText, thirdRes, thirdText, onAction, enabled, selected, color, checked, composer, 0, 0)
        }
    }
}
