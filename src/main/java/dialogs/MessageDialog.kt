package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A dialog that shows [message] with one confirming button; the button and dismissing the dialog
 * both run [onDismiss].
 */
@Composable
fun MessageDialog(onDismiss: () -> Any?, message: String) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = { onDismiss() }) { Text(stringResource(android.R.string.ok)) }
        },
        text = { Text(message) },
    )
}

/** [MessageDialog] with the message given as a string resource id. */
@Composable
fun MessageDialog(onDismiss: () -> Any?, message: Int) {
    MessageDialog(onDismiss, stringResource(message))
}
