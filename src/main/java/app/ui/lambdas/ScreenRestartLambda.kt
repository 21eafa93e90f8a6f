@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.library.ui.NavigateBackAction
import app.library.ui.ProfileScreens
import app.profile.ProfileViewModel

/**
 * The restart block of ProfileScreens.ProfileScreen ([kind] 3): recomposes it with the same
 * arguments.
 */
class ScreenRestartLambda(
    private val viewModel: ProfileViewModel,
    private val onBack: NavigateBackAction,
    private val language: String,
    private val onLanguage: Function1<*, *>,
    private val isConnectedState: MutableState<*>,
    private val scaffoldState: app.animation2.W_2,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ProfileScreens.ProfileScreen(
            viewModel, onBack, language, onLanguage, isConnectedState, scaffoldState, composer,
            updateChangedFlags(changed or 1),
        )
    }
}
