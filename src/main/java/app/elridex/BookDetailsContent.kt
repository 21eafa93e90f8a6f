@file:Suppress("UNCHECKED_CAST")
package app.elridex

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.components.OpenableBook
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.RequestLoanResponse
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.SearchField
import com.dorbelia.core.models.SearchRequestType
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * The content lambda of BookDetailsScreen (written from its one call: the 49 values that screen
 * captures, drawn in its BoxWithConstraints): the first commit's ElriDexScreen. What each capture is
 * follows from what the book graph hands down (ElriDexRoute -> BookDetailScreen -> NavGraphContentLambda
 * -> LoanContentLambda -> BookDetailsScreen): the book, its availability, loan, reservation, list
 * entry, shelves and download state; the view model's loan, reserve, wish and cancel requests
 * (compiled suspend references), its download-then-open and my-list toggle; the fragment's back,
 * open-a-book, open-a-loan, open-list-entry, card-form and metadata-search handlers; the graph's
 * shelf navigation ("show all"). The screen's flags are those BookDetailsScreen remembers (loan
 * success, list dialog, share, cover loading, error) or, where it has none, remembered here (login
 * ask, busy, description, on the list); the reviews are its derived review list. Captures the screen
 * has no slot for stay unused (the no-credentials flag, the paper-book state, the cover url
 * reference, the tablet flag, the settings flow, the other book handlers).
 */
class BookDetailsContent(
    val loanNoCredentials: MutableState<Any?>,
    val onShare: () -> Any?,
    val seriesState: MutableState<Any?>,
    val books: List<*>?,
    val isOwnedState: MutableState<Any?>,
    val isAddPaperState: MutableState<Any?>,
    val onOpenBook: () -> Any?,
    val myListBook: MyListBook?,
    val goBack: () -> Unit,
    val membershipsState: MutableState<*>,
    val canBorrow: Boolean,
    val updateMaterialNotFound: Function1<*, *>,
    val book: Book?,
    val onBookChange: (Any?) -> Any?,
    val isLoadingProfileState: MutableState<Any?>,
    val canAddPaper: Boolean,
    val loanedAtOrg: String?,
    val loan: ILoan?,
    val item: CanLoanResponseItem?,
    val reservation: Reservation?,
    val closeAction: ((Any?, Any?) -> Any?)?,
    val sameSeriesbooks: List<*>?,
    val sameAuthorBooks: List<*>?,
    val relatedBooks: List<*>?,
    val onBorrow: (Any?) -> Any?,
    val onError: (Any?) -> Any?,
    val downloadStatus: DownloadStatus?,
    val context: Context,
    val reviewsState: State<Any?>,
    val onClose: (Any?) -> Any?,
    val openableBookState: State<Any?>,
    val isNotFoundState: MutableState<Any?>,
    val isRequestSentState: MutableState<Any?>,
    val goToAddEvmeRia: Function0<*>,
    val coroutineScope: CoroutineScope,
    val onRequestLoan: (Any?, Any?) -> Any?,
    val onRemove: (Any?) -> Any?,
    val onReserve: (Any?, Any?) -> Any?,
    val onRemoveFromList: (Any?, Any?) -> Any?,
    val onRead: (Any?, Any?) -> Any?,
    val onSampleClick: (Any?, Any?) -> Any?,
    val onListen: (Any?, Any?) -> Any?,
    val profileState: MutableState<*>,
    val onAddToList: (Any?) -> Any?,
    val settingsState: State<*>,
    val isDownloadingState: MutableState<Any?>,
    val targetAges: List<*>?,
    val onSectionSelected: () -> Any?,
    val onSelect: (Any?) -> Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val body: @Composable BoxWithConstraintsScope.() -> Unit = { Draw() }
        // A composable lambda is a ComposableLambda at run time (a cast to Function3 fails its arity check).
        ((body as Any) as ComposableLambda).invoke(scope as BoxWithConstraintsScope, composer as Composer, 0)
        return Unit
    }

    /** Runs a compiled suspend reference (argument, continuation) from a suspend call. */
    private suspend fun call(ref: (Any?, Any?) -> Any?, argument: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> ref(argument, continuation) }

    @Composable
    private fun BoxWithConstraintsScope.Draw() {
        val showLoginDialog = remember { mutableStateOf(false) }
        val isLoading = remember { mutableStateOf(false) }
        val isDescriptionExpanded = remember { mutableStateOf(false) }
        val isInMyList = remember(myListBook) { mutableStateOf(myListBook != null) }
        // The sign-in the logged-out "log in to borrow" asks for is the activity's login.
        LaunchedEffect(showLoginDialog.value) {
            if (showLoginDialog.value) {
                showLoginDialog.value = false
                var host: Context? = context
                while (host is ContextWrapper && host !is MainActivity) host = host.baseContext
                (host as? MainActivity)?.navigateTo(R.id.loginFragment, null)
            }
        }
        ElriDexScreen(
            showLoanSuccess = isRequestSentState as MutableState<Boolean>,
            onMyListDialogConfirm = { onAddToList(book) },
            requestLoanResponse = seriesState as MutableState<RequestLoanResponse?>,
            organizations = (relatedBooks ?: emptyList<Organization>()) as List<Organization>,
            showMyListDialog = isOwnedState as MutableState<Boolean>,
            myListDialogData = membershipsState as MutableState<MyListDialogData>,
            onBackClick = { onOpenBook() },
            myListBook = myListBook,
            // No share link: nothing in the tree makes one.
            onShareClick = {},
            topBarState = isDownloadingState as MutableState<Boolean>,
            showError = isNotFoundState.value as Boolean,
            onDismissError = { isNotFoundState.value = it },
            book = book,
            onBookClick = { onBorrow(it.materialId) },
            isCoverLoading = isLoadingProfileState as MutableState<Boolean>,
            showLixScore = canAddPaper,
            notes = loanedAtOrg.orEmpty(),
            activeLoan = loan,
            canLoanItem = item,
            reservation = reservation,
            onLoanLicenseAction = { onShare() },
            primaryItems = (targetAges ?: emptyList<Book>()) as List<Book>,
            secondaryItems = (sameSeriesbooks ?: emptyList<Book>()) as List<Book>,
            tertiaryItems = (sameAuthorBooks ?: emptyList<Book>()) as List<Book>,
            // "Show all" of a shelf (series, author, related: the screen's order) opens the graph's shelf route.
            onSectionSelected = { onError(SearchRequestType.entries[it]) },
            onTabChanged = {},
            downloadStatus = downloadStatus!!,
            context = context,
            openableBook = openableBookState as State<OpenableBook?>,
            onAction = {
                when (it) {
                    is OpenableBook -> (updateMaterialNotFound as (Any?) -> Any?)(it.loan)
                    is MyListBook -> goToAddEvmeRia()
                }
            },
            isLoggedOut = profileState as State<Boolean>,
            showLoginDialog = showLoginDialog,
            isLoading = isLoading,
            onLoanSuccess = { isRequestSentState.value = true },
            scope = coroutineScope,
            loanBook = {
                runCatching { call(onRequestLoan, it.materialId) as RequestLoanResponse }
                    .onFailure { isNotFoundState.value = true }.getOrNull()
            },
            onOpenLoan = { (updateMaterialNotFound as (Any?) -> Any?)(it) },
            onReadLoan = { current, open -> current?.let { onReserve(it) { open(it) } } },
            reserveBook = { runCatching { call(onRemoveFromList, it.materialId) } },
            wishBook = { runCatching { call(onRead, it.materialId) } },
            cancelWish = { runCatching { call(onSampleClick, it.materialId) } },
            cancelReservation = { runCatching { call(onListen, it.materialId) } },
            isInMyList = isInMyList,
            onMyListClick = { onAddToList(it) },
            isDescriptionExpanded = isDescriptionExpanded,
            reviews = reviewsState.value as List<String>,
            onMetadataClick = { field, value -> SearchField.from(field)?.let { closeAction?.invoke(it, value) } },
            onSeriesClick = { closeAction?.invoke(SearchField.CollectionTitle, it) },
        )
    }
}
