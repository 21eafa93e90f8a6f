package app.ui.shared

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Layouts of the search filter sheet. */
object FilterLayouts {
    /** Places the items in rows, wrapping to a new row when one is full. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlowLayout(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
        FlowRow(modifier = modifier) { content() }
    }
}
