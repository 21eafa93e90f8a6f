/*
 * Handles a tap on a checked-out book. Depending on the book's type and its download state, the
 * book is either passed straight to the open callback or, for loans with offline mode on, checked
 * for free space and queued for download. MaterialClickHandler adapts the callback to a
 * one-argument function and forwards each tap to onMaterialClick. onMaterialClick casts the
 * untyped states and calls startDownloadCheck, which makes the decision inside a coroutine
 * launched on the given scope.
 */
package app.ui.loans

import app.home.LoanViewModel
import app.home.SpaceCheckListener
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.ILoan
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst

class MaterialClickHandler(
    private val viewModel: LoanViewModel,
    private val scope: CoroutineScope,
    private val onClick: (ICheckoutBook) -> Any?,
    private val state: MutableState<*>,
    private val checkoutState: MutableState<*>,
    private val mode: Int
) : Function1<ICheckoutBook, Unit> {
    override fun invoke(book: ICheckoutBook) {
        // state is passed in as the offline flag and checkoutState as the error state.
        // onMaterialClick casts them blindly, so they must hold a Boolean and a ScreenState.
        onMaterialClick(viewModel, scope, onClick, state, checkoutState, book)
    }

}

fun startDownloadCheck(
    viewModel: LoanViewModel,
    scope: CoroutineScope,
    onCheckoutReady: (ICheckoutBook) -> Any?,
    offlineEnabled: MutableState<Boolean>,
    errorState: MutableState<ScreenState>,
    book: ICheckoutBook
) {
    // The status is read before the coroutine starts, so the checks below use its value at tap
    // time. It is null when the map has no entry for this materialId.
    val status: DownloadStatus? = viewModel.downloadStatuses.value[book.materialId]
    scope.launch {
        // Audiobooks and EvmeRia books open at once, with no download or space check.
        if (book.type == BookType.Audiobook || book.type == BookType.EvmeRia) {
            onCheckoutReady.invoke(book)
            return@launch
        }
        if (status?.state == DownloadState.Finished) {
            onCheckoutReady.invoke(book)
            return@launch
        }
        // A finished download opens even with offline mode off. Past this point, a loan with
        // offline mode on and a null status still goes on toward a download.
        if (!offlineEnabled.value || book !is ILoan) {
            return@launch
        }
        // A download that is already waiting is not queued a second time.
        if (status?.state == DownloadState.Waiting) {
            return@launch
        }
        try {
            // Fetches the book (its file size) and runs a space check. The download starts only if it
            // reports there is room.
            val ready: Boolean = viewModel.bookRepository.getReactive(book.materialId).map(SpaceCheckListener(viewModel)).awaitFirst()
            // The book is not opened on this path even when its download starts, because
            // onCheckoutReady is never called.
            if (ready) {
                viewModel.startDownload(book)
            }
        } catch (e: Exception) {
            e.message
            // On any failure, the exception is recorded, the screen is switched to its error state
            // and the connection observer is reset.
            FirebaseCrashlytics.getInstance().recordException(e)
            errorState.value = ScreenState.SomethingWenWrong
            viewModel.connectionObserver.reset()
        }
    }
}

/** A tapped home-list book (MaterialClickHandler): opens it, or downloads it first; see startDownloadCheck. */
fun onMaterialClick(
    viewModel: LoanViewModel,
    scope: CoroutineScope,
    onCheckoutReady: (ICheckoutBook) -> Any?,
    offlineEnabled: MutableState<*>,
    errorState: MutableState<*>,
    book: ICheckoutBook
) = startDownloadCheck(viewModel, scope, onCheckoutReady, offlineEnabled as MutableState<Boolean>, errorState as MutableState<ScreenState>, book)
