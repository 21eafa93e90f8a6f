/*
 * Draws one reservation row inside a restart group, so the row can recompose on its own. The body
 * is a composable lambda run with the group's composer. It fetches the loan answer for the
 * reservation through ReservationWishLoader, keeps a loading flag, and shows the cover, the type,
 * the queue place and a button. Tapping the button starts CoroutineActionLambda and a second
 * coroutine in scope. That coroutine waits for loading to read false and then hands onDone the
 * reservation and the loaded answer. Ending the group registers a ReservationContentLambda that
 * holds every argument, so Compose can call the row again.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.loans.CoroutineActionLambda
import app.ui.loans.ReservationContentLambda
import app.ui.loans.ReservationWishLoader
import coil.compose.AsyncImage
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType
import com.dorbelia.library.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The reservations list's row, under the name its restart lambda (ReservationContentLambda kind 0) calls; written from that call. */
object ScreenBook {
    /**
     * A [reservation]'s row: cover ([coverUrl] of its material id), type and queue place; tapped it goes to [onClick].
     * Its button, when [enabled], is CoroutineActionLambda case 0: [onReservationClick] through checkLoan (a wish with
     * [canLoan]'s answer); then [onDone]. [selected] is passed through. Recomposes through ReservationContentLambda.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun reservationItem(
        reservation: Reservation, coverUrl: (Any?) -> Any?, onClick: (Any?) -> Any?, enabled: Boolean,
        canLoan: (Any?, Any?) -> Any?, scope: CoroutineScope, onReservationClick: (Any?, Any?, Any?) -> Any?,
        onDone: (Any?, Any?) -> Any?, selected: MutableState<*>, composer: Composer, changed: Int, changed1: Int,
    ) {
        // The key marks this group in the composition, and endRestartGroup at the end of the
        // function closes it.
        val c = composer.startRestartGroup(-1287356915)
        // Both remembered states are keyed by reservation, so a row given another reservation
        // starts again with no loan answer and loading false.
        val body: @Composable () -> Unit = {
            val check = canLoan as suspend (Any?) -> Any?
            val wishLoan = remember(reservation) { mutableStateOf<CanLoanResponseItem?>(null) }
            LaunchedEffect(reservation) { ReservationWishLoader(wishLoan, reservation) { check(it) as CanLoanResponseItem? }.load() }
            val loading = remember(reservation) { mutableStateOf(false) }
            Row(Modifier.fillMaxWidth().clickable { onClick(reservation) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // coverUrl is given only the material id, not the whole reservation, and the image
                // has no content description.
                AsyncImage(model = coverUrl(reservation.materialId), contentDescription = null, modifier = Modifier.size(56.dp, 80.dp))
                Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                    Text(reservation.reservationType.name, style = MaterialTheme.typography.titleSmall)
                    // Wish reservations show no queue place. Every other type shows queueSlot() as
                    // text.
                    if (reservation.reservationType != ReservationType.Wish) {
                        Text(reservation.queueSlot().toString(), style = MaterialTheme.typography.bodySmall)
                    }
                }
                // The button stays disabled while loading is true, so taps during a running call
                // start nothing new.
                OutlinedButton(
                    enabled = enabled && !loading.value,
                    onClick = {
                        CoroutineActionLambda(scope, loading, onReservationClick, reservation, wishLoan).invoke()
                        // Once its call has ended (loading back to false), onDone.
                        scope.launch { snapshotFlow { loading.value }.first { !it }; onDone(reservation, wishLoan.value) }
                    },
                ) { Text(stringResource(R.string.cancel)) }
            }
        }
        (body as (Composer, Int) -> Unit)(c, 0)
        // endRestartGroup returns null when the group read no state, and then no restart lambda is
        // registered. Otherwise the lambda also carries changed and changed1 into the next call.
        c.endRestartGroup()?.updateScope(
            ReservationContentLambda(reservation, coverUrl, onClick, enabled, canLoan, scope, onReservationClick, onDone, selected, changed, changed1)
        )
    }
}
