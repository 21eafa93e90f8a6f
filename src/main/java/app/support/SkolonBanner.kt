package app.support

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The login-information route's Skolon banner in compiled calling form (app.login3.ProfileContent):
 * shown when the user signs in through Skolon.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun GroupListUtils.SkolonBanner(changed: Int, composer: Composer) {
    val body: @Composable () -> Unit = {
        Text("Skolon", Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
