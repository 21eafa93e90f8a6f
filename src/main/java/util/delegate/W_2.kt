// Settles R8-renamed names of androidx.compose.ui.layout: the first commit's calls stay as written.
package util.delegate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/** R8 name of merged androidx.compose.ui.layout file facades (LayoutKt, SubcomposeLayoutKt, LayoutCoordinatesKt). */
@Suppress("UNCHECKED_CAST")
object W_2 {
    @Suppress("DEPRECATION")
    private val multiMeasureLayout: @Composable (Modifier, Function2<*, *, *>, MeasurePolicy) -> Unit = { modifier, content, measurePolicy ->
        MultiMeasureLayout(modifier, content as @Composable () -> Unit, measurePolicy)
    }

    private val subcomposeLayout: @Composable (SubcomposeLayoutState, Modifier, Function2<*, *, *>) -> Unit = { state, modifier, measurePolicy ->
        SubcomposeLayout(state, modifier, measurePolicy as SubcomposeMeasureScope.(Constraints) -> MeasureResult)
    }

    /** LayoutKt.MultiMeasureLayout(Modifier, Function2, MeasurePolicy, Composer, int, int) with the $default mask trimmed. */
    fun a(modifier: Modifier, content: Function2<*, *, *>, measurePolicy: MeasurePolicy, composer: Composer, changed: Int) {
        (multiMeasureLayout as ComposableLambda)(modifier, content, measurePolicy, composer, 0)
    }

    /** SubcomposeLayoutKt.SubcomposeLayout(SubcomposeLayoutState, Modifier, Function2, Composer, int, int) with the $default mask trimmed. */
    fun d(state: SubcomposeLayoutState, modifier: Modifier, measurePolicy: Function2<*, *, *>, composer: Composer, changed: Int) {
        (subcomposeLayout as ComposableLambda)(state, modifier, measurePolicy, composer, 0)
    }
}
