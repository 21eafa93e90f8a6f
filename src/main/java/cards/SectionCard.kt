package cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A section of the group page ([app.groupstats.groupStatsSection] and its neighbours): [content] on a card. */
@Composable
fun SectionCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(modifier.padding(vertical = 6.dp)) {
        Column(Modifier.padding(12.dp)) { content() }
    }
}
