/*
 * Wraps a bottom sheet state so that run() shows the sheet, suspending until shown.
 */
package app.checkout.ui2

import androidx.compose.material.ModalBottomSheetState

class LoadSourceCoroutine(private val source: ModalBottomSheetState) {
    suspend fun run() {
        source.show()
    }
}
