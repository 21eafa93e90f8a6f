package app.ui.loans

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.paging.PagingData
import app.screens.ScreenBook
import androidx.paging.compose.collectAsLazyPagingItems
import com.dorbelia.core.models.Reservation
import kotlinx.coroutines.flow.Flow

/**
 * The reservations route's list (hand-written compiled form): the [header] row, then one row per
 * reservation of the paged [reservations] (app.screens.ScreenBook.reservationItem): the cover from [coverUrl], the
 * reservation's type and its place in the queue. Tapping a row calls [onItemClick] with the reservation; its button
 * runs [onReservationClick] through the first commit's checkLoan (the view model's onReservationClick: a reservation is cancelled, a
 * wish is borrowed when [canLoan] says it is loanable, else removed), then reloads the list.
 * [selected] goes to each row (a row's button is enabled while it is not the selected one); [state] is the
 * route's shared state, passed through.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ReservationsList(
    reservations: Flow<*>,
    selected: MutableState<Any?>,
    coverUrl: (Any?) -> Any?,
    onItemClick: Function1<*, *>,
    onReservationClick: Any,
    header: ComposableLambda,
    canLoan: Any,
    state: MutableState<Any?>,
    composer: Composer,
    changed: Int
) {
    val click = onItemClick as (Any?) -> Any?
    val content: @Composable () -> Unit = {
        val items = (reservations as Flow<PagingData<Any>>).collectAsLazyPagingItems()
        // The pager outlives the route (cached in the view model): entering the route reloads it, as the loans
        // and my-list routes reload theirs (LaunchedEffect on their live lists), so it lists the reservations as they are now.
        LaunchedEffect(Unit) { items.refresh() }
        val scope = rememberCoroutineScope()
        Column(Modifier.fillMaxWidth()) {
            header.invoke(currentComposer, 0)
            LazyColumn(Modifier.fillMaxWidth().testTag("reservationsList")) {
                items(items.itemCount) { index ->
                    val reservation = items[index] as? Reservation ?: return@items
                    ScreenBook.reservationItem(
                        reservation, coverUrl, click, selected.value != reservation, canLoan as (Any?, Any?) -> Any?, scope,
                        onReservationClick as (Any?, Any?, Any?) -> Any?, { _, _ -> items.refresh() }, selected, currentComposer, 0, 0
                    )
                }
            }
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
