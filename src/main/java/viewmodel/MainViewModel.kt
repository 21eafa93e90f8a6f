package viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDestination
import app.groupstats.GroupScreenMode
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The group page's view model as [app.groupstats.groupScreen] and [app.groupstats.groupScaffold] call
 * it: it keeps the page's current destination and screen mode.
 */
class MainViewModel : ViewModel() {
    val destination = MutableStateFlow<NavDestination?>(null)
    val screenMode = MutableStateFlow(GroupScreenMode.Content)

    fun onDestinationChanged(destination: NavDestination) {
        this.destination.value = destination
    }

    fun onScreenModeChanged(mode: MutableState<GroupScreenMode>) {
        screenMode.value = mode.value
    }
}
