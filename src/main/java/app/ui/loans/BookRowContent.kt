package app.ui.loans

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.compose.foundation.background
import androidx.navigation.NavController
import app.navigation.NavigationHost
import app.ui.components.HeaderLogoClickHandler
import app.ui.components.MainNavigationHost
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.library.navigation.NavBridge
import app.home.LoanViewModel
import com.dorbelia.library.R

/**
 * The header row of a home list route (kind 1: loans, kind 2: reservations, kind 3: my list): a back button that
 * pops the route off [navController] (where a route lies under it: a route opened on its own goes
 * back with the bottom bar's back), and the list's title. The other captured values are the route's
 * shared actions and states, kept for the route's other rows. Kind 0 is the home route's header
 * (HomeScreenContent): logo, name, help ([preferences]) and avatar ([onEvent] opens the profile) of the
 * profile in [snackbarMessage], on the primary colour.
 */
class BookRowContent(
    val navController: NavHostController,
    val host: Any,
    val onEvent: Any,
    val preferences: Any,
    val viewModel: LoanViewModel,
    val snackbarMessage: MutableState<Any?>,
    val bookIdToDelete: MutableState<Any?>,
    val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (kind == 0) MainNavigationHost(
                modifier = Modifier.background(androidx.compose.material.MaterialTheme.colors.primary), navController = navController,
                username = (snackbarMessage.value as BaseProfile).displayName,
                navBridge = HeaderLogoClickHandler(object : NavBridge { override val navController get() = (host as NavigationHost).controller as NavController }),
                onProfileClick = { (onEvent as () -> Any?)() }, onHelpClick = { (preferences as () -> Any?)() },
                avatar = viewModel.avatarState.value, profile = snackbarMessage.value as BaseProfile, isEditable = true,
            ) else Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                if (navController.previousBackStackEntry != null) IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(stringResource(when (kind) { 1 -> R.string.my_bookshelf; 2 -> R.string.reserved; else -> R.string.my_list }), style = MaterialTheme.typography.titleLarge)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
