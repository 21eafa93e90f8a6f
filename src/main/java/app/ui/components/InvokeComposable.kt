package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a source composable call from hand-written compiled Compose: [content] is invoked as the
 * compiled lambda it is, with the caller's [composer] and [changed] flags.
 */
internal fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
