package app.series

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.Book

/**
 * The book page's series and review lines (written from its caller, the first commit's
 * ElriDexScreen): the series the book belongs to, whose title opens it, then the reviews.
 */
@Composable
fun BookSeriesSection(
    book: Book,
    reviews: List<String>,
    onMetadataClick: (String, String) -> Unit,
    onSeriesClick: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        book.seriesTitle?.let { series ->
            Text(
                text = series,
                modifier = Modifier.clickable { onSeriesClick(series) }.testTag("elriDexSeriesTitle"),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.subtitle1,
            )
        }
        reviews.forEach { Text(text = it, style = MaterialTheme.typography.body2, modifier = Modifier.padding(top = 8.dp)) }
    }
}
