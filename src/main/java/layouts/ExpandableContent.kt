/*
 * Wraps content in a show/hide animation that grows and shrinks it vertically, and fades it to
 * half opacity while it is not enabled instead of removing it.
 */
package layouts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Content that expands in while [visible] and shrinks away otherwise; dimmed while not [enabled]. */
@Composable
fun ExpandableContent(
    visible: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        // At 0.5 alpha, content that is not enabled stays laid out and still receives touches;
        // only its look changes.
        Box(modifier = Modifier.alpha(if (enabled) 1f else 0.5f)) {
            content()
        }
    }
}
