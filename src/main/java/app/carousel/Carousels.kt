package app.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.invokeComposable

/** The home carousel, as compiled Compose calls it. */
object Carousels {
    /**
     * The carousel at page [currentIndex] (shown as its 1-based number) in [modifier]; tapping it
     * calls [onClick], and its close button calls [onToggle].
     */
    fun Carousel(
        modifier: Modifier,
        onToggle: () -> Unit,
        currentIndex: Int,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = invokeComposable(composer, 0) {
        Box(modifier.clickable(onClick = onClick)) {
            Text((currentIndex + 1).toString(), Modifier.align(Alignment.BottomCenter))
            IconButton(onClick = onToggle, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
