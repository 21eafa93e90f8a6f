package books

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.projects.GroupListState
import app.ui.loans.HomeContentLambda
import coil.compose.AsyncImage
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.ILoan
import kotlinx.coroutines.launch

/**
 * The reading-now row's book card under the name its restart lambda (app.ui.loans.HomeContentLambda) calls; the row
 * (app.ui.loans.BookRowItem) calls it as BookCards.LoanBookCard. No body stands anywhere: written in its plainest
 * form from those two calls (the arguments in their order; HomeContentLambda's field names are not the roles).
 */
object BookItems {
    /**
     * The [book]'s cover ([coverUrl] of its material id) and title; tapped (when [enabled]) it goes to [onOpen]; with
     * [showActions] a loan that [canRenewLoan] allows has a renew button ([renewLoan] with its material id). The status
     * and progress maps, [toggled], [onDownload], [canLoan], [popup] and [compact] are taken and not drawn. Its restart
     * group recomposes through HomeContentLambda with the same arguments.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun BookItem(
        downloadStatuses: Map<*, *>, book: ICheckoutBook, progress: Map<*, *>, coverUrl: Function1<*, *>,
        onOpen: Function1<*, *>, toggled: Boolean, enabled: Boolean, onDownload: Function1<*, *>?,
        canRenewLoan: Function1<*, *>, showActions: Boolean, canLoan: Function2<*, *, *>, renewLoan: Function2<*, *, *>,
        popup: GroupListState, compact: Boolean, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val restart = composer.startRestartGroup(-1473280964)
        val body: @Composable () -> Unit = {
            val scope = rememberCoroutineScope()
            Column(Modifier.width(120.dp).clickable(enabled = enabled) { (onOpen as (ICheckoutBook) -> Any?)(book) }.padding(8.dp)) {
                AsyncImage(model = (coverUrl as (String) -> Any?)(book.materialId), contentDescription = null, modifier = Modifier.size(104.dp, 150.dp))
                Text(book.title, style = MaterialTheme.typography.titleSmall, maxLines = 2)
                if (showActions && book is ILoan && (canRenewLoan as (ILoan) -> Any?)(book) == true) {
                    IconButton(onClick = { scope.launch { (renewLoan as suspend (Any?) -> Any?)(book.materialId) } }) {
                        Icon(Icons.Filled.Refresh, contentDescription = null)
                    }
                }
            }
        }
        (body as (Composer, Int) -> Unit)(restart, 0)
        restart.endRestartGroup()?.updateScope(
            HomeContentLambda(
                downloadStatuses, book, progress, coverUrl, onOpen, toggled, enabled, onDownload, canRenewLoan,
                showActions, canLoan, renewLoan, popup, compact, changed, changed1, defaults,
            )
        )
    }
}
