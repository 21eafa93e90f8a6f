package app.library.ui

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

/**
 * Placement block of SubcomposeMeasure's stacking measure policy: places the measured children
 * one under the other, with spacing pixels between them. The list is read when placing, so it
 * is the one of the last measure pass.
 */
class StackPlacement(
    private val placeables: Ref.ObjectRef<List<Placeable>>,
    private val spacing: Int,
    variant: Int,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        var y = 0
        for (placeable in placeables.element) {
            with(scope) { placeable.placeRelative(0, y) }
            y += placeable.height + spacing
        }
    }
}
