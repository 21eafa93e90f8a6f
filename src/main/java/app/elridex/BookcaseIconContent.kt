/*
 * Depending on its fixed variant, this function object either hands back its second argument as a
 * Group or emits one icon into the composition. The companion builds six shared instances, one for
 * each variant from 0 to 5, and invoke branches on variant every time it runs. The icon variants
 * treat the first argument as the Composer and the second as the changed flags. Every path except
 * variant 0 returns Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.elridex

import androidx.compose.ui.Modifier
import app.animation.ComposeSpacers
import com.dorbelia.core.models.Group
import kotlin.jvm.internal.Lambda
import app.animation2.V0_2
import androidx.compose.material.Colors
import y0.g0_2
import androidx.compose.runtime.Composer
import app.animation2.g
import com.dorbelia.library.R

class BookcaseIconContent(
    arity: Int,
    val variant: Int,
) : Lambda<Any>(arity), Function2<Any?, Any?, Any> {

    override fun invoke(a: Any?, b: Any?): Any {
        when (this.variant) {
            0 -> {
                return b as Group
            }
            1 -> {
                val composer = a as Composer
                // The icon is skipped only when the masked flags equal 2 and the composer is
                // skipping. For example, b = 2 gives 2 and 0xb = 2, so it may skip, while b = 3
                // gives 3 and the icon call runs.
                if (((b as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    V0_2.a(W.e_2.y0(R.drawable.ic_back, composer), null, null, 0L, composer, 56, 12)
                }
            }
            2 -> {
                val composer = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the back icon, this call passes ComposeSpacers.IDENTITY where the
                    // other variants pass 0L or a consumed color.
                    V0_2.a(W.e_2.y0(R.drawable.ic_bookcase, composer), null, null, ComposeSpacers.IDENTITY, composer, 3128, 4)
                }
            }
            3 -> {
                val composer = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The share variant passes "share" as the second argument and a color read
                    // through composer.consume(g0_2.a).
                    V0_2.a(W.e_2.y0(R.drawable.ic_share, composer), "share", null, composer.consume(g0_2.a).g(), composer, 56, 4)
                }
            }
            else -> {
                // Variants 4 and 5 both reach this branch, so CLOSE_ICON and CLOSE_ICON_ALT emit
                // the same close_icon call.
                val composer = a as Composer
                if (((b as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val size = androidx.compose.foundation.layout.c.q(Modifier, 44)
                    val color = composer.consume(g0_2.a).g()
                    V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), "close_icon", size, color, composer, 440, 0)
                }
            }
        }
        return Unit
    }

    /**
     * Every instance is built with arity 2, which matches the two-argument invoke it overrides.
     */
    companion object {
        @JvmField
        val GROUP_ITEM = BookcaseIconContent(2, 0)

        @JvmField
        val ICON = BookcaseIconContent(2, 1)

        @JvmField
        val TINTED_ICON = BookcaseIconContent(2, 2)

        @JvmField
        val SHARE_ICON = BookcaseIconContent(2, 3)

        @JvmField
        val CLOSE_ICON = BookcaseIconContent(2, 4)

        @JvmField
        val CLOSE_ICON_ALT = BookcaseIconContent(2, 5)
    }
}
