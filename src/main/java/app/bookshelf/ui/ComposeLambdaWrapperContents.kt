package app.bookshelf.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.CallbackDispatcher
import app.library.ui.LaunchActions
import app.reader.ui.BookClickLambda
import app.reader.ui.ItemClickHandler
import app.ui.compose.ComposeStateHelpers
import coil.compose.AsyncImage
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.IBaseBook
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import jsonparse.AccountSetupFlow

/*
 * The composables behind ComposeLambdaWrapper kinds 2 and 3 (that class is their restart lambda),
 * in the compiled form it calls: the composer is passed by hand.
 */

/**
 * The reader's navigation sheet: a close button, the sheet's own content, then the table of
 * contents (every item of every navigation collection, nested items after their parent; a click
 * goes to [onItemClick]) and the two bookmark lists (a click goes to [onBookmarkClick]).
 */
fun ComposeStateHelpers.ReaderNavigationContent(
    navigation: ReaderPublicationNavigationData,
    onClose: LaunchActions,
    onItemClick: ItemClickHandler,
    bookmarks: List<*>,
    highlights: List<*>,
    onBookmarkClick: ItemClickHandler,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        val items = navigation.navigationCollections.flatMap { flattenNavigation(it.children) }
        Column(Modifier.fillMaxWidth()) {
            IconButton(onClick = { onClose() }) { Icon(Icons.Filled.Close, contentDescription = null) }
            content(androidx.compose.runtime.currentComposer, 0)
            LazyColumn(Modifier.fillMaxWidth()) {
                items(items) { item ->
                    Text(item.textContent, Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(12.dp))
                }
                items(bookmarks + highlights) { mark ->
                    val bookmark = mark as BookmarkV2
                    Text(bookmark.selectionText, Modifier.fillMaxWidth().clickable { onBookmarkClick(bookmark) }.padding(12.dp))
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

private fun flattenNavigation(items: List<ReaderPublicationNavigationItemData>): List<ReaderPublicationNavigationItemData> =
    items.flatMap { listOf(it) + flattenNavigation(it.children) }

/**
 * The group's book lists: each list a row of book covers ([coverUrl] gives a cover's address);
 * a click on a book opens it ([onOpenBook], with its isbn), the add button hands it to [onAddBook].
 */
fun AccountSetupFlow.Content(
    onOpenBook: CallbackDispatcher,
    coverUrl: CallbackDispatcher,
    onAddBook: BookClickLambda,
    first: List<*>,
    second: List<*>,
    third: List<*>,
    fourth: List<*>,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth()) {
            for (list in listOf(first, second, third, fourth)) {
                if (list.isEmpty()) continue
                LazyRow(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    items(list) { entry ->
                        val book = entry as IBaseBook
                        Column(Modifier.width(104.dp).padding(4.dp).clickable { onOpenBook(book.id) }) {
                            AsyncImage(model = coverUrl(book.id), contentDescription = null, modifier = Modifier.size(96.dp))
                            Row {
                                Text(book.title, Modifier.weight(1f))
                                IconButton(onClick = { onAddBook(book.id) }) { Icon(Icons.Filled.Add, contentDescription = null) }
                            }
                        }
                    }
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
