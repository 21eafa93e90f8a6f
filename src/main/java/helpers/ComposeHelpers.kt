package helpers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.animation.ComposeSpacers

/** Shared sequences of hand-written compiled Compose: closing an inline layout, a width fraction. */
object ComposeHelpers {
    /** Closes the groups of an inline layout, innermost first: true ends a node, false a group. */
    @JvmStatic
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        ComposeSpacers.endGroups(composer, first, second, third, fourth)

    /** Modifier.fillMaxWidth(fraction). */
    @JvmStatic
    fun fillFraction(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}
