package app.ui.loans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.elridex.ActionFunctionRef
import app.home.LoanViewModel
import app.navigation.NavigationHost
import com.dorbelia.core.models.ICheckoutBook
import elridex.ElriDexFragmentReference
import kotlinx.coroutines.CoroutineScope

/**
 * HomeScreens.HomeScreen's content in the app theme: a nav host over [navController] at [startRoute] whose graph is
 * the home graph (AppNavGraph: home, loans, reservations, my list), handed the screen's actions and collected states.
 * The route actions are the home fragment's ElriDexFragmentReferences, as the graph takes them; the reservations and
 * my-list routes' title state is kept here, and the routes' header (SettingsContentLambda) reads the profile and the
 * loading state. The connectivity state is read by the screen's
 * offline popup effect, and the profile comes twice, as HomeScreen passes it.
 */
@Suppress("UNCHECKED_CAST")
class HomeNavContent(
    private val navController: NavHostController,
    private val startRoute: String,
    private val viewModel: LoanViewModel,
    private val onOpen: ActionFunctionRef,
    private val showOfflinePopup: MutableState<Boolean>,
    private val connectivity: State<*>,
    private val onBack: () -> Any?,
    private val onRetry: () -> Any?,
    private val popupType: MutableState<ScreenState>,
    private val onRemove: NavigationHost,
    private val onNavigate: () -> Any?,
    private val profile: MutableState<*>,
    private val offlineMode: MutableState<*>,
    private val loans: MutableState<*>,
    private val reservations: MutableState<*>,
    private val shelves: MutableState<*>,
    private val scope: CoroutineScope,
    private val onCheckoutReady: (ICheckoutBook) -> Any?,
    private val libraryState: MutableState<*>,
    private val loading: MutableState<*>,
    private val profileAgain: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val block: @Composable () -> Unit = {
            val titleState = remember { mutableStateOf<Any?>(null) }
            NavHost(navController, startRoute, builder = AppNavGraph(
                viewModel, onOpen, showOfflinePopup as MutableState<Any?>, offlineMode as MutableState<Any?>,
                onBack as ElriDexFragmentReference, onRetry as ElriDexFragmentReference, popupType as MutableState<Any?>, navController, onRemove,
                onNavigate as ElriDexFragmentReference, profile as MutableState<Any?>, loading as MutableState<Any?>, loans as MutableState<Any?>,
                reservations as MutableState<Any?>, shelves as MutableState<Any?>, scope, onCheckoutReady,
                libraryState as MutableState<Any?>, loading, titleState,
            ))
        }
        (block as (Composer, Int) -> Unit)(composer, 0)
    }
}
