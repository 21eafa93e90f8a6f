/*
 * Composable content that picks one drawable by iconIndex and passes it with tint to
 * app.animation2.V0_2.a, unless the composer lets it skip. Indexes 0 and 1 share the same
 * drawable, with 1 adding a 44 dp size modifier, while 2 and 3 each have their own. Any other
 * value, negatives included, falls back to the default drawable. That fallback is the only case
 * that passes a non-null second argument, built from R.string.remove_description.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R

class IconContent(
    private val iconIndex: Int,
    private val tint: Long
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (iconIndex) {
            0 -> app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, tint, composer, 56, 4)
            1 -> {
                val modifier = Modifier.size(44f.dp)
                app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_close_x, composer), null, modifier, tint, composer, 440, 0)
            }
            2 -> app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_kind_two, composer), null, null, tint, composer, 56, 4)
            3 -> app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_kind_three, composer), null, null, tint, composer, 56, 4)
            else -> app.animation2.V0_2.a(
                W.e_2.y0(R.drawable.ic_kind_default, composer),
                X8.r_2.I(R.string.remove_description, composer),
                null,
                tint,
                composer,
                8,
                4
            )
        }
    }
}
