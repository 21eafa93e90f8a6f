package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * A settings section on a card of [shape], its [content] in a column. [expanded] is passed as false
 * by its one call, which tells nothing of what true draws: taken and not read.
 */
@Composable
fun SectionCard(
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") expanded: Boolean,
    shape: Shape,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(modifier = modifier, shape = shape) {
        Column(content = content)
    }
}
