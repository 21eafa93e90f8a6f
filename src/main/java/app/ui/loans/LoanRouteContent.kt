/*
 * Builds the composable content for the loan-list navigation destination, so it can run only
 * inside a navigation host's animated content. The list reports return requests through
 * returnLoanRequest, which is given bookToReturn. That same state gates the return dialog lower
 * down, so the dialog is shown only while it holds a pair. The dialog's own state is kept in
 * returnDialogState and shared between its dismiss and confirm callbacks.
 */
package app.ui.loans

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import booklist.LoanList
import app.projects.GroupListState
import com.dorbelia.core.models.ICheckoutBook
import dialogs.ReturnLoanDialog
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.CoroutineScope
import app.navigation.NavigationHost
import app.home.LoanViewModel
import elridex.ElriDexFragmentReference
import returns.ReturnLoanState

/**
 * Navigation destination showing the loan list; opens the return-loan
 * dialog while a loan is waiting to be returned.
 */
fun LoanRouteContent(
    viewModel: LoanViewModel,
    screenState: MutableState<*>,
    selectedBook: MutableState<*>,
    loans: MutableState<List<*>>,
    libraryConfig: MutableState<GroupListState?>,
    isRefreshing: MutableState<Boolean>,
    scope: CoroutineScope,
    openBook: (ICheckoutBook) -> Any?,
    messages: MutableState<*>,
    navController: NavHostController,
    layoutState: NavigationHost,
    primaryAction: ElriDexFragmentReference,
    secondaryAction: ElriDexFragmentReference,
    bottomSheet: MutableState<*>,
    filter: MutableState<*>,
    returnResult: MutableState<*>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val loanItems = remember { viewModel.loanItems.value }
    val returnDialogState = rememberSaveable { mutableStateOf<ReturnLoanState?>(null) }

    // Reload whenever the list of loans changes.
    LaunchedEffect(loans.value) {
        // The effect is keyed on loans.value, so it runs once on first composition. It restarts
        // only when a value unequal to the previous one arrives, and a restart cancels any refresh
        // still in progress.
        viewModel.refreshLoans()
    }

    // Loan id and details of the loan the user asked to return.
    val bookToReturn = remember { mutableStateOf<Pair<String, Any?>?>(null) }

    val coverUrl = viewModel::getCoverUrl
    val selection = viewModel.selection
    val config = libraryConfig.value
    val refreshing = isRefreshing.value
    val renewalChecker = viewModel.renewalChecker
    val canRenewLoan = renewalChecker::canRenewLoan
    val loanRenewer = viewModel.loanRenewer
    val renewLoan = remember(loanRenewer) { loanRenewer::renewLoan }

    LoanList(
        items = loanItems,
        coverUrl = coverUrl,
        showActions = true,
        isRefreshing = refreshing,
        screenState = screenState,
        config = config!!,
        filters = viewModel.filters,
        onItemAction = MaterialClickHandler(viewModel, scope, openBook, selectedBook, messages, 0),
        selection = selection,
        selectedBook = selectedBook,
        onReturnLoan = remember(loans) { returnLoanRequest(loans, bookToReturn) },
        canRenewLoan = canRenewLoan,
        renewLoan = renewLoan,
    ) {
        // Both casts are unchecked, so a state of another element type is not caught here. The
        // composable built by SettingsContentLambda is invoked at once with the current composer,
        // as the list's trailing content.
        @Suppress("UNCHECKED_CAST")
        SettingsContentLambda(navController, layoutState, primaryAction, secondaryAction, viewModel, bottomSheet as MutableState<Any?>, filter as MutableState<Any?>, 1)(currentComposer, 0)
    }

    val pendingReturn = bookToReturn.value
    if (pendingReturn != null) {
        // The dismiss callback is remembered per returnDialogState, but the confirm callback is
        // rebuilt on every recomposition with the current pendingReturn. returnDialogState
        // survives recreation through rememberSaveable, while bookToReturn uses plain remember. As
        // a result, the dialog stays hidden after recreation until a new return is requested.
        ReturnLoanDialog(
            remember(returnDialogState) { dismissReturnDialog(bookToReturn, returnDialogState) },
            confirmReturnLoan(scope, returnDialogState, viewModel, pendingReturn, messages, returnResult),
            viewModel::getCoverUrl,
            pendingReturn.first,
            LoanActionType.ReturnLoan,
            returnDialogState.value,
        )
    }
}
