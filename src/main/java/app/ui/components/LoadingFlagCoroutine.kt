/*
 * Suspending routine that sets a loading flag, runs the action, calls onDone and a follow-up call
 * on success, then clears the flag.
 */
package app.ui.components

import app.profile.BookActionHandler
import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class LoadingFlagCoroutine(
    private val action: BookActionHandler,
    private val onDone: (() -> Unit)?,
    private val loadingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val hostState: ModalBottomSheetState
) {
    suspend fun runLoading() {
        loadingState.value = true
        // action returns a Boolean; a false result skips both onDone and the following call, but
        // the flag is still cleared.
        if (action()) {
            onDone?.invoke()
            com.bumptech.glide.c.l(scope, hostState)
        }
        loadingState.value = false
    }
}
