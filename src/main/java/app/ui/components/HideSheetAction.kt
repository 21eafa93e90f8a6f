/*
 * Turns a coroutine scope and a sheet state into a no-argument callback that passes both to c.l.
 * Every variant value, including those above 2, makes that same call.
 */
package app.ui.components

import androidx.compose.material.ModalBottomSheetState
import com.bumptech.glide.c
import kotlinx.coroutines.CoroutineScope

class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val variant: Int
) : () -> Unit {
    override operator fun invoke() {
        when (variant) {
            0 -> c.l(scope, sheetState)
            1 -> c.l(scope, sheetState)
            2 -> c.l(scope, sheetState)
            else -> c.l(scope, sheetState)
        }
    }
}
