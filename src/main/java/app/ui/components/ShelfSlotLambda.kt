/*
 * Provides one two-argument lambda class whose invoke switches on kind, and the companion holds
 * sixteen shared instances, one for each kind from 0 to 15. Kind 0 expects two strings and only
 * casts them; every other kind treats its arguments as a Composer and change flags. Kinds 1, 4 and
 * 7 emit nothing. The remaining kinds draw one icon, which is ic_close_x except for
 * ic_share_outline in kind 3 and ic_shelf_slot in kind 11. The tint is a fixed colour,
 * AppColors.contentColor or a value read from a composition local.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import T0.g
import y0.f
import y0.g
import com.dorbelia.library.R

/**
 * Shared two-argument lambdas used by the shelf screens. [kind] selects the behaviour:
 * no-op callbacks, empty composable slots, or a single icon with a given tint.
 */
class ShelfSlotLambda(arity: Int, @JvmField val kind: Int) : Lambda<Unit>(arity), Function2<Any?, Any?, Unit> {
    /**
     * The arity given to the constructor only reaches Lambda; invoke always takes two arguments,
     * and each companion instance passes 2.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Callback taking two strings that ignores both.
                p1 as String
                // These casts are the whole effect: a non-String argument throws
                // ClassCastException, and otherwise the call simply returns.
                p2 as String
            }
            1 -> {
                val composer = p1 as Composer
                // The flag test matches the other composable kinds: flags & 0xb equal to 2 with a
                // skipping composer skips to the group end. Either way these kinds draw nothing,
                // so they act as empty slots.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kinds 2 and 3 are the only ones that pass a description, looked up from a
                    // string resource. They take their tint from g() of the composition local
                    // y0.g0_2.a.
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), X8.r_2.I(R.string.close_label, composer), null,
                        composer.consume(y0.g0_2.a).g(), composer, 8, 4)
                }
            }
            // Kind 3 differs from kind 2 only in its drawable and string resource.
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_share_outline, composer), X8.r_2.I(R.string.share, composer), null,
                        composer.consume(y0.g0_2.a).g(), composer, 8, 4)
                }
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon has no description and takes the fixed colour Color.White; kind 10 and
                    // the else branch draw the same icon.
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, Color.White, composer, 3128, 4)
                }
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kinds 6 and 11 take their tint from f() of the same composition local that
                    // kinds 2 and 3 read through g().
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null,
                        composer.consume(y0.g0_2.a).f(), composer, 56, 4)
                }
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kinds 8, 9, 12, 13 and 14 are identical: ic_close_x with no description and
                    // AppColors.contentColor as tint.
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, AppColors.contentColor, composer, 3128, 4)
                }
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, AppColors.contentColor, composer, 3128, 4)
                }
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, Color.White, composer, 3128, 4)
                }
            }
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 11 is the only kind that draws ic_shelf_slot.
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_shelf_slot, composer), null, null,
                        composer.consume(y0.g0_2.a).f(), composer, 56, 4)
                }
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, AppColors.contentColor, composer, 3128, 4)
                }
            }
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, AppColors.contentColor, composer, 3128, 4)
                }
            }
            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, AppColors.contentColor, composer, 3128, 4)
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, Color.White, composer, 3128, 4)
                }
            }
        }
    }

    companion object {
        /**
         * Created once when the companion initialises. Each instance carries only its fixed kind,
         * so one instance can be shared by every caller.
         */
        @JvmField val ignoreTexts = ShelfSlotLambda(2, 0)
        @JvmField val emptyContentA = ShelfSlotLambda(2, 1)
        @JvmField val describedIcon = ShelfSlotLambda(2, 2)
        @JvmField val describedAltIcon = ShelfSlotLambda(2, 3)
        @JvmField val emptyContentB = ShelfSlotLambda(2, 4)
        @JvmField val colorTintIconA = ShelfSlotLambda(2, 5)
        @JvmField val schemeTintIcon = ShelfSlotLambda(2, 6)
        @JvmField val emptyContentC = ShelfSlotLambda(2, 7)
        @JvmField val appTintIconA = ShelfSlotLambda(2, 8)
        @JvmField val appTintIconB = ShelfSlotLambda(2, 9)
        @JvmField val colorTintIconB = ShelfSlotLambda(2, 10)
        @JvmField val schemeTintAltIcon = ShelfSlotLambda(2, 11)
        @JvmField val appTintIconC = ShelfSlotLambda(2, 12)
        @JvmField val appTintIconD = ShelfSlotLambda(2, 13)
        @JvmField val appTintIconE = ShelfSlotLambda(2, 14)
        /**
         * Kind 15 has no branch of its own, so it is handled by the else branch.
         */
        @JvmField val colorTintIconC = ShelfSlotLambda(2, 15)
    }
}
