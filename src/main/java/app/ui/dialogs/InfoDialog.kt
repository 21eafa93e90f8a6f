package app.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dorbelia.library.R
import kotlinx.coroutines.delay

/**
 * A message dialog (the book page's loan success; written from that caller): the drawable [icon],
 * the string [title] and [message], an OK button if [showButton]; a tap outside or back closes it
 * when [dismissible], and it closes by itself after [autoDismissSeconds] if that is given.
 */
@Composable
fun InfoDialog(
    onDismiss: () -> Unit,
    title: Int,
    message: String,
    icon: Int,
    dismissible: Boolean = true,
    showButton: Boolean = true,
    autoDismissSeconds: Long? = null,
) {
    if (autoDismissSeconds != null) {
        LaunchedEffect(Unit) {
            delay(autoDismissSeconds * 1000)
            onDismiss()
        }
    }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible)) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(icon), contentDescription = null)
                Text(text = stringResource(title), style = MaterialTheme.typography.h6, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
                Text(text = message, style = MaterialTheme.typography.body1, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
                if (showButton) {
                    TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok_got_it)) }
                }
            }
        }
    }
}
