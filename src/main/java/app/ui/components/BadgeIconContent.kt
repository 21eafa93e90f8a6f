/*
 * Draws a badge icon as a Compose content lambda: it skips when nothing changed, otherwise picks
 * the filled or empty badge drawable from the sign of iconRes. It then passes the result of e_2.y0
 * with tint to V0_2.a.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import app.animation2.V0_2
import W.e_2
import com.dorbelia.library.R

class BadgeIconContent(
    val iconRes: Int,
    val mode: Int,
    val tint: Long      // icon tint
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed bits masked with 0xB equal 2 and the composer allows
        // skipping; for example, changed = 2 skips, while changed = 3 gives 3, so it redraws.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // the drawable depends on whether iconRes is positive
            val res = if (iconRes > 0) R.drawable.ic_badge_filled else R.drawable.ic_badge_empty
            e_2.y0(res, composer)
                .let { painter ->
                    V0_2.a(
                        painter, null, null, tint, composer, 56, 4
                    )
                }
        }
    }
}
