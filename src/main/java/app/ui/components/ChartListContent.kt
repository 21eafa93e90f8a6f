/*
 * Lays out a horizontal segmented selector whose labels are painted on a Canvas. Its selection
 * lives in an AnchoredDraggableState keyed by each item's first value. Sizes come from the scope's
 * maxWidth, are converted to pixels and passed to AnchorsBuilderLambda. A LaunchedEffect then
 * hands the resulting anchors to the state. DrawLabelsLambda reads the same state's offset to
 * place the highlight. A row of invisible boxes on top turns taps into selectAnchor calls with the
 * tapped key.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.shared.SelectionHandler
import app.ui.shared.selectAnchor

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BoxWithConstraintsScope.ChartListContent(
    items: List<Pair<Any?, String>>,
    density: Density,
    state: AnchoredDraggableState<Any?>,
    textColor: Color,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    onItemClick: SelectionHandler,
) {
    val itemCount = items.size
    // Each item gets an equal share of the available width, but never less than 110dp. With 300dp
    // and two items that is 150dp each. With four items, 75dp is raised to 110dp, so the 440dp row
    // outgrows maxWidth.
    val itemWidth = (maxWidth / itemCount).coerceAtLeast(110.dp)
    val columnWidth = itemWidth * itemCount
    val paddingPx = with(density) { horizontalPadding.toPx() }
    val itemWidthPx = with(density) { itemWidth.toPx() }
    val textSizePx = with(density) { 14.sp.toPx() }
    // Anchors are rebuilt on every recomposition. They reach the state only when one of the
    // effect's keys changes.
    val anchors = DraggableAnchors(AnchorsBuilderLambda(items, itemWidthPx, paddingPx))
    LaunchedEffect(items, itemWidthPx, paddingPx) {
        animateToValueSuspend(state, anchors)
    }
    // The modifier order matters. The drag gesture and the border come before the padding, so
    // drags cover the whole 44dp box while the drawn content is inset.
    Box(
        Modifier
            .width(columnWidth)
            .height(44.dp)
            .anchoredDraggable(state, Orientation.Horizontal)
            .border(1.dp, textColor, ControlShape)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
    ) {
        Canvas(
            Modifier.matchParentSize(),
            DrawLabelsLambda(itemWidthPx, state, items, textColor, paddingPx, textSizePx)
        )
        // Invisible click targets, one per item, on top of the drawn labels.
        Row(Modifier.matchParentSize()) {
            // Each tap passes the same key the anchors use to selectAnchor. A null indication
            // removes the ripple, and each box remembers its own interaction source by position.
            items.forEachIndexed { _, (key, _) ->
                Box(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { selectAnchor(state, onItemClick, key) }
                )
            }
        }
    }
}
