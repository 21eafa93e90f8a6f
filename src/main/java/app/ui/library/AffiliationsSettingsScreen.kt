package app.ui.library

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.User
import com.dorbelia.library.R

/**
 * The add-affiliations settings route in its compiled calling form (app.login2.NavGraphLambda kind 1
 * passes the settings view model, the leave action and the signed-in user): a back button
 * ([onBack]), the title and subtitle, the signed-in [user]'s name and e-mail.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun LibraryScreens.Companion.settingsScreen(
    viewModel: app.profile.ProfileViewModel,
    onBack: Function0<*>,
    user: User,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            IconButton(onClick = { onBack() }) {
                Icon(painterResource(R.drawable.arrow_back), contentDescription = stringResource(R.string.back_description))
            }
            Text(stringResource(R.string.my_affiliations_title), style = MaterialTheme.typography.h6)
            Text(stringResource(R.string.my_affiliations_subtitle), style = MaterialTheme.typography.body2)
            if (user.displayName.isNotEmpty()) Text(user.displayName, style = MaterialTheme.typography.subtitle1)
            if (user.email.isNotEmpty()) Text(user.email, style = MaterialTheme.typography.body2)
        }
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
