package app.reader.search

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.reader.ui.ReaderTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The search results panel's close (written from [app.reader.ui.ModalSheetContent]'s call): the tab becomes None and the sheet hides. */
@OptIn(ExperimentalMaterialApi::class)
class HideSearchAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val layoutState: MutableState<ReaderTab>,
) : () -> Unit {
    override fun invoke() {
        layoutState.value = ReaderTab.None
        scope.launch { sheetState.hide() }
    }
}
