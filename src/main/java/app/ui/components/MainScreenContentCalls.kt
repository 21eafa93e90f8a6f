package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.navigation.NavigationHost
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.library.navigation.NavBridge

/**
 * MainScreenContent.kt's composables in the compiled form the first commit calls them by (the route
 * header SettingsContentLambda): [render] is MainNavigationHost.
 */
object MainScreenContent {
    /**
     * MainNavigationHost with its arguments one for one; [default]'s bits 0, 6 and 10 leave the modifier,
     * showAvatar and onEditClick at their defaults. The logo pops [navBridge]'s controller.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(
        modifier: Modifier?,
        navController: NavController,
        username: String?,
        navBridge: NavigationHost,
        onProfileClick: Function0<*>,
        onHelpClick: Function0<*>,
        showAvatar: Boolean,
        avatar: Avatar?,
        profile: BaseProfile?,
        isEditable: Boolean,
        onEditClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        val content: @Composable () -> Unit = {
            MainNavigationHost(
                modifier = if (default and 1 != 0) Modifier else modifier!!,
                navController = navController,
                username = username,
                navBridge = HeaderLogoClickHandler(object : NavBridge {
                    override val navController get() = navBridge.controller as NavController
                }),
                onProfileClick = { onProfileClick() },
                onHelpClick = { onHelpClick() },
                showAvatar = if (default and 64 != 0) true else showAvatar,
                avatar = avatar!!,
                profile = profile!!,
                isEditable = isEditable,
                onEditClick = if (default and 1024 != 0) null else onEditClick,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
