package app.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.library.LibraryScreens

/**
 * The compiled call of the error popup (LibraryScreens.ErrorDialog: [title], [message] and a
 * [confirmText] button that runs [onDismiss]), as its restart lambda
 * (app.ui.components.ConfigurableComposeLambda kind 0) replays it.
 */
fun ErrorDialog(
    onDismiss: () -> Any?,
    title: String,
    message: String,
    confirmText: String,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, 0) {
    LibraryScreens.ErrorDialog({ onDismiss() }, title, message, confirmText)
}

/** Runs [content] as the compiled lambda it is, with the caller's [composer]. */
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
