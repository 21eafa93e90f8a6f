/*
 * Makes the bottom sheet of the given scaffold state visible in one suspend call, returning once
 * the expand animation completes.
 */
package app.library.ui

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
class ReloadUserJob(
    private val repo: BottomSheetScaffoldState,
) {
    suspend fun run() {
        // Expands the scaffold's bottom sheet.
        val state = repo.bottomSheetState
        state.expand()
    }
}
