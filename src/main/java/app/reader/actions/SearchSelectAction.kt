package app.reader.actions

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.reader.SearchResults
import app.reader.ui.ReaderTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A picked search result (written from [app.reader.ui.ModalSheetContent]'s call): hands the result's
 * location and text to [onSelect] with the results, then the tab becomes None and the sheet hides.
 */
@OptIn(ExperimentalMaterialApi::class)
class SearchSelectAction(
    private val scope: CoroutineScope,
    private val onSelect: (Any?, Any?, Any?) -> Unit,
    private val sheetState: ModalBottomSheetState,
    private val layoutState: MutableState<ReaderTab>,
    private val pendingState: MutableState<SearchResults?>,
    private val variant: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(location: Any?, text: Any?) {
        onSelect(location, text, pendingState.value)
        layoutState.value = ReaderTab.None
        scope.launch { sheetState.hide() }
    }
}
