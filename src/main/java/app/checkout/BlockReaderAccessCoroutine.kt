package app.checkout

import app.actions.DeferredBookAction
import app.main.LibraryViewModel
import app.profile.BookActionHandler
import com.dorbelia.core.models.ICheckoutBook

// Shows the login step when reader access is blocked; otherwise opens the book once the session is active again.
internal suspend fun blockReaderAccess(
    viewModel: LibraryViewModel,
    viewModel2: BookActionHandler,
    additionalBook: ICheckoutBook,
) {
    val accessResult = viewModel.refreshBookCount()
    // A null access result means nothing is blocked, and the code falls through to reactivating
    // the session.
    val set = if (accessResult == null) null
    else viewModel.resolveAccess(accessResult)
    if (set != null) {
        viewModel.loginStatus.value = set
        viewModel.isPlaybackReady.value = true
        // Action 9 is held by the state itself, so it is still there when the login step finishes.
        viewModel.errorMessage.value = DeferredBookAction(9, viewModel2, additionalBook)
    } else if (viewModel.tryReactivateSession()) {
        // The book opens only when the session comes back; if it does not, nothing happens.
        viewModel2.invoke(additionalBook)
    }
}
