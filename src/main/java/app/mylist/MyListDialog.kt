package app.mylist

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.elridex.MyListDialogData
import com.dorbelia.library.R

/**
 * The book page's my-list dialog (written from its caller, the first commit's ElriDexScreen): the
 * [data]'s title and message, confirmed by [onConfirm] or dismissed by [onDismiss].
 */
@Composable
fun MyListDialog(data: MyListDialogData, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(data.title) },
        text = { Text(data.message) },
        confirmButton = { TextButton(onClick = { onConfirm(); onDismiss() }) { Text(stringResource(R.string.ok_got_it)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
