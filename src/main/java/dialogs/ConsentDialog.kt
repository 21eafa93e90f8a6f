package dialogs

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/*
 * The parts of the data-and-consent screen's dialog (app.ui.shared.ConfirmDialog) that asks before
 * the reading-history consent is withdrawn: title, text, and the confirm and dismiss buttons.
 */

@Composable
fun ConsentDialogTitle() {
    Text(stringResource(R.string.reading_history))
}

@Composable
fun ConsentDialogText() {
    Text(stringResource(R.string.history_consent_body))
}

@Composable
fun ConsentDialogConfirmButton(onConfirm: () -> Unit) {
    TextButton(onClick = onConfirm) { Text(stringResource(R.string.confirm)) }
}

@Composable
fun ConsentDialogDismissButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
}
