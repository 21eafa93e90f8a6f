package sheets

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A select field's tap: hides the keyboard and opens the bottom sheet [sheetState] that holds the choices. */
@OptIn(ExperimentalMaterialApi::class)
class SelectorClickAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        scope.launch { sheetState.show() }
    }
}
