@file:Suppress("UNCHECKED_CAST")
package app.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.books.ReadingNowComposables
import app.elridex.ActionFunctionRef
import app.projects.GroupListState
import app.ui.library.LibraryScreens
import app.ui.loans.CheckoutResultHandler
import app.ui.loans.ScreenState
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Reservation
import com.dorbelia.library.R
import com.dorbelia.library.home.SectionHeader
/** The signed-in home's composable, as its restart lambda (app.ui.loans.ScreenContentLambda) names it. */
object HomeNavigation {
    /**
     * The signed-in home, in its plainest form. The arguments, by what its callers pass in each
     * place (app.ui.loans.HomeScreenContent, HomeScreens.HomeContent): the [header]; the loans,
     * reservations and my-list books; [coverUrl] (LoanViewModel.getCoverUrl); [onBookClick]
     * (MaterialClickHandler: open, or download first); the three "show all" navigations;
     * [canRenewLoan], [onRenewLoan] (CheckoutResultHandler kind 1: renew a loan by its material id), [canLoan], [popup];
     * [onRetry] (a reservation's button, CreateRangeToContinuation) and [onOpenDetails] (a my-list book's page). Shown:
     * the header, the first commit's reading-now row of the loans (ReadingNowComposables.ReadingNowBooks, handed the
     * loans' inputs: its section header links to the loans route, a card opens when tapped and has a renew button when
     * renewable), then the reservations and my list under their section headers (whose link shows the whole list): a
     * reservation shows its type and a cancel button, a my-list book opens its page; a tapped loan that could not be
     * fetched shows the error popup ([popupType]). [scrollState] scrolls the column (a remembered one when null). The
     * other arguments are what the callers hand on; this plain column does not use them.
     */
    fun HomeScreen(
        header: ComposableLambda,
        loans: List<*>,
        reservations: List<*>,
        myList: List<*>,
        coverUrl: Function1<*, *>,
        onRemove: Function<*>,
        onRetry: (Any?) -> Any?,
        onBookClick: (ICheckoutBook) -> Any?,
        downloadStatuses: State<*>,
        loanProgress: State<*>,
        onOpenDetails: ActionFunctionRef,
        onShowLoans: () -> Any?,
        onShowReservations: () -> Any?,
        onShowMyList: () -> Any?,
        canRenewLoan: Function1<*, *>,
        onReturnLoan: CheckoutResultHandler,
        onRenewLoan: CheckoutResultHandler,
        onReservationClick: suspend (Reservation, CanLoanResponseItem?) -> Any?,
        canLoan: suspend (String) -> Any?,
        showOfflinePopupState: MutableState<*>,
        popupVisible: MutableState<*>,
        popup: GroupListState,
        onLogin: () -> Any?,
        isOffline: Boolean,
        onSignIn: () -> Any?,
        onRefresh: () -> Any?,
        profile: BaseProfile,
        loggedInRoute: () -> Any?,
        popupType: MutableState<*>,
        scrollState: ScrollState?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        changed2: Int,
    ) {
        val block: @Composable () -> Unit = {
            Column(Modifier.fillMaxSize().verticalScroll(scrollState ?: rememberScrollState())) {
                header.invoke(currentComposer, 0)
                ReadingNowComposables.ReadingNowBooks(
                    loans, coverUrl, onBookClick, downloadStatuses, loanProgress, onShowLoans, canRenewLoan, canLoan, onRenewLoan,
                    true, popup, true, false, currentComposer, 0, 0,
                )
                SectionHeader(R.string.reserved) { onShowReservations() }
                for (reservation in reservations as List<Reservation>) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(reservation.reservationType.name, Modifier.weight(1f).padding(8.dp))
                        TextButton(onClick = { onRetry(reservation) }) { Text(stringResource(R.string.cancel)) }
                    }
                }
                SectionHeader(R.string.my_list) { onShowMyList() }
                for (book in myList as List<MyListBook>) {
                    Text(book.title, Modifier.fillMaxWidth().clickable { onOpenDetails(book.materialId, book) }.padding(8.dp))
                }
            }
            // A tapped loan's fetch before its download failed (startDownloadCheck sets [popupType]): the home's error popup.
            if (popupType.value == ScreenState.SomethingWenWrong) LibraryScreens.ErrorDialog({ (popupType as MutableState<ScreenState>).value = ScreenState.Offline })
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
