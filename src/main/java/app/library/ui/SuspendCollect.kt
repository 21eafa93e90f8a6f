/*
 * Suspends until the held modal bottom sheet is shown; call it from a coroutine.
 */
package app.library.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class SuspendCollect(private val source: ModalBottomSheetState) {
    suspend operator fun invoke() {
        source.show()
    }
}
