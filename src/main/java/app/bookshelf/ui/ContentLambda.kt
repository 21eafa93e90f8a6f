/*
 * Supplies composable content blocks that take a composer and change flags, with the body chosen
 * by kind. Kinds 0 and 1 only honour the skip check and emit nothing, while any other kind draws a
 * close icon on a white circular background. The companion holds one shared instance for each
 * kind.
 */
package app.bookshelf.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import com.dorbelia.library.R
import app.theme.AppColors
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Composable content lambdas; kinds 0 and 1 draw nothing, the last draws the close icon. */
class ContentLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                // When the masked change flags equal 2 and the composer is skipping, nothing
                // relevant has changed, so the rest of the group is skipped.
                if (((changedArg as Int) and 0b1011) == 2 && composer.skipping) composer.skipToGroupEnd()
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Int) and 0b1011) == 2 && composer.skipping) composer.skipToGroupEnd()
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Int) and 0b1011) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                    // The 44f size, the white fill and the circle shape are combined here into the
                    // icon's modifier.
                    val modifier = androidx.compose.foundation.a_2.c(
                        androidx.compose.foundation.layout.c.q(Modifier, 44f),
                        Color.White,
                        CircleShape,
                    )
                    // The close drawable and the close string are both resolved through the
                    // composer before the icon is drawn.
                    val painter = W.e_2.y0(R.drawable.ic_close, composer)
                    val tint = AppColors.iconTint
                    app.animation2.V0_2.a(painter, X8.r_2.I(R.string.close, composer), modifier, tint, composer, 3080, 0)
                }
            }
        }
        return Unit
    }

    /**
     * Each shared instance is reused for its kind, and all of them have arity 2 to match the
     * composer and flags arguments.
     */
    companion object {
        @JvmField
        val EmptyContent: ContentLambda = ContentLambda(2, 0)

        @JvmField
        val PlainContent: ContentLambda = ContentLambda(2, 1)

        @JvmField
        val IconContent: ContentLambda = ContentLambda(2, 2)
    }
}
