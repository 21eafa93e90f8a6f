@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.checkout.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.Typography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import app.dorbelia.ui.BookScreens
import com.dorbelia.core.models.BookType
import androidx.compose.runtime.Composer
import com.dorbelia.library.R

// Each kind is a separate item, text or animation body; kinds 3 to 5 return an animation spec
class LoadingItemsContent(val pageNumber: Int, val kind: Int) : (Any?, Composer, Int) -> Any {
    /**
     * Kinds 0, 1, 2, 6, 7 and the default return Unit; only kinds 3 to 5 return the spec, so
     * callers must know which kind they built.
     */
    override fun invoke(scope: Any?, composer: Composer, flags: Int): Any {
        return when (kind) {
            7 -> {
                // Kind 7 requires the scope to be a BoxWithConstraintsScope; any other scope throws
                // ClassCastException.
                val box = scope as BoxWithConstraintsScope
                // When the caller left the scope's state open, ask the composer whether it changed
                val dirty = if ((14 and flags) == 0) flags or (if (composer.changed(box)) 4 else 2) else flags
                // Unlike the other kinds, this one masks with 91 and compares with 18 after
                // merging the scope's change bit.
                if ((dirty and 91) != 18 || !composer.skipping) {
                    val text = X8.r_2.J(R.string.page_label, arrayOf<Any?>(pageNumber), composer)
                    val style = composer.consume(y0.v3_2.b).caption
                    val color = Y5.d_2.a
                    val weight = FontWeight.SemiBold
                    val modifier = androidx.compose.foundation.layout.c.f(Modifier, 1f)
                    // Shifted left by half of the box width
                    y0.t3_2.b(
                        text, androidx.compose.foundation.layout.a_2.j(modifier, -(box.minWidth / 2), 0f, 2),
                        color, 0L, null, weight, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0, null, style,
                        composer, 196992, 0, 64984
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> throw IllegalStateException("LoadingItemsContent kind $kind is in LoadingItemsContentUnbuiltKinds")
        }
    }
}
