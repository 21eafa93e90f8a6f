package app.login3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The account screen's button that links a Google sign-in (ProviderLinkButtons): [text], running [onClick]. */
@Composable
fun GoogleSignInButton(onClick: () -> Unit, text: String, enabled: Boolean) {
    OutlinedButton(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) { Text(text) }
}

/** The account screen's button that links a Microsoft sign-in (ProviderLinkButtons): [text], running [onClick]. */
@Composable
fun MicrosoftSignInButton(onClick: () -> Unit, text: String, enabled: Boolean) {
    OutlinedButton(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) { Text(text) }
}
