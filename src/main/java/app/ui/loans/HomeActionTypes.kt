package app.ui.loans

import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.Reservation

// The home screen's callbacks, under the names its compiled restart lambda (ScreenContentLambda)
// gives them, and under the names HomeScreens.HomeContent gives the same parameters.

/** A function of a book the home lists ask (LoanViewModel.getCoverUrl, LibraryNavHost.canRenewLoan). */
typealias WorkingLambda = Function1<*, *>

/**
 * The home screen's timeline callback (HomeScreenContent passes AvatarCallbackLambda kind 0 where the
 * first commit names an app.ui.loans.ChannelPicker, which stands nowhere).
 */
typealias SelectionLambda = Function<*>

/** A tapped book of a home list (MaterialClickHandler: open, or download first). */
typealias OpenLambda = (ICheckoutBook) -> Any?

/** Shows the whole of one home list (NavActionLambda to the list's route). */
typealias ToggleLambda = () -> Any?

/** A reservation's button (LoanViewModel.onReservationClick). */
typealias DismissLambda = suspend (Reservation, CanLoanResponseItem?) -> Any?

/** Asks whether a material can be borrowed (LoanViewModel.canLoan). */
typealias ProfileLambda = suspend (String) -> Any?

/** A navigation of the profile's library card (NavigateLambda). */
typealias RefreshLambda = () -> Any?

typealias BookAction = WorkingLambda
typealias RemoveAction = SelectionLambda
typealias RetryAction = (Any?) -> Any?
typealias DismissAction = OpenLambda
typealias ShowAllAction = ToggleLambda
typealias SelectAction = DismissLambda
typealias TabAction = ProfileLambda
typealias ProfileAction = RefreshLambda
