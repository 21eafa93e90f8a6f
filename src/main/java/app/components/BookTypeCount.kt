package app.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorbelia.core.models.BookType
import com.dorbelia.library.R

/**
 * One row of the group's opened-book counts (BookTypeCountsContent): the book type's name and how
 * many books of it the members opened. Written from its calls, in its plainest form.
 */
@Composable
fun BookTypeCount(modifier: Modifier, type: BookType, count: Int) {
    val label = when (type) {
        BookType.Audiobook -> stringResource(R.string.audiobooks_label)
        BookType.EvmeRia -> stringResource(R.string.paper_books_label)
        else -> stringResource(R.string.ebooks_label)
    }
    Text("$label: $count", modifier)
}
