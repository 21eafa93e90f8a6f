/*
 * Icon content chosen by variant: 0 uses ic_tab_search, 1 uses ic_clear, and any other value, e.g.
 * 2 or -1, uses ic_close_x. The resource goes through W.e_2.y0, and the result goes with the
 * current tint to app.animation2.V0_2.a.
 */
package app.reader.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import T0.a
import com.dorbelia.library.R
import androidx.compose.ui.graphics.Color

class TabIconContent(
    val tint: State<Color>,
    val variant: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        when (variant) {
            0 -> {
                // This two-parameter lambda skips when the flags masked with 0xb equal 2, not on
                // the 0x51 test of the item lambdas.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading tint.value during composition makes the icon recompose whenever the
                    // tint changes.
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_tab_search, composer), null, null, tint.value.a, composer, 56, 4)
                }
            }

            1 -> {
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_clear, composer), null, null, tint.value.a, composer, 56, 4)
                }
            }

            else -> {
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, tint.value.a, composer, 56, 4)
                }
            }
        }
    }
}
