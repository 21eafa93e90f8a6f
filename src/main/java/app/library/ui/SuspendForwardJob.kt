/*
 * Shows the given text in the scaffold's snackbar host; run suspends until that snackbar is
 * dismissed or its action is performed.
 */
package app.library.ui

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
class SuspendForwardJob(
    private val repo: BottomSheetScaffoldState,
    private val newEmail: String,
) {
    suspend fun run() {
        val host = repo.snackbarHostState
        // Shows the new address in the scaffold's snackbar.
        host.showSnackbar(newEmail)
    }
}
