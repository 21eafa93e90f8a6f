package app.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.library.LibraryScreens
import com.dorbelia.library.R

/**
 * The compiled call of the error popup (LibraryScreens.ErrorDialog: [title], [message] and a
 * [confirmText] button that runs [onDismiss]), as its restart lambda
 * (app.ui.components.ConfigurableComposeLambda kind 0) replays it.
 */
fun ErrorDialog(
    onDismiss: () -> Any?,
    title: String,
    message: String,
    confirmText: String,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, 0) {
    LibraryScreens.ErrorDialog({ onDismiss() }, title, message, confirmText)
}

/**
 * The error dialog as the first commit's book page calls it (written from that caller): the
 * drawable [icon], [title], [message] and a button, [confirmText] or OK, that runs [onDismiss]; a tap
 * outside or back closes it when [dismissible].
 */
@Composable
fun ErrorDialog(
    modifier: Modifier?,
    onDismiss: () -> Unit,
    icon: Int,
    title: String,
    message: String,
    dismissible: Boolean,
    confirmText: String?,
) {
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible)) {
        Surface(modifier = modifier ?: Modifier, shape = MaterialTheme.shapes.medium) {
            Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(icon), contentDescription = null)
                Text(text = title, style = MaterialTheme.typography.h6, modifier = Modifier.padding(top = 8.dp))
                Text(text = message, style = MaterialTheme.typography.body1, modifier = Modifier.padding(top = 8.dp))
                TextButton(onClick = onDismiss) { Text(confirmText ?: stringResource(R.string.ok_got_it)) }
            }
        }
    }
}

/** Runs [content] as the compiled lambda it is, with the caller's [composer]. */
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
