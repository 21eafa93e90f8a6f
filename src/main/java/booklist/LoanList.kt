package booklist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.dorbelia.core.models.ILoan
import com.dorbelia.library.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.joda.time.format.DateTimeFormat

/**
 * The loans route's list: [topBar], a progress bar while [isRefreshing], then one row per loan of
 * the paged [items] with its cover, title and due date. Tapping a row hands the loan to
 * [onItemAction] (the route's open handler). With [showActions] a
 * loan that [canRenewLoan] allows has a renew button
 * ([renewLoan] with its material id, then the list reloads), and every loan a return button
 * ([onReturnLoan] with its material id, which opens the return dialog). [screenState], [config],
 * [filters], [selection] and [selectedBook] (the home's offline-mode state, which the open handler reads) are the route's
 * shared states, passed through.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun LoanList(
    items: Any,
    coverUrl: (String) -> String,
    showActions: Boolean,
    isRefreshing: Boolean,
    screenState: MutableState<*>,
    config: Any,
    filters: Any?,
    onItemAction: Any?,
    selection: Any?,
    selectedBook: MutableState<*>,
    onReturnLoan: (String) -> Unit,
    canRenewLoan: (ILoan) -> Boolean,
    renewLoan: suspend (String) -> Unit,
    topBar: @Composable () -> Unit,
) {
    val loans = (items as Flow<PagingData<Any>>).collectAsLazyPagingItems()
    val scope = rememberCoroutineScope()
    val dueDate = DateTimeFormat.mediumDate()
    Column(Modifier.fillMaxWidth()) {
        topBar()
        if (isRefreshing) LinearProgressIndicator(Modifier.fillMaxWidth())
        LazyColumn(Modifier.fillMaxWidth().testTag("loansList")) {
            items(loans.itemCount) { index ->
                val loan = loans[index] as? ILoan ?: return@items
                Row(
                    Modifier.fillMaxWidth().clickable { (onItemAction as? (ILoan) -> Unit)?.invoke(loan) }.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(model = coverUrl(loan.materialId), contentDescription = null, modifier = Modifier.size(56.dp, 80.dp))
                    Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                        Text(loan.title, style = MaterialTheme.typography.titleSmall)
                        loan.end?.let { Text(dueDate.print(it), style = MaterialTheme.typography.bodySmall) }
                    }
                    if (showActions) {
                        if (canRenewLoan(loan)) {
                            IconButton(onClick = {
                                scope.launch {
                                    renewLoan(loan.materialId)
                                    loans.refresh()
                                }
                            }) { Icon(Icons.Filled.Refresh, contentDescription = null) }
                        }
                        TextButton(onClick = { onReturnLoan(loan.materialId) }) { Text(stringResource(R.string.return_book)) }
                    }
                }
            }
        }
    }
}
