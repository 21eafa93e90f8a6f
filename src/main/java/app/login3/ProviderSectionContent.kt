/*
 * Hands the navigator, view model, account action, flag, state, callbacks and items to
 * LoginContent, with the composer and change mask passed explicitly. The kind argument is accepted
 * but never forwarded, so a caller cannot change the output through it.
 */
package app.login3

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.profile.ProfileViewModel
import app.profile.BookActionHandler
import androidx.compose.runtime.Composer
import app.ui.loans.NavActionLambda
import app.bookshelf.ui.ActionLambda
import com.dorbelia.core.models.BaseProfile

fun ProviderSectionContent(
    navigator: NavController,
    viewModel: ProfileViewModel,
    account: NavActionLambda,
    actionState: MutableState<Boolean>,
    state: ActionLambda,
    callbacks: BookActionHandler,
    items: List<BaseProfile>,
    kind: Int,
    composer: Composer,
    changed: Int,
) {
    // every kind renders the same content
    LoginContent(navigator, viewModel, account, actionState, state, callbacks, items, composer, changed)
}
