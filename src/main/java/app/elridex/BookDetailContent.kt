/*
 * Renders the book detail screen by handing every parameter it receives, unchanged and under the
 * same name, to BookLoanScreenBodies.BookDetailsScreen. It keeps no state and makes no decisions
 * of its own. The caller owns the data, the callbacks and the MutableState holders, and the
 * delegate receives those same objects.
 */
package app.elridex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Reservation

/**
 * The signature must stay in step with BookDetailsScreen, since no parameter here has a default: a
 * parameter added or removed there must also be added or removed here and in the forwarding call.
 * loadingState and errorState are passed as MutableState objects, so any write made through them
 * by the delegate or by a callback is seen by whoever created them.
 */
@Composable
fun BookDetailContent(
    loadingState: MutableState<Boolean>,
    book: Book,
    onBorrow: (ILoan) -> Unit,
    canLoanItem: CanLoanResponseItem?,
    onLoanRequest: (ILoan, () -> Unit) -> Unit,
    loan: ILoan?,
    reservation: Reservation?,
    onReservePlace: (Reservation, () -> Unit) -> Unit,
    onReturn: (ILoan) -> Unit,
    downloadStatus: DownloadStatus?,
    onDownload: () -> Unit,
    myListBook: MyListBook?,
    onRemove: (ILoan) -> Unit,
    onAddToList: (Book, () -> Unit) -> Unit,
    onRemoveFromList: (Book, () -> Unit) -> Unit,
    onRead: (Book, () -> Unit) -> Unit,
    onListen: (Book, () -> Unit) -> Unit,
    onDownloadAction: (Book, () -> Unit) -> Unit,
    formats: List<String>,
    onOpenFormat: (String) -> Unit,
    tags: List<String>,
    reviews: List<String>,
    relatedBooks: List<Book>,
    onShare: (String) -> Unit,
    isAvailable: Boolean,
    onReadSample: (String) -> Unit,
    isOffline: Boolean,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    errorMessage: String,
    onError: (String) -> Unit,
    errorState: MutableState<Boolean>,
    onClose: (String) -> Unit,
    onOpenSettings: () -> Unit,
    onBack: () -> Unit,
    history: List<Book>,
    uiState: GroupListState,
) {
    // Named arguments keep each value on its matching parameter even if the delegate's parameter
    // order changes.
    BookLoanScreenBodies.BookDetailsScreen(
        loadingState = loadingState,
        book = book,
        onBorrow = onBorrow,
        canLoanItem = canLoanItem,
        onLoanRequest = onLoanRequest,
        loan = loan,
        reservation = reservation,
        onReservePlace = onReservePlace,
        onReturn = onReturn,
        downloadStatus = downloadStatus,
        onDownload = onDownload,
        myListBook = myListBook,
        onRemove = onRemove,
        onAddToList = onAddToList,
        onRemoveFromList = onRemoveFromList,
        onRead = onRead,
        onListen = onListen,
        onDownloadAction = onDownloadAction,
        formats = formats,
        onOpenFormat = onOpenFormat,
        tags = tags,
        reviews = reviews,
        relatedBooks = relatedBooks,
        onShare = onShare,
        isAvailable = isAvailable,
        onReadSample = onReadSample,
        isOffline = isOffline,
        onRetry = onRetry,
        onDismiss = onDismiss,
        errorMessage = errorMessage,
        onError = onError,
        errorState = errorState,
        onClose = onClose,
        onOpenSettings = onOpenSettings,
        onBack = onBack,
        history = history,
        uiState = uiState,
    )
}
