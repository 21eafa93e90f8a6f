package app.library.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.analytics.UiScreens
import app.downloads.Result
import app.screens.NavUiHelper
import app.screens.LoanQuotaScreen
import com.dorbelia.core.models.Group

/**
 * Renders the back-stack destination picked by caseIndex, with 0 for the loan quota list and any
 * other value for a group screen.
 */
class BackStackContent(
    private val navController: NavController,
    private val entriesState: MutableState<*>,
    private val caseIndex: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /** The route body in its compiled form (scope, back stack entry, composer, changed), as NavHost calls it. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?) {
        val body: @Composable () -> Unit = { this(scope as AnimatedContentScope, entry as NavBackStackEntry) }
        (body as (Composer, Int) -> Unit)(composer as Composer, 0)
    }

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (caseIndex) {
            0 -> {
                // The back callback pops the stack, so leaving the quota screen always returns to
                // the caller.
                NavUiHelper.LoanQuotaScreen(entriesState.value as List<*>) { navController.popBackStack() }
            }
            // Any other value (the group screen, which only app/groupstats/AppNavHostBuilder builds) is in
            // BackStackContentOtherKinds.kt.
        }
    }
}
