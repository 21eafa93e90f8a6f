/*
 * Lays out the contents tab inside invokeComposable. The publication's TOC navigation collection
 * is flattened into one list, and a close button sits above a lazy list with one row per chapter;
 * a tap or a long press reports that chapter's locator and text.
 */
package app.reader.toc

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.invokeComposable
import com.dorbelia.library.R
import app.reader.flattenNavigationItems
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData

/** The reader sheet's contents tab (written from [app.reader.ui.ModalSheetContent]'s call). */
object TableOfContents {
    /**
     * A close button ([onHide]), then the chapters of [data]'s table of contents (nested ones included, as the first commit's
     * SearchHighlighter reads it), one row each: a tap hands the chapter's locator and
     * title to [onSelect], a long press to [onLongPress].
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun tocPanel(
        data: ReaderPublicationNavigationData,
        onHide: () -> Unit,
        onSelect: (Any?, Any?) -> Unit,
        currentLocation: Any?,
        markers: List<Any>,
        onLongPress: (Any?, Any?) -> Unit,
        onAction: (Any?, Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer, 0) {
        // Only the first collection of type TOC is read; when there is none, chapters is empty and
        // only the close button shows. Entries come in the order flattenNavigationItems returns
        // them.
        val chapters = flattenNavigationItems(data.navigationCollections.firstOrNull { it.type == NavigationCollectionType.TOC }?.children ?: emptyList())
        Column {
            // The icon's description comes from R.string.close, so accessibility services have a
            // label to announce.
            IconButton(onClick = onHide) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close)) }
            LazyColumn {
                // Rows are keyed only by index, so after the contents change, rows are matched by
                // position.
                items(chapters.size) { index ->
                    val chapter = chapters[index]
                    // The chapter's text is both the row label and the second argument to both
                    // callbacks, so tap and long press receive the same pair.
                    Text(
                        text = chapter.textContent,
                        modifier = Modifier
                            .fillMaxWidth()
                            .combinedClickable(
                                onClick = { onSelect(chapter.locator, chapter.textContent) },
                                onLongClick = { onLongPress(chapter.locator, chapter.textContent) },
                            )
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}
