@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.login3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.bookshelf.ui.ActionLambda
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.BaseProfile

/**
 * The restart block of LoginContent ([kind] 0 before a user is known, 1 after): recomposes it with the
 * same arguments through the first commit's ProviderSectionContent (its source form, which passes
 * every kind on to LoginContent alike).
 */
class LoginContentRestartLambda(
    private val navigationController: NavController,
    private val viewModel: ProfileViewModel,
    private val navAction: NavActionLambda,
    private val isConnectedState: MutableState<Boolean>,
    private val actionLambda: ActionLambda,
    private val bookActionHandler: BookActionHandler,
    private val loginProviders: List<BaseProfile>,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ProviderSectionContent(
            navigationController, viewModel, navAction, isConnectedState, actionLambda, bookActionHandler,
            loginProviders, kind, composer, updateChangedFlags(changed or 1),
        )
    }
}
