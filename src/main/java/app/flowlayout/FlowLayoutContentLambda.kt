/*
 * Chooses at runtime between the FlowLayout and FlowLayoutAlt composables through a private mode
 * value, handing both the same arguments.
 */
package app.flowlayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Selects which `FlowLayout` variant to render. */
private enum class FlowLayoutMode { Primary, Secondary }

/** Renders either flow layout variant with the given arguments. */
@Composable
private fun FlowLayoutContentLambda(
    modifier: Modifier,
    mode: FlowLayoutMode,
    spacing: Dp,
    itemSpacingVertical: Dp,
    sizeMode: AppComponent,
    horizontalArrangement: FlowArrangement,
    verticalArrangement: FlowArrangement,
    crossAxisAlignment: AppFeature,
    content: @Composable () -> Unit,
) = when (mode) {
    // Arguments are passed by position: spacing goes fourth and itemSpacingVertical sixth, an
    // order that differs from this function's own parameter list.
    FlowLayoutMode.Primary -> {
        FlowLayout(modifier, sizeMode, horizontalArrangement, spacing, crossAxisAlignment, itemSpacingVertical, verticalArrangement, content)
    }

    FlowLayoutMode.Secondary -> {
        FlowLayoutAlt(modifier, sizeMode, horizontalArrangement, spacing, crossAxisAlignment, itemSpacingVertical, verticalArrangement, content)
    }
}
