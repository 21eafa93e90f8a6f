// Settles R8-renamed names of androidx.compose.ui.layout: the first commit's calls stay as written.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints

/** R8 name of merged androidx.compose.ui.layout file facades (LayoutModifierKt, LayoutIdKt, OnGloballyPositionedModifierKt). */
@Suppress("UNCHECKED_CAST")
object a_2 {
    /** LayoutModifierKt.layout(Modifier, Function3<MeasureScope, Measurable, Constraints, MeasureResult>). */
    fun b(modifier: Modifier, measure: Function3<*, *, *, *>): Modifier =
        modifier.layout { measurable, constraints ->
            (measure as Function3<MeasureScope, Measurable, Constraints, MeasureResult>).invoke(this, measurable, constraints)
        }

    /** OnGloballyPositionedModifierKt.onGloballyPositioned(Modifier, Function1<LayoutCoordinates, Unit>). */
    fun d(modifier: Modifier, onGloballyPositioned: Function1<*, *>): Modifier =
        modifier.onGloballyPositioned { (onGloballyPositioned as Function1<LayoutCoordinates, Any?>).invoke(it) }
}
