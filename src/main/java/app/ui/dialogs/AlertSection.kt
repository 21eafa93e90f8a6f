package app.ui.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * An alert as its restart lambda (app.ui.components.ConfigurableComposeLambda kind 1) calls it, in
 * its plainest form: [title] over [message] with a [confirmText] button; the button and dismissing
 * the alert run [onDismiss].
 */
fun AlertSection(
    onDismiss: () -> Any?,
    title: String,
    message: String,
    confirmText: String,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, 0) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = { TextButton(onClick = { onDismiss() }) { Text(confirmText) } },
        title = { Text(title) },
        text = { Text(message) },
    )
}

/** Runs [content] as the compiled lambda it is, with the caller's [composer]. */
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
