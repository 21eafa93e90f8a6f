/*
 * Shows the settings' account block from a SettingsState: the user's e-mail when one is signed in,
 * and a button wired straight to its logOut callback.
 */
package sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import com.dorbelia.library.R
import settings.SettingsState

/** The settings' account: the signed-in user's e-mail and a log-out button. */
@Composable
fun AccountSection(settingsState: SettingsState) {
    Column(Modifier.padding(horizontal = Dimens.spacing.medium)) {
        // While user is null only the button shows; reading the state here recomposes the block
        // when the user changes.
        settingsState.user.value?.let { Text(it.email, style = MaterialTheme.typography.body1) }
        TextButton(onClick = settingsState.logOut) { Text(stringResource(R.string.log_out)) }
    }
}
