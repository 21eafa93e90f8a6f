/*
 * Renders the signed-in user's display name as one padded text row by building a composable lambda
 * and calling it with the composer passed in by hand and zero change flags.
 */
package app.credential

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.User

/**
 * The login-information route's name row in compiled calling form (app.login3.ProfileContent): the
 * signed-in [user]'s name.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun BookmarkList.Content(user: User, isConnected: Boolean, composer: Composer, changed: Int) {
    // An empty display name draws nothing, so no blank padded row appears.
    val body: @Composable () -> Unit = {
        if (user.displayName.isNotEmpty()) Text(user.displayName, Modifier.padding(horizontal = 16.dp))
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
