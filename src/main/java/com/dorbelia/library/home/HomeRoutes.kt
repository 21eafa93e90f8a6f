package com.dorbelia.library.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.home.LoanViewModel
import app.routes.AppRoutes
import app.screens.NavUiHelper
import app.ui.loans.LibrarySectionContent
import app.ui.loans.LoanActionType
import app.ui.loans.MaterialClickHandler
import app.ui.loans.ScreenState
import app.ui.library.LibraryScreens
import app.reader2.ReaderCallbackFunction
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.session.SessionReference
import app.ui.loans.SessionCallback
import app.ui.loans.MyListRemoveAction
import app.ui.loans.ReservationsList
import app.ui.compose.mapFlow
import app.ui.loans.confirmReturnLoan
import app.ui.loans.dismissReturnDialog
import app.ui.loans.returnLoanRequest
import booklist.LoanList
import coil.compose.AsyncImage
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Reservation
import com.dorbelia.library.R
import dialogs.ReturnLoanDialog
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import returns.ReturnLoanState

/*
 * The home route's sections and the loans route (see DefaultNavProvider), put together from the home
 * pieces: LoanList with the return dialog (loans), ReservationsList (reservations), LibrarySectionContent
 * (my list), all over the fragment's LoanViewModel. The reservations and my-list routes are the first
 * commit's route contents (LoanScreenContent, MyListScreenContent), kept up to date by the live
 * updates below.
 */

/**
 * The "home" route: the loans, reservations and my list sections, each linking to its own route; a tapped reservation or listed book opens its page ([session]).
 * The route scrolls as one column (the first commit's home takes a ScrollState); each section is as tall as its list, at most a screen.
 */
@Composable
fun HomeOverview(viewModel: LoanViewModel, navController: NavController, session: SessionReference) {
    val section = Modifier.heightIn(max = LocalConfiguration.current.screenHeightDp.dp)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Box(section) {
            LoansContent(viewModel) { SectionHeader(R.string.my_bookshelf) { navController.navigate(AppRoutes.LOANS) } }
        }
        Box(section) {
            ReservationsContent(viewModel, session) { SectionHeader(R.string.reserved) { navController.navigate(AppRoutes.RESERVATIONS) } }
        }
        Box(section) {
            MyListContent(viewModel, session) { SectionHeader(R.string.my_list) { navController.navigate(AppRoutes.MY_LIST) } }
        }
    }
}

/** A section's title with its "show all" link ([onShowAll]); without a link only the title. */
@Composable
fun SectionHeader(title: Int, onShowAll: (() -> Unit)?) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(title), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        if (onShowAll != null) TextButton(onClick = onShowAll) { Text(stringResource(R.string.show_all)) }
    }
}

/**
 * The loans list (the "home/loans" route and the home section): the active paper checkouts, then the loans pager with due dates,
 * renew and return. Asking to return a loan opens the return dialog; a returned loan, like every
 * change of the live loan list, reloads the pager.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LoansContent(viewModel: LoanViewModel, header: @Composable () -> Unit) {
    val loanItems = remember(viewModel) { viewModel.loanItems.value }
    val loans = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
    DisposableEffect(viewModel) {
        val subscription = (viewModel.loans.value as Observable<List<ILoan>>)
            .subscribe({ loans.value = it }, { viewModel.errorAction(it) })
        onDispose { subscription.dispose() }
    }
    LaunchedEffect(loans.value) { viewModel.refreshLoans() }

    val scope = rememberCoroutineScope()
    val screenState = remember { mutableStateOf<Any?>(null) }
    val selectedBook = remember { mutableStateOf<Any?>(null) }
    val messages = remember { mutableStateOf<Any?>(null) }
    val returnResult = remember { mutableStateOf<Any?>(null) }
    val bookToReturn = remember { mutableStateOf<Pair<String, Any?>?>(null) }
    val returnDialogState = rememberSaveable { mutableStateOf<ReturnLoanState?>(null) }
    LaunchedEffect(returnResult.value) { if (returnResult.value != null) viewModel.refreshLoans() }

    // A tapped loan opens (MaterialClickHandler, then the fragment's CheckoutOpener) or downloads first; offline
    // mode stays on, as the first commit's home starts it (HomeScreen collects offlineModeEnabled from true; no
    // setting or view model of the first commit holds that flow).
    val fragment = LocalView.current.findFragment<HomeFragment>()
    val onLoanClick = remember(fragment) { MaterialClickHandler(viewModel, scope, ReaderCallbackFunction(7, fragment), mutableStateOf(true), screenState, 0) }
    // The user's active paper checkouts come first on the shelf (the first commit's ProgressCollector merges them
    // with the loans into home's books); a tap opens the reader like a loan's (CheckoutOpener).
    val paperCheckouts = remember { mutableStateOf<List<EvmeRiaCheckout>>(emptyList()) }
    DisposableEffect(viewModel) {
        val subscription = viewModel.evmeRiaRepository.authSubscription.subscribe({ paperCheckouts.value = (it as List<*>).filterIsInstance<EvmeRiaCheckout>() }, { viewModel.errorAction(it) })
        onDispose { subscription.dispose() }
    }
    val renewalChecker = viewModel.renewalChecker
    val loanRenewer = viewModel.loanRenewer
    LoanList(
        items = loanItems,
        coverUrl = viewModel::getCoverUrl,
        showActions = true,
        isRefreshing = false,
        screenState = screenState,
        config = Unit,
        filters = null,
        onItemAction = onLoanClick,
        selection = null,
        selectedBook = selectedBook,
        onReturnLoan = remember(loans) { returnLoanRequest(loans, bookToReturn) },
        canRenewLoan = renewalChecker::canRenewLoan,
        renewLoan = remember(loanRenewer) { loanRenewer::renewLoan },
        topBar = {
            header()
            for (checkout in paperCheckouts.value) Row(Modifier.fillMaxWidth().clickable { onLoanClick(checkout) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(model = viewModel.getCoverUrl(checkout.materialId), contentDescription = null, modifier = Modifier.size(56.dp, 80.dp))
                Text(checkout.title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(horizontal = 8.dp))
            }
        },
    )

    val pendingReturn = bookToReturn.value
    if (pendingReturn != null) {
        ReturnLoanDialog(
            remember(returnDialogState) { dismissReturnDialog(bookToReturn, returnDialogState) },
            confirmReturnLoan(scope, returnDialogState, viewModel, pendingReturn, messages, returnResult),
            viewModel::getCoverUrl,
            pendingReturn.first,
            LoanActionType.ReturnLoan,
            returnDialogState.value,
        )
    }
    // A tapped loan's fetch before its download failed (startDownloadCheck): the home's error popup.
    if (screenState.value == ScreenState.SomethingWenWrong) LibraryScreens.ErrorDialog({ screenState.value = null })
}

/**
 * The reservations list (the home section): the reservations
 * pager; a reservation's button goes to the view model's onReservationClick (cancel), with
 * canLoan asked for a wish.
 */
@Composable
fun ReservationsContent(viewModel: LoanViewModel, session: SessionReference, header: @Composable () -> Unit) {
    val reservations = remember(viewModel) { viewModel.reservations.value as Flow<*> }
    ReservationUpdates(viewModel)
    val selected = remember { mutableStateOf<Any?>(null) }
    val state = remember { mutableStateOf<Any?>(null) }
    val onReservationClick: suspend (Any?, Any?) -> Any? = { reservation, result ->
        viewModel.onReservationClick(reservation as Reservation, result as CanLoanResponseItem?)
    }
    val canLoan: suspend (Any?) -> Any? = { materialId -> viewModel.canLoan(materialId as String) }
    ReservationsList(
        reservations,
        selected,
        { materialId -> viewModel.getCoverUrl(materialId as String) },
        remember(session) { SessionCallback(session, 0) },
        onReservationClick,
        headerLambda(-1418623045, header),
        canLoan,
        state,
        currentComposer,
        0
    )
}

/**
 * The my-list list (the home section): the my-list pager, each book
 * with a remove button that takes it off the list (MyListRemoveAction).
 */
@Composable
fun MyListContent(viewModel: LoanViewModel, session: SessionReference, header: @Composable () -> Unit) {
    val books = remember(viewModel) { viewModel.myListBooks.value as Flow<*> }
    MyListUpdates(viewModel) { viewModel.myListSource?.invalidate() }
    val titleState = remember { mutableStateOf<Any?>(null) }
    NavUiHelper.LibrarySectionContent(
        null,
        books,
        { materialId -> viewModel.getCoverUrl(materialId as String) },
        remember(session) { SessionCallback(session, 1) },
        true,
        false,
        { materialId -> MyListRemoveAction(viewModel, materialId as String)() },
        null,
        titleState,
        false,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        "myListFullBooksRow",
        0L,
        headerLambda(-1418623046, header),
        currentComposer,
        0,
        0,
        0,
        0
    )
}

/** Every change of the signed-in user's live reservations (loanFlow) reloads the reservations pager. */
@Composable
fun ReservationUpdates(viewModel: LoanViewModel) {
    DisposableEffect(viewModel) {
        val subscription = viewModel.loanFlow.subscribe({ viewModel.reservationSource?.invalidate() }, { viewModel.errorAction(it) })
        onDispose { subscription.dispose() }
    }
}

/** Every change of the signed-in user's list (read live) hands the list's ids to [onChange]. */
@Composable
fun MyListUpdates(viewModel: LoanViewModel, onChange: (List<String>) -> Unit) {
    DisposableEffect(viewModel) {
        val lists = viewModel.myListRepository.let { repo -> repo.authService.flow.switchMap { uid -> mapFlow(repo.firestoreRefs.myListCollection(uid)) { _, id -> id } } }
        val subscription = lists.subscribe({ onChange(it) }, { viewModel.errorAction(it) })
        onDispose { subscription.dispose() }
    }
}

/** [content] as the ComposableLambda the hand-written lists take for their header row. */
@Composable
private fun headerLambda(key: Int, content: @Composable () -> Unit): ComposableLambda =
    composableLambda(currentComposer, key, true, content)
