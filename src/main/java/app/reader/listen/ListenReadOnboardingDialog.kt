/*
 * Shows the onboarding as an alert dialog: Start launches the suspending onStart, while Cancel and
 * an outside tap both call onDismiss. Start does not hide the dialog; only show does.
 */
package app.reader.listen

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

/** The listen-and-read onboarding, shown while [show] is true: start listening or cancel. */
@Composable
fun ListenReadOnboardingDialog(
    onStart: suspend () -> Unit,
    onDismiss: () -> Unit,
    show: Boolean,
) {
    // Returning before rememberCoroutineScope means that when show turns false the scope is
    // dropped, cancelling a running onStart.
    if (!show) return
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { scope.launch { onStart() } }) { Text("Start") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        text = { Text("Listen and read") },
    )
}
