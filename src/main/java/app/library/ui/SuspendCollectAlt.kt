/*
 * Suspends until the held modal bottom sheet is hidden; call it from a coroutine.
 */
package app.library.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class SuspendCollectAlt(private val source: ModalBottomSheetState) {
    suspend operator fun invoke() {
        source.hide()
    }
}
