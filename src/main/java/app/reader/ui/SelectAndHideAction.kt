package app.reader.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A sheet entry's tap (variants 0 and 2: [callback] takes three arguments, the third null) or long
 * press (variant 1: two arguments), written from [ModalSheetContent]'s calls; the tab then becomes
 * None and the sheet hides.
 */
@OptIn(ExperimentalMaterialApi::class)
class SelectAndHideAction(
    private val scope: CoroutineScope,
    private val callback: Function<Unit>,
    private val sheetState: ModalBottomSheetState,
    private val layoutState: MutableState<ReaderTab>,
    private val variant: Int,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(location: Any?, text: Any?) {
        if (variant == 1) (callback as (Any?, Any?) -> Unit)(location, text)
        else (callback as (Any?, Any?, Any?) -> Unit)(location, text, null)
        layoutState.value = ReaderTab.None
        scope.launch(block = app.checkout.ui2.ResumeOnceTask(sheetState))
    }
}
