package sections

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntSize

/** A form section that opens ([visible]) and closes with a vertical animation of [spec]. */
@Composable
fun ExpandableSection(visible: Boolean, spec: FiniteAnimationSpec<IntSize>, content: @Composable () -> Unit) {
    AnimatedVisibility(visible, enter = expandVertically(spec), exit = shrinkVertically(spec)) { content() }
}
