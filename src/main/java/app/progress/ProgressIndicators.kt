package app.progress

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The name the hand-written compiled lazy-list rows use for material's Divider-oMI9zvI in R8's
 * argument order (thickness, startIndent, changed, default mask, color, composer, modifier): the
 * same call as y0.u0_2.e, which it forwards to.
 */
object ProgressIndicators {
    @JvmStatic
    fun LoadingSpinner(thickness: Float, startIndent: Float, changed: Int, default: Int, color: Any?, composer: Composer, modifier: Modifier?) =
        y0.u0_2.e(thickness, startIndent, changed, default, color, composer, modifier)
}
