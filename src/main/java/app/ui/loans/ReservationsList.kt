package app.ui.loans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType
import com.dorbelia.library.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The reservations route's list (hand-written compiled form): the [header] row, then one row per
 * reservation of the paged [reservations], with the cover from [coverUrl], the reservation's type
 * and its place in the queue. Tapping a row calls [onItemClick] with the reservation; its button
 * runs [onReservationClick] through the first commit's checkLoan (the view model's onReservationClick: a reservation is cancelled, a
 * wish is borrowed when [canLoan] says it is loanable, else removed), then reloads the list.
 * [selected] holds the reservation being acted on while its call runs; [state] is the route's
 * shared state, passed through.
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
    val act = onReservationClick as suspend (Any?, Any?) -> Any?
    val click = onItemClick as (Any?) -> Any?
    val check = canLoan as suspend (Any?) -> Any?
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
                    // A wish's row asks at once whether it can be borrowed (ReservationWishLoader).
                    val wishLoan = remember(reservation) { mutableStateOf<CanLoanResponseItem?>(null) }
                    LaunchedEffect(reservation) { ReservationWishLoader(wishLoan, reservation) { check(it) as CanLoanResponseItem? }.load() }
                    val loading = remember(reservation) { mutableStateOf(false) }
                    Row(
                        Modifier.fillMaxWidth().clickable { click(reservation) }.padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(model = coverUrl(reservation.materialId), contentDescription = null, modifier = Modifier.size(56.dp, 80.dp))
                        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                            Text(reservation.reservationType.name, style = MaterialTheme.typography.titleSmall)
                            if (reservation.reservationType != ReservationType.Wish) {
                                Text(reservation.queueSlot().toString(), style = MaterialTheme.typography.bodySmall)
                            }
                        }
                        OutlinedButton(
                            enabled = selected.value != reservation && !loading.value,
                            onClick = {
                                selected.value = reservation
                                loading.value = true
                                scope.launch {
                                    // A wish goes with its loaded answer; a reservation is cancelled as it is. The
                                    // first commit's checkLoan runs the call (a failed one is dropped) and ends loading.
                                    checkLoan({ r, c -> act(r, c) }, reservation, wishLoan, loading)
                                    selected.value = null
                                    items.refresh()
                                }
                            }
                        ) { Text(stringResource(R.string.cancel)) }
                    }
                }
            }
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
