package app.login3

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.profile.ProfileViewModel
import app.profile.BookActionHandler
import androidx.compose.runtime.Composable

/**
 * The kind parameter is accepted but not read, so callers can pass any value without changing the
 * output.
 */
@Composable
fun ProviderSectionContent(
    navigator: NavController,
    viewModel: ProfileViewModel,
    account: UseCase,
    actionState: MutableState<Boolean>,
    state: ScreenState,
    callbacks: BookActionHandler,
    items: List<Any>,
    kind: Int
) {
    // every kind renders the same content
    loginContent(navigator, viewModel, account, actionState, state, callbacks, items)
}
