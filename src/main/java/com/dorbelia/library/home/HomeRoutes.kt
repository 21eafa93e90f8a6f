package com.dorbelia.library.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.LoanViewModel
import app.ui.loans.LoanActionType
import app.ui.loans.MaterialClickHandler
import app.ui.loans.ScreenState
import app.ui.library.LibraryScreens
import app.reader2.ReaderCallbackFunction
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.ui.loans.confirmReturnLoan
import app.ui.loans.dismissReturnDialog
import app.ui.loans.returnLoanRequest
import booklist.LoanList
import coil.compose.AsyncImage
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.ILoan
import com.dorbelia.library.R
import dialogs.ReturnLoanDialog
import io.reactivex.rxjava3.core.Observable
import returns.ReturnLoanState

/*
 * The home graph's loans route (AppNavGraph), put together from the home pieces: LoanList with the return dialog,
 * over the fragment's LoanViewModel; and the section header the home and loans routes draw.
 */

/** A section's title with its "show all" link ([onShowAll]); without a link only the title. */
@Composable
fun SectionHeader(title: Int, onShowAll: (() -> Unit)?) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(title), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        if (onShowAll != null) TextButton(onClick = onShowAll) { Text(stringResource(R.string.show_all)) }
    }
}

/**
 * The loans list (the home graph's "home/loans" route): the active paper checkouts, then the loans pager with due dates,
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
