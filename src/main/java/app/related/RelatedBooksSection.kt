package app.related

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.Book
import com.dorbelia.library.R

/**
 * The book page's shelves (written from its caller, the first commit's ElriDexScreen): the series
 * ([primaryItems]), the author's other books ([secondaryItems]) and related books ([tertiaryItems])
 * as tabs, those with books only; a tab tapped reports its index to [onTabChanged], a book opens
 * through [onBookClick] (its LIX after the title when [showLixScore]), "show all" reports the
 * shelf's index to [onSectionSelected].
 */
@Composable
fun RelatedBooksSection(
    primaryItems: List<Book>,
    secondaryItems: List<Book>,
    tertiaryItems: List<Book>,
    onBookClick: (Book) -> Unit,
    onSectionSelected: (Int) -> Unit,
    showLixScore: Boolean,
    onTabChanged: (Int) -> Unit,
) {
    val sections = listOf(R.string.more_in_series to primaryItems, R.string.more_by_author to secondaryItems, R.string.related_books to tertiaryItems)
        .withIndex().filter { it.value.second.isNotEmpty() }
    if (sections.isEmpty()) return
    val selected = remember { mutableIntStateOf(0) }
    val shown = sections[selected.intValue.coerceAtMost(sections.size - 1)]
    Column(modifier = Modifier.fillMaxWidth()) {
        TabRow(selectedTabIndex = sections.indexOf(shown)) {
            sections.forEachIndexed { position, section ->
                Tab(selected = section == shown, onClick = { selected.intValue = position; onTabChanged(section.index) },
                    text = { Text(stringResource(section.value.first)) })
            }
        }
        shown.value.second.forEach { book ->
            Text(
                text = if (showLixScore && book.lix > 0L) "${book.title} (${stringResource(R.string.sort_lix)} ${book.lix})" else book.title,
                modifier = Modifier.fillMaxWidth().clickable { onBookClick(book) }.padding(vertical = 4.dp),
                style = MaterialTheme.typography.body1,
            )
        }
        Text(
            text = stringResource(R.string.show_all),
            modifier = Modifier.clickable { onSectionSelected(shown.index) }.padding(vertical = 8.dp),
            color = MaterialTheme.colors.primary,
        )
    }
}
