package app.bookshelf.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeStateHelpers

/**
 * BackHandler(enabled, onBack) in its compiled argument order (changed, default mask, composer,
 * onBack, enabled), as LibraryScreens.LibraryScreen calls it: default bit 1 leaves enabled at true.
 */
fun ComposeStateHelpers.RunEffect(changed: Int, defaults: Int, composer: Composer, onBack: () -> Any?, enabled: Boolean) {
    val isEnabled = if (defaults and 1 != 0) true else enabled
    val call: @Composable () -> Unit = { BackHandler(isEnabled) { onBack() } }
    @Suppress("UNCHECKED_CAST")
    (call as (Composer, Int) -> Unit).invoke(composer, 0)
}
