// Settles R8-renamed names of androidx.compose.ui.draw: the first commit's calls stay as written.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/** R8 name of androidx.compose.ui.draw.ClipKt merged with DrawModifierKt (R8 gave clip and drawBehind one name). */
@Suppress("UNCHECKED_CAST")
object a_2 {
    /** DrawModifierKt.drawBehind(Modifier, Function1<DrawScope, Unit>). */
    fun a(modifier: Modifier, onDraw: Function1<*, *>): Modifier =
        modifier.drawBehind { (onDraw as Function1<DrawScope, Any?>).invoke(this) }

    /** DrawModifierKt.drawWithCache(Modifier, Function1<CacheDrawScope, DrawResult>). */
    fun b(modifier: Modifier, onBuildDrawCache: Function1<*, *>): Modifier =
        modifier.drawWithCache { (onBuildDrawCache as Function1<CacheDrawScope, DrawResult>).invoke(this) }

    /** DrawModifierKt.drawWithContent(Modifier, Function1<ContentDrawScope, Unit>). */
    fun c(modifier: Modifier, onDraw: Function1<*, *>): Modifier =
        modifier.drawWithContent { (onDraw as Function1<ContentDrawScope, Any?>).invoke(this) }
}
