package app.ui.components

import app.profile.BookActionHandler

class LoadingFlagCoroutine(
    private val action: BookActionHandler,
    private val onDone: (() -> Unit)?,
    private val loadingState: A0.e0_2<Boolean>,
    private val scope: Mc.e_2,
    private val hostState: y0.t1_2
) {
    suspend fun runLoading() {
        // The flag is raised before the action runs and cleared only after the whole block
        // completes normally.
        loadingState.value = true
        if (action()) {
            // onDone and the glide call run only when the action returns true; onDone may be null.
            onDone?.invoke()
            com.bumptech.glide.c.l(scope, hostState)
        }
        loadingState.value = false
    }
}
