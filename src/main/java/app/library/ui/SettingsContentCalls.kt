package app.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.downloads.Result
import com.dorbelia.core.models.BaseProfile

/**
 * SettingsContent in the compiled calling form the settings route (app.ui.ComposeScreenLambda kind 1)
 * uses: the same arguments, then the composer and its changed bits. The route's controller is the
 * settings nav host's NavHostController; a profile not loaded yet is shown as none (nothing drawn).
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun SettingsContent(
    navigationController: NavController,
    onBack: Function0<*>?,
    features: Result<*>?,
    logoutAction: Function0<*>,
    onNavigate: Function0<*>?,
    affiliationHandler: Function0<*>?,
    profile: BaseProfile?,
    profileEditor: Function0<*>?,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        if (profile != null) {
            SettingsContent(
                navigationController as NavHostController,
                onBack,
                features,
                { logoutAction() },
                onNavigate,
                affiliationHandler,
                profile,
                profileEditor,
            )
        }
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
