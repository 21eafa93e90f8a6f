package app.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * The image the loading states draw (foundation's Image), for hand-written compiled Compose.
 * Arguments come as the compiled call passes them, with a default mask whose set bits (in parameter
 * order) leave that parameter at the library default.
 */
object LoadingSpinner {
    @JvmStatic
    fun Image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        val content: @Composable () -> Unit = {
            Image(
                painter,
                contentDescription,
                if (isDefault(2) || modifier == null) Modifier else modifier,
                if (isDefault(3) || alignment == null) Alignment.Center else alignment,
                if (isDefault(4) || contentScale == null) ContentScale.Fit else contentScale,
                if (isDefault(5)) 1.0f else alpha,
                if (isDefault(6)) null else colorFilter,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
