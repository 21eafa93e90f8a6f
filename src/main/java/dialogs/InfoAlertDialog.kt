package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.Dimens

/**
 * A message dialog with one action: the drawable [imageRes] when [showImage], the string [titleRes],
 * [message] (centred when [centerText]) and a button [confirmText] that calls [onConfirm]. A tap
 * outside or back calls [onDismiss] when [dismissible]; [fullWidth] lets it span the window.
 */
@Composable
fun InfoAlertDialog(
    onDismiss: () -> Unit,
    titleRes: Int,
    message: String,
    imageRes: Int,
    confirmText: String,
    onConfirm: () -> Unit,
    showImage: Boolean,
    dismissible: Boolean,
    fullWidth: Boolean,
    centerText: Boolean
) {
    val textAlign = if (centerText) TextAlign.Center else TextAlign.Start
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissible,
            dismissOnClickOutside = dismissible,
            usePlatformDefaultWidth = !fullWidth
        )
    ) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(Modifier.padding(Dimens.spacing.medium), horizontalAlignment = Alignment.CenterHorizontally) {
                if (showImage) Image(painterResource(imageRes), contentDescription = null)
                Text(stringResource(titleRes), style = MaterialTheme.typography.h6, textAlign = textAlign)
                Text(message, Modifier.padding(top = Dimens.spacing.small), style = MaterialTheme.typography.body1, textAlign = textAlign)
                TextButton(onClick = onConfirm) { Text(confirmText) }
            }
        }
    }
}
