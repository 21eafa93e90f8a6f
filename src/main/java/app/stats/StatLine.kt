/*
 * Shows one stat as a full-width row of its minutes read, pages read and finished books, each
 * drawn in bold when highlighted.
 */
package app.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.Stat

/** One reading stat in a row: minutes read, pages read and finished books; bold when [highlighted]. */
@Composable
internal fun StatLine(stat: Stat, highlighted: Boolean) {
    // A null weight leaves each Text at its default weight, so only highlighted rows look
    // different.
    val weight = if (highlighted) FontWeight.Bold else null
    // SpaceBetween pins the first figure to the start and the last to the end, with the middle one
    // between them.
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(stat.minutesRead.toString(), fontWeight = weight)
        Text(stat.pagesRead.toString(), fontWeight = weight)
        Text(stat.finishedBooks.toString(), fontWeight = weight)
    }
}
