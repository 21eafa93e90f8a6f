// Settles R8-renamed names of androidx.compose.ui (the class R8 named G.c): the first commit's calls stay as written.
package G

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.common.MaterialCover

/** R8 holder of androidx.compose.ui top-level functions. */
object c {
    /** ZIndexModifierKt.zIndex(Modifier, float). */
    @JvmStatic
    fun U(modifier: Modifier, zIndex: Float): Modifier = modifier.zIndex(zIndex)

    /**
     * The first commit's app.common.MaterialCover, merged here by R8 (AvatarIconContent kind 0
     * calls it by hand with the composer); a null shape is its default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(painter: t7.r_2, isLoading: Boolean, shape: CornerBasedShape?, height: Float, width: Float, flat: Boolean,
          title: String, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit =
            { MaterialCover(painter, isLoading, shape ?: MaterialTheme.shapes.small, height, width, flat, title) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
