package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A form's fields on a card placed by [modifier], [spacing] around and between them. */
@Composable
fun FormCard(modifier: Modifier, spacing: Dp, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = modifier) {
        Column(Modifier.padding(spacing), verticalArrangement = Arrangement.spacedBy(spacing), content = content)
    }
}
