package app.ui.dialogs

import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

/**
 * A dialog's action button as its restart lambda (app.ui.components.ComposeInvokeLambda) calls it,
 * in its plainest form: a filled button when [primary], else a text button, showing [content]; a
 * tap calls [onClick] while [enabled]. [onDismiss] and [compact] are handed on by the callers; this
 * plain button does not use them.
 */
fun TextActionButton(
    onClick: () -> Any?,
    modifier: Modifier,
    enabled: Boolean,
    onDismiss: () -> Any?,
    primary: Boolean,
    compact: Boolean,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
) = invokeComposable(composer, 0) {
    if (primary) {
        Button(onClick = { onClick() }, modifier = modifier, enabled = enabled) { content.invoke(currentComposer, 0) }
    } else {
        TextButton(onClick = { onClick() }, modifier = modifier, enabled = enabled) { content.invoke(currentComposer, 0) }
    }
}

/** Runs [content] as the compiled lambda it is, with the caller's [composer]. */
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
