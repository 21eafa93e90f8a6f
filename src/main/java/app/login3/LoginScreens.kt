package app.login3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.bookshelf.ui.ActionLambda
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.BaseProfile

/** The login-information route's screen as the settings graph calls it (app.ui.loans.ScreenContentLambda2 kind 3). */
object LoginScreens {
    /** LoginContent (AccountScreen.kt) with the route's arguments. */
    @Suppress("UNCHECKED_CAST")
    fun LoginContent(
        navigationController: NavController,
        viewModel: ProfileViewModel,
        navAction: NavActionLambda,
        isConnectedState: MutableState<*>,
        actionLambda: ActionLambda,
        bookActionHandler: BookActionHandler,
        loginProviders: List<*>,
        composer: Composer,
        changed: Int,
    ) = app.login3.LoginContent(
        navigationController, viewModel, navAction, isConnectedState as MutableState<Boolean>, actionLambda,
        bookActionHandler, loginProviders as List<BaseProfile>, composer, changed,
    )
}
