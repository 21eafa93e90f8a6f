package app.login2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.library3.ObservableStateWrapper
import app.ui.library.LibraryScreens

/**
 * The login error dialog of a route as composable content, for the hand-written route lambdas
 * that invoke it with their composer: shown while the error text is not empty, dismissing it
 * clears the text.
 */
@Suppress("UNCHECKED_CAST")
internal fun errorMessageContent(errorState: ObservableStateWrapper): @Composable () -> Unit = {
    LibraryScreens.ErrorMessage(errorState as MutableState<String>)
}
