package app.player.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.loans.NavActionLambda
import coil.compose.AsyncImage
import com.dorbelia.core.models.BaseBook
import com.dorbelia.library.R

/**
 * The profile's reading-history section (ProfileSection; restarted by ComposeSwitchLambda kind 0),
 * in its plainest form: the "Reading history" header, which folds the list when [historyState]
 * holds a Boolean (a tap flips it); the [books] with their cover ([coverUrl] of the material id)
 * and title (a tap runs [onBookClick] with the material id, the menu button [onNavigate] with the
 * history entry); "show all" ([onShowAll]) when [showMore]; then a 20 dp gap.
 * Hand-written compiled Compose: called with the composer.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun BookHistorySection(
    historyState: MutableState<*>,
    books: List<*>,
    coverUrl: (String) -> String,
    showMore: Boolean,
    onBookClick: (String) -> Unit,
    onShowAll: NavActionLambda,
    onNavigate: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(1898472302)
    val body: @Composable () -> Unit = {
        val expanded = historyState.value as? Boolean ?: true
        Column(Modifier.fillMaxWidth()) {
            Text(
                stringResource(R.string.reading_history),
                Modifier.fillMaxWidth().clickable {
                    val flag = historyState.value
                    if (flag is Boolean) (historyState as MutableState<Any?>).value = !flag
                }.padding(vertical = 8.dp)
            )
            if (expanded) {
                for (book in books.filterIsInstance<BaseBook>()) {
                    Row(
                        Modifier.fillMaxWidth().clickable { onBookClick(book.materialId) }.padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(model = coverUrl(book.materialId), contentDescription = null, modifier = Modifier.size(48.dp, 72.dp))
                        Text(book.title, Modifier.weight(1f).padding(horizontal = 8.dp))
                        IconButton(onClick = { onNavigate(book) }) {
                            Icon(Icons.Filled.MoreVert, contentDescription = null)
                        }
                    }
                }
                if (showMore) {
                    TextButton(onClick = { onShowAll() }) { Text(stringResource(R.string.show_all)) }
                }
            }
            Spacer(Modifier.height(20.dp))
        }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
    composer.endRestartGroup()?.updateScope(ComposeSwitchLambda(historyState, books, coverUrl, showMore, onBookClick,
        onShowAll, onNavigate, changed))
}
