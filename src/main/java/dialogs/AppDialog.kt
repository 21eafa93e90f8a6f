package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.dorbelia.library.R

/**
 * A dialog with [title], the icon [iconRes] and the picture [imageRes]; confirm runs [onConfirm],
 * cancel and (when [isCancelable]) a tap outside run [onDismiss]. Written from its call
 * (ProfileScreensKt's ConfirmationDialog).
 */
@Composable
fun AppDialog(
    title: String,
    isCancelable: Boolean,
    iconRes: Int,
    imageRes: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        icon = { Icon(painterResource(iconRes), contentDescription = null) },
        title = { Text(title) },
        text = { Column { Image(painterResource(imageRes), contentDescription = null) } },
        properties = DialogProperties(dismissOnBackPress = isCancelable, dismissOnClickOutside = isCancelable),
    )
}
