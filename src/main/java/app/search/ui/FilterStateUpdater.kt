/*
 * Returns an apply action that copies every pending value into its applied counterpart (filters,
 * the library-only and education-only flags, and sort). It then launches a coroutine that runs
 * onApply and hides the bottom sheet.
 */
package app.search.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.FilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal fun filterStateUpdater(
    scope: CoroutineScope,
    pendingFilters: MutableState<Map<FilterType, List<String>>>,
    appliedFilters: MutableState<Map<FilterType, List<String>>>,
    pendingLibraryOnly: MutableState<Boolean>,
    appliedLibraryOnly: MutableState<Boolean>,
    pendingEducationOnly: MutableState<Boolean>,
    appliedEducationOnly: MutableState<Boolean>,
    pendingSort: MutableState<Pair<*, *>>,
    appliedSort: MutableState<Pair<*, *>>,
    onApply: () -> Unit,
    scaffoldState: BottomSheetScaffoldState,
): () -> Unit {
    return {
        appliedFilters.value = pendingFilters.value
        appliedLibraryOnly.value = pendingLibraryOnly.value
        appliedEducationOnly.value = pendingEducationOnly.value
        appliedSort.value = pendingSort.value
        // The copies finish synchronously before launch, so onApply already sees the new applied
        // values. Only the onApply call and the sheet hide are deferred to the coroutine.
        scope.launch { applyFilters(onApply, scaffoldState) }
    }
}
