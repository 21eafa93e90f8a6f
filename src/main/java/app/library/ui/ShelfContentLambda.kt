package app.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.dorbelia.ui2.JsonFieldReader
import app.profile.ProfileViewModel

/**
 * A settings route body in its compiled form (scope, back stack entry, composer, changed), as
 * NavHostContent registers it: [kind] 1 is the debug route, the debug settings screen whose back
 * button pops [navController].
 */
class ShelfContentLambda(
    private val kind: Int,
    private val navController: NavController,
    private val viewModel: ProfileViewModel,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?) {
        when (kind) {
            1 -> {
                val body: @Composable () -> Unit = {
                    JsonFieldReader.DebugSettingsScreen({ navController.popBackStack() }, viewModel)
                }
                (body as (Composer, Int) -> Unit)(composer as Composer, 0)
            }
        }
    }
}
