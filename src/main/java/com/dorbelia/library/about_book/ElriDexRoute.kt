package com.dorbelia.library.about_book

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.RequestLoanResponse
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.SearchField
import com.dorbelia.library.R
import app.elridex.ElriDexScreen
import app.elridex.MyListDialogData
import app.profile.BookActionHandler
import app.ui.components.OpenableBook
import app.ui.loans.DispatchingFunction2
import elridex.ElriDexFragmentAccessor
import elridex.ElriDexFragmentReference
import elridex.OpenLoanCoroutine
import kotlinx.coroutines.launch

/**
 * The book page: the first commit's ElriDexScreen in a BoxWithConstraints, fed from the page's view
 * model and the fragment's own handlers (the call the first commit's fragment makes; its body stands
 * nowhere). Borrowing, reserving and wishing run the view model's requests, a failed request is
 * handed to its errorAction (a failed loan also opens the screen's error dialog); reading a loan
 * downloads an e-book first (handleLoanDownload) and opens it (OpenLoanCoroutine). Metadata and the
 * series search the library (DispatchingFunction2's ElriDexFragment kind), a shelf's book opens its
 * page (BookActionHandler kind 16), the my-list button lists the book (kind 20) or opens its list
 * entry (kind 17); "Add library card" (no valid card) opens settings at the card form (ElriDexFragmentReference
 * kind 0). The page has no share link and no shelf route ("show all"): those stay inert.
 */
@Composable
fun ElriDexFragment.ElriDexRoute(selectedOrganization: Int) {
    val book: Book? by viewModel.bookSubject.subscribeAsState(null)
    val canLoan: CanLoanResponseItem? by viewModel.canLoanSubject.subscribeAsState(null)
    val organizations: List<Organization> by viewModel.organizationsFlowable.subscribeAsState(emptyList())
    val isLoggedOut = remember { viewModel.authService.userSubject.map { it.value == null } }.subscribeAsState(false)
    val loan = viewModel.loanState.value.value as? ILoan
    val reservation = viewModel.reservationState.value.value as? Reservation
    val myListBook = viewModel.myListEntry.value
    val scope = rememberCoroutineScope()
    val showLoanSuccess = remember { mutableStateOf(false) }
    val requestLoanResponse = remember { mutableStateOf<RequestLoanResponse?>(null) }
    val showMyListDialog = remember { mutableStateOf(false) }
    val myListDialogTitle = stringResource(R.string.remove_book_title_my_list)
    val myListDialogData = remember(book) { mutableStateOf(MyListDialogData(myListDialogTitle, book?.title ?: "")) }
    val showError = remember { mutableStateOf(false) }
    val isCoverLoading = remember { mutableStateOf(false) }
    val openableBook = remember { mutableStateOf<OpenableBook?>(null) }
    val showLoginDialog = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val isInMyList = remember(myListBook) { mutableStateOf(myListBook != null) }
    val isDescriptionExpanded = remember { mutableStateOf(false) }
    // The share button stays off: nothing in the tree makes a book's share link.
    val topBarState = remember { mutableStateOf(false) }
    val searchBy = DispatchingFunction2(2, this, ElriDexFragment::class.java, "searchBy", "searchBy(Lcom/dorbelia/core/models/SearchField;Ljava/lang/String;)V", 0, 29)
    val openLoan: (ILoan) -> Unit = { scope.launch { OpenLoanCoroutine(this@ElriDexRoute, it, viewModel)() } }
    // The sign-in the logged-out "log in to borrow" asks for is the activity's login.
    LaunchedEffect(showLoginDialog.value) {
        if (showLoginDialog.value) {
            showLoginDialog.value = false
            getMainActivity()?.navigateTo(R.id.loginFragment, null)
        }
    }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        ElriDexScreen(
            showLoanSuccess = showLoanSuccess,
            onMyListDialogConfirm = { BookActionHandler(20, viewModel)(book) },
            requestLoanResponse = requestLoanResponse,
            organizations = organizations,
            showMyListDialog = showMyListDialog,
            myListDialogData = myListDialogData,
            onBackClick = { ElriDexFragmentAccessor(this@ElriDexRoute, 0)() },
            myListBook = myListBook,
            onShareClick = {},
            topBarState = topBarState,
            showError = showError.value,
            onDismissError = { showError.value = it },
            book = book,
            onBookClick = { BookActionHandler(16, this@ElriDexRoute)(it.materialId) },
            isCoverLoading = isCoverLoading,
            showLixScore = true,
            notes = "",
            activeLoan = loan,
            canLoanItem = canLoan,
            reservation = reservation,
            onLoanLicenseAction = { ElriDexFragmentReference(this@ElriDexRoute, 0)() },
            primaryItems = viewModel.partOfSeriesState.value,
            secondaryItems = viewModel.authorState.value,
            tertiaryItems = viewModel.relatedState.value,
            onSectionSelected = {},
            onTabChanged = {},
            downloadStatus = viewModel.downloadStatus.value,
            context = LocalContext.current,
            openableBook = openableBook,
            onAction = {
                when (it) {
                    is OpenableBook -> openLoan(it.loan)
                    is MyListBook -> BookActionHandler(17, this@ElriDexRoute)(it)
                }
            },
            isLoggedOut = isLoggedOut,
            showLoginDialog = showLoginDialog,
            isLoading = isLoading,
            onLoanSuccess = { showLoanSuccess.value = true },
            scope = scope,
            loanBook = {
                runCatching { viewModel.requestLoan(it.materialId) }
                    .onFailure { error -> viewModel.errorAction(error); showError.value = true }.getOrNull()
            },
            onOpenLoan = openLoan,
            onReadLoan = { current, open -> current?.let { viewModel.handleLoanDownload(it) { open(it) } } },
            reserveBook = { runCatching { viewModel.reserveLoan(it.materialId) }.onFailure { viewModel.errorAction(it) } },
            wishBook = { runCatching { viewModel.wishLoan(it.materialId) }.onFailure { viewModel.errorAction(it) } },
            cancelWish = { runCatching { viewModel.deleteWish(it.materialId) }.onFailure { viewModel.errorAction(it) } },
            cancelReservation = { runCatching { viewModel.deleteReservation(it.materialId) }.onFailure { viewModel.errorAction(it) } },
            isInMyList = isInMyList,
            onMyListClick = { BookActionHandler(20, viewModel)(it) },
            isDescriptionExpanded = isDescriptionExpanded,
            reviews = emptyList(),
            onMetadataClick = { field, value -> SearchField.from(field)?.let { searchBy(it, value) } },
            onSeriesClick = { searchBy(SearchField.CollectionTitle, it) },
        )
    }
}
