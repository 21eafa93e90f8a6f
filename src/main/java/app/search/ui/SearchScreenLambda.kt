@file:Suppress("INVISIBLE_REFERENCE")
package app.search.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.BaseProfile
import app.catalog.ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import app.projects.GroupListState
import parsing.ResourceMetadataParser
import app.library3.ObservableStateWrapper

/**
 * Restart lambda for `showSearchLayout`. It holds the arguments of the last call, so the function
 * can be recomposed alone.
 */
class SearchScreenLambda(
    private val content: ComposableLambda,
    private val state: ObservableStateWrapper,
    private val searchQuery: MutableState<*>,
    private val actions: DispatchingFunction2,
    private val filtersVisible: MutableState<*>,
    private val onClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val listState: ObservableStateWrapper,
    private val gridState: ObservableStateWrapper,
    private val scrollState: ObservableStateWrapper,
    private val filterState: ObservableStateWrapper,
    private val sheetState: ModalBottomSheetState,
    private val selection: CoroutineScope,
    private val sortOrder: Map<*, *>,
    private val header: Pair<*, *>,
    private val counts: GroupListState,
    private val filters: Map<*, *>,
    private val profile: BaseProfile,
    private val pagingItems: ResourceMetadataParser,
    private val books: List<*>,
    private val footerActions: ActionDispatcher,
    private val showEmpty: Boolean,
    private val itemActions: DispatchingFunction2,
    private val emptyContent: ComposableLambda,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The argument order must match the parameters of `showSearchLayout` exactly.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // OR-ing 1 into the first flag word forces this restarted call to recompose.
        // `updateChangedFlags` carries the stored flag words across the restart.
        showSearchLayout(
            content,
            state,
            searchQuery,
            actions,
            filtersVisible,
            onClick,
            onDismiss,
            listState,
            gridState,
            scrollState,
            filterState,
            sheetState,
            selection,
            sortOrder,
            header,
            counts,
            filters,
            profile,
            pagingItems,
            books,
            footerActions,
            showEmpty,
            itemActions,
            emptyContent,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            updateChangedFlags(changed2)
        )
    }
}
