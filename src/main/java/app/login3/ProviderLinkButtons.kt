/*
 * Shows a linked account's email and, when providers are listed, a button that starts that
 * provider's action; kind 0 picks the Google variant, other values the Microsoft one. The same
 * loadingState is handed to LaunchLinkAction, and LinkGoogleCoroutine sets it for the length of a
 * request, which keeps the Google button disabled until the call ends.
 */
package app.login3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ProviderData
import kotlinx.coroutines.CoroutineScope
import app.theme.Dimens
import com.dorbelia.library.R

@Composable
fun ProviderLinkButtons(
    profile: BaseProfile,
    enabled: Boolean,
    providerDataState: State<ProviderData?>,
    providersState: State<List<ProviderData>>,
    scope: CoroutineScope,
    signInUseCase: suspend (AuthProvider) -> Boolean,
    loadingState: MutableState<Boolean>,
    kind: Int
) {
    // kind 0 shows the Google account, any other value the Microsoft account
    when (kind) {
        0 -> {
            val spacing = Dimens.spacing
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing.large, top = spacing.small, bottom = spacing.large)
            ) {
                // The email falls back in order: the profile's googleAuth email, then the email in
                // providerDataState, then an empty string; with googleAuth null and a provider
                // email set, the provider email is shown.
                Text(
                    text = profile.googleAuth?.email ?: providerDataState.value?.email ?: "",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The button appears only when the providers list has at least one entry; an empty
                // list leaves just the email text.
                if (providersState.value.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // Kind 0 makes the action launch LinkGoogleCoroutine, and a new action object
                    // is built on each recomposition. The button needs both no request in flight
                    // and the caller's enabled flag, so loading true with enabled true still
                    // disables it. The label is the localized string, then a space and the
                    // provider name.
                    GoogleSignInButton(
                        onClick = LaunchLinkAction(scope, signInUseCase, loadingState, 0),
                        text = stringResource(R.string.continue_with_provider) + " Google",
                        enabled = !loadingState.value && enabled
                    )
                }
            }
        }
        else -> {
            val spacing = Dimens.spacing
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing.large, top = spacing.small, bottom = spacing.large)
            ) {
                // The same fallback order as the Google branch, but it starts from the profile's
                // microsoftAuth email.
                Text(
                    text = profile.microsoftAuth?.email ?: providerDataState.value?.email ?: "",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                if (providersState.value.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(spacing.medium))
                    // Kind 1 sends LaunchLinkAction to its non-zero branch, which launches
                    // unlinkMicrosoft with the same use case and loading flag.
                    MicrosoftSignInButton(
                        onClick = LaunchLinkAction(scope, signInUseCase, loadingState, 1),
                        text = stringResource(R.string.continue_with_provider) + " Microsoft",
                        enabled = !loadingState.value && enabled
                    )
                }
            }
        }
    }
}
