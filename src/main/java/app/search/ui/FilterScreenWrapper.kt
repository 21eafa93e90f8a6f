/*
 * Packs all of its arguments into a composable lambda that calls FiltersScreen with them, so the
 * filter screen content can be built outside composition and drawn later.
 */
package app.search.ui

import app.projects.GroupListState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.OrganizationContext
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal fun FilterScreenWrapper(
    scope: CoroutineScope,
    screenModifier: BottomSheetScaffoldState,
    filterTypes: MutableState<Map<FilterType, List<String>>>,
    genres: () -> Unit,
    genreShelfState: MutableState<Boolean>,
    filterCounts: MutableState<Boolean>,
    loadingState: MutableState<Pair<*, *>>,
    dismissFilter: Map<FilterType, List<String>>,
    facetCounts: Pair<*, *>,
    sections: Boolean,
    selectedFilters: Map<*, List<OrganizationContext>>,
    bottomSheet: Any,
    filterLabels: List<String>,
    currentSource: GroupListState?,
    isVisible: Boolean,
    menuVisible: Boolean,
    onApplyFilters: (Map<FilterType, List<String>>, Pair<*, *>) -> Unit,
    dismiss: () -> Unit,
): @Composable () -> Unit {
    // The lambda holds the MutableState objects, not their current values, so FiltersScreen sees
    // later writes to them. Plain values such as sections, isVisible and menuVisible stay as they
    // were when the wrapper was called.
    return {
        // Arguments go in by position, so their order must match FiltersScreen's parameter list
        // exactly.
        FiltersScreen(
            scope,
            screenModifier,
            filterTypes,
            genres,
            genreShelfState,
            filterCounts,
            loadingState,
            dismissFilter,
            facetCounts,
            sections,
            selectedFilters,
            bottomSheet,
            filterLabels,
            currentSource,
            isVisible,
            menuVisible,
            onApplyFilters,
            dismiss
        )
    }
}
