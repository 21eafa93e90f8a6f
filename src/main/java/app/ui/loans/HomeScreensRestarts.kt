@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import actions.HomeActions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.home.LoanViewModel
import checkout.CheckoutHandler
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ICheckoutBook
import details.DetailsNavigator
import popups.PopupController
import routes.RouteAction
import runtime.SnapshotState

// Restart lambdas of HomeScreens' composables: each calls its composable again with the arguments
// it captured, the first changed mask forced (bit 0).

class OfflineMessageRestart(private val onRetry: Function0<*>, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        HomeScreens.OfflineMessage(onRetry, composer, updateChangedFlags(changed or 1))
    }
}

class HomeContentRestart(
    private val header: ComposableLambda,
    private val readingNow: List<*>,
    private val reservations: List<*>,
    private val myList: List<*>,
    private val onOpen: BookAction,
    private val onRemove: RemoveAction,
    private val onRetry: RetryAction,
    private val onDismiss: DismissAction,
    private val materialDownloadState: SnapshotState,
    private val loanProgressState: SnapshotState,
    private val onOpenDetails: DetailsNavigator,
    private val onShowReadingNow: ShowAllAction,
    private val onShowReservations: ShowAllAction,
    private val onShowMyList: ShowAllAction,
    private val onOpenSecondary: BookAction,
    private val onReserve: ReservationAction,
    private val onCancelReservation: ReservationAction,
    private val onSelect: SelectAction,
    private val onTabChange: TabAction,
    private val showOfflinePopupState: MutableState<*>,
    private val popupVisible: MutableState<*>,
    private val popup: PopupController,
    private val onLogin: ProfileAction,
    private val isOffline: Boolean,
    private val onSignIn: ProfileAction,
    private val onRefresh: ProfileAction,
    private val profile: BaseProfile,
    private val anonymousRoute: RouteAction,
    private val loggedInRoute: RouteAction,
    private val popupType: MutableState<*>,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        HomeScreens.HomeContent(
            header, readingNow, reservations, myList, onOpen, onRemove, onRetry, onDismiss, materialDownloadState,
            loanProgressState, onOpenDetails, onShowReadingNow, onShowReservations, onShowMyList, onOpenSecondary, onReserve,
            onCancelReservation, onSelect, onTabChange, showOfflinePopupState, popupVisible, popup, onLogin, isOffline,
            onSignIn, onRefresh, profile, anonymousRoute, loggedInRoute, popupType, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1), updateChangedFlags(changed2),
        )
    }
}
