package app.library.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Counterpart of [SetVisibleCoroutine]: hides the sheet, then takes it out of composition. */
@OptIn(ExperimentalMaterialApi::class)
class SheetStateCoroutine(
    val sheetState: ModalBottomSheetState,
    val visible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cleared only after the hide animation, so the sheet does not vanish mid-slide.
        sheetState.hide()
        visible.value = false
    }
}
