/*
 * Provides seven shared icon-content slots as one function-object class, with the drawable and
 * arguments passed to V0_2.a chosen by variant. Each branch first applies the usual skip check and
 * then makes a single V0_2.a call. Variants 0 and 1 pass Y5.d_2.a as the fourth argument, while
 * variants 2 to 6 pass the value from composer.consume(g0_2.a).f(). Variants 2, 3 and 5 make
 * identical calls with ic_close_x. Variant 6 matches them except that it uses ic_back.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.checkout.confirm

import kotlin.jvm.internal.Lambda
import app.animation2.V0_2
import androidx.compose.material.Colors
import y0.g0_2
import androidx.compose.runtime.Composer
import app.animation2.f
import com.dorbelia.library.R

class IconContentLambda(
    arity: Int,
    val variant: Int
) : Lambda<Unit>(arity), (Composer, Int) -> Unit {

    /**
     * Each constant fixes arity 2 and one variant from 0 to 6. THEMED_PRIMARY_ICON,
     * THEMED_PRIMARY_ICON_2 and THEMED_PRIMARY_ICON_3 produce identical calls, so one can replace
     * another with no change in output.
     */
    companion object {
        @JvmField
        val PRIMARY_ICON = IconContentLambda(2, 0)

        @JvmField
        val SECONDARY_ICON = IconContentLambda(2, 1)

        @JvmField
        val THEMED_PRIMARY_ICON = IconContentLambda(2, 2)

        @JvmField
        val THEMED_PRIMARY_ICON_2 = IconContentLambda(2, 3)

        @JvmField
        val LABELED_ICON = IconContentLambda(2, 4)

        @JvmField
        val THEMED_PRIMARY_ICON_3 = IconContentLambda(2, 5)

        @JvmField
        val THEMED_SECONDARY_ICON = IconContentLambda(2, 6)
    }

    /**
     * Any variant other than 0 to 5 falls to the else branch, which is how THEMED_SECONDARY_ICON
     * (variant 6) gets its icon.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // When the masked changed bits equal 2 and the composer is skipping, the group is
                // skipped and the previous icon is kept; otherwise V0_2.a is called again.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, Y5.d_2.a, composer, 3128, 4)
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    V0_2.a(W.e_2.y0(R.drawable.ic_back, composer), null, null, Y5.d_2.a, composer, 3128, 4)
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    V0_2.a(
                        W.e_2.y0(R.drawable.ic_close_x, composer), null, null,
                        composer.consume(g0_2.a).f(), composer, 56, 4
                    )
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    V0_2.a(
                        W.e_2.y0(R.drawable.ic_close_x, composer), null, null,
                        composer.consume(g0_2.a).f(), composer, 56, 4
                    )
                }
            }
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This is the only branch that passes a non-null second argument, the edit
                    // string, looked up with the same composer.
                    V0_2.a(
                        W.e_2.y0(R.drawable.ic_dropdown, composer), X8.r_2.I(R.string.edit, composer), null,
                        composer.consume(g0_2.a).f(), composer, 8, 4
                    )
                }
            }
            5 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    V0_2.a(
                        W.e_2.y0(R.drawable.ic_close_x, composer), null, null,
                        composer.consume(g0_2.a).f(), composer, 56, 4
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    V0_2.a(
                        W.e_2.y0(R.drawable.ic_back, composer), null, null,
                        composer.consume(g0_2.a).f(), composer, 56, 4
                    )
                }
            }
        }
    }
}
