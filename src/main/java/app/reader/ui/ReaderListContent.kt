/*
 * Fills a lazy list with two items: a header built from the list state, view state, font size and
 * page state, then a content item that receives every remaining reader value, callback and state.
 * The invoke call only wires the constructor values into these two composable lambdas and reads
 * none of the states itself, so the items see state changes only through the references they hold.
 */
package app.reader.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ReaderSettingsV2
import app.reader.AudioBookPlayer
import app.reader.ReaderViewState
import app.reader.TtsPlayer

/**
 * Holds the values the two items need; none of them is read or changed here except to pass them
 * on.
 */
class ReaderListContent(
    val scopeHolder: kotlinx.coroutines.CoroutineScope,
    val listState: LazyListState,
    val readerViewState: ReaderViewState,
    val fontSize: Float,
    val pageState: State<*>,
    val boxScope: BoxWithConstraintsScope,
    val startTime: Long,
    val ttsPlayer: TtsPlayer,
    val audioBookPlayer: AudioBookPlayer,
    val settingsState: MutableState<*>,
    val bookmarkListTimeline: Long,
    val items: List<Any>,
    val itemScope: ModalBottomSheetState,
    val onTap: (Any) -> Unit,
    val readerSettings: ReaderSettingsV2,
    val onSettingsChange: (Any, Any) -> Unit,
    val onLinkClick: (Any) -> Unit,
    val onPageChange: (Any) -> Unit,
    val onSelect: (Any) -> Unit,
    val bookId: MutableState<*>,
    val highlightState: MutableState<*>,
    val searchWrapper: MutableState<*>,
    val bookmarks: MutableState<*>,
    val visibleState: State<*>,
    val onClose: () -> Unit,
    val selectedState: State<*>,
    val searchResults: MutableState<*>,
    val progressState: State<*>,
    val isLoadingState: MutableState<*>,
    val onDrag: (Any) -> Unit,
    val pendingState: MutableState<*>,
    val onEvent: (Any, Any, Any) -> Unit,
    val onSwipe: (Any) -> Unit,
    val onAction: (Any) -> Unit,
    val downloadStatus: DownloadStatus,
    val onResult: (Any) -> Unit,
    val isLandscape: Boolean,
    val initialPage: Int,
    val settingsStateRef: MutableState<*>,
    val readerState: MutableState<*>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val lazyScope = lazyListScope
        val listStateRef = listState
        val viewState = readerViewState
        val scope = scopeHolder
        val fontSizeValue = fontSize
        val pageStateRef = pageState
        // The header item takes just five values: scope, list state, view state, font size and
        // page state.
        val listContent = ReaderListHeader(scope, listStateRef, viewState, fontSizeValue, pageStateRef)
        // Added first, so the header sits at list index 0 and the content item at index 1.
        lazyScope.item(content = composableLambdaInstance(1953913327, true, listContent))
        val readerStateRef = readerState
        val itemScopeValue = itemScope
        val onTapRef = onTap
        val bookmarksRef = bookmarks
        // Arguments are matched by position, and many share the types MutableState<*>, State<*> or
        // (Any) -> Unit, so swapping two still compiles but hands the content item the wrong state
        // or callback.
        val listHeaderState = ReaderContentLambda(
            boxScope, viewState, startTime, ttsPlayer, audioBookPlayer, settingsState, bookmarkListTimeline,
            items, itemScopeValue, onTapRef, readerSettings, onSettingsChange, onLinkClick, onPageChange,
            onSelect, bookId, highlightState, searchWrapper, scope, bookmarksRef, visibleState, onClose,
            selectedState, searchResults, progressState, isLoadingState, onDrag, pendingState, onEvent,
            onSwipe, onAction, downloadStatus, onResult, isLandscape, initialPage, settingsStateRef,
            readerStateRef
        )
        // Like the header, the content lambda carries its own fixed integer key, with tracked set
        // to true.
        lazyScope.item(content = composableLambdaInstance(-1552337050, true, listHeaderState))
    }
}
