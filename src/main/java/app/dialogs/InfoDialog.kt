package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/**
 * A dialog with [message], shown while [visible] holds true; OK or a dismiss sets it false (the first commit's
 * `CollectionScreenContent` variant 2 calls it; its body stands nowhere), in its plainest form.
 */
@Composable
fun InfoDialog(visible: MutableState<Boolean>, message: String) {
    if (!visible.value) return
    AlertDialog(
        onDismissRequest = { visible.value = false },
        confirmButton = { TextButton(onClick = { visible.value = false }) { Text(stringResource(R.string.ok)) } },
        text = { Text(message) },
    )
}
