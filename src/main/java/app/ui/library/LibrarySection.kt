package app.ui.library

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.User

/**
 * The login-information route's Microsoft (library and school account) section in compiled calling
 * form (app.login3.ProfileContent): when the [user] signs in with Microsoft, its e-mail and, while
 * online, a button that unlinks it ([unlinkProvider]).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun LibraryScreens.Companion.LibrarySection(user: User, isConnected: Boolean, unlinkProvider: (Any?) -> Any?, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        val microsoft = user.providerData.firstOrNull { it.provider == AuthProvider.Microsoft }
        if (microsoft != null) {
            Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(microsoft.email)
                TextButton(onClick = { unlinkProvider(AuthProvider.Microsoft) }, enabled = isConnected) { Text(microsoft.provider.value) }
            }
        }
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
