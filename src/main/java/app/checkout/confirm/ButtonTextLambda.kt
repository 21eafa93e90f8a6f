/*
 * Supplies the body of a row-scoped composable slot as one reusable function object, with the text
 * chosen by variant. Variant 0 looks up the try_it string, and every other variant looks up
 * confirm_loan. Both branches then pass the same size value, the style from v3_2.b,
 * TextDecoration.Underline and the value from composer.consume(g0_2.a).f() to t3_2.b. The RowScope
 * receiver is accepted but never read.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.checkout.confirm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextDecoration
import kotlin.jvm.internal.Lambda
import androidx.compose.material.Colors
import androidx.compose.material.Typography
import y0.g0_2
import y0.t3_2
import y0.v3_2
import androidx.compose.runtime.Composer
import app.animation2.f
import app.animation2.j
import com.dorbelia.library.R

class ButtonTextLambda(
    arity: Int,
    val variant: Int
) : Lambda<Unit>(arity), (RowScope, Composer, Int) -> Unit {

    /**
     * The two shared instances both have arity 3 and differ only in variant: 0 for BUTTON_TEXT and
     * 1 for ALTERNATE_BUTTON_TEXT.
     */
    companion object {
        @JvmField
        val BUTTON_TEXT = ButtonTextLambda(3, 0)

        @JvmField
        val ALTERNATE_BUTTON_TEXT = ButtonTextLambda(3, 1)
    }

    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The body is skipped, keeping the last output, only when the masked changed bits
                // equal 16 and the composer allows skipping. Otherwise the string is looked up
                // again and t3_2.b is called again.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = X8.r_2.I(R.string.try_it, composer)
                    val style = composer.consume(v3_2.b).j
                    // Font size 14, with the style from composer.consume(v3_2.b) and the colour from the
                    // theme.
                    val fontSize = S6.o_2.I(14)
                    t3_2.b(
                        text, null, composer.consume(g0_2.a).f(), fontSize, null, null, null, 0L,
                        TextDecoration.Underline, null, 0L, 0, false, 0, 0, null, style, composer, 100666368, 0, 65266
                    )
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = X8.r_2.I(R.string.confirm_loan, composer)
                    val style = composer.consume(v3_2.b).j
                    val fontSize = S6.o_2.I(14)
                    t3_2.b(
                        text, null, composer.consume(g0_2.a).f(), fontSize, null, null, null, 0L,
                        TextDecoration.Underline, null, 0L, 0, false, 0, 0, null, style, composer, 100666368, 0, 65266
                    )
                }
            }
        }
    }
}
