package dialogs

import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.loans.LoanActionType
import coil.compose.AsyncImage
import com.dorbelia.library.R
import returns.ReturnLoanState

/**
 * Asks before a loan is returned: the book's cover, a confirm button ([onConfirm]) and a cancel
 * button ([onDismiss]). While the return runs a progress indicator stands in for the buttons; once
 * it is done the dialog closes itself.
 */
@Composable
fun ReturnLoanDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    coverUrl: (String) -> String,
    materialId: String,
    type: LoanActionType,
    state: ReturnLoanState?,
) {
    LaunchedEffect(state) {
        if (state == ReturnLoanState.Returned) onDismiss()
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (state == ReturnLoanState.Returning) {
                CircularProgressIndicator()
            } else {
                TextButton(onClick = onConfirm) { Text(stringResource(R.string.remove_confirm_return)) }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = state != ReturnLoanState.Returning) { Text(stringResource(R.string.cancel)) }
        },
        title = { Text(stringResource(if (type == LoanActionType.ReturnLoan) R.string.remove_book_title_loan else R.string.remove_book_title_default)) },
        text = { AsyncImage(model = coverUrl(materialId), contentDescription = null, modifier = Modifier.height(120.dp)) },
    )
}
