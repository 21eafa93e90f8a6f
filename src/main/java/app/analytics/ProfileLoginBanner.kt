package app.analytics

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.BaseProfile

/**
 * The login-information route's UNI-Login banner in compiled calling form (app.login3.ProfileContent):
 * the UNI-Login profile the user signs in with.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun UiScreens.ProfileLoginBanner(profile: BaseProfile, isConnected: Boolean, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        Text("UNI-Login: ${profile.displayName}", Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
