/*
 * Shows a confirmation alert with text from string resources; it never hides itself, so the caller
 * must stop composing it after either callback.
 */
package connections

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/** Asks before the account is deleted (Users-delete_user): [onConfirm] or [onDismiss]. */
@Composable
fun DisconnectConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Cancel and any outside dismiss request both call onDismiss, so the caller cannot tell them
    // apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.delete_account)) },
        text = { Text(stringResource(R.string.delete_account_warning)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.delete_account_confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
