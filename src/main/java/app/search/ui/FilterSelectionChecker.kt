/*
 * Builds two closures over the same applied and selected state. One copies the applied filters and
 * sort back into the selection. The other reports whether the selection differs from what is
 * applied.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.FilterType

internal fun filterSelectionResetter(
    appliedFilters: Map<FilterType, List<String>>,
    appliedSort: Pair<*, *>,
    selectedFilters: MutableState<Map<FilterType, List<String>>>,
    selectedSort: MutableState<Pair<*, *>>,
): () -> Unit = {
    selectedFilters.value = appliedFilters
    selectedSort.value = appliedSort
}

// True when the current selection differs from the applied filters or sort
internal fun filterSelectionChecker(
    appliedFilters: Map<FilterType, List<String>>,
    appliedSort: Pair<*, *>,
    selectedFilters: MutableState<Map<FilterType, List<String>>>,
    selectedSort: MutableState<Pair<*, *>>,
): () -> Boolean = check@{
    // Only keys present in appliedFilters are walked.
    for ((filterType, values) in appliedFilters) {
        // A missing key counts as an empty list, so an applied empty list matches an absent key.
        val selected = selectedFilters.value[filterType] ?: emptyList()
        if (selected.size != values.size) {
            return@check true
        }
        if (values.any { it !in selected }) {
            return@check true
        }
        if (selected.any { it !in values }) {
            return@check true
        }
    }
    // Both sort components are compared by reference identity (===), not equals.
    !(appliedSort.first === selectedSort.value.first && appliedSort.second === selectedSort.value.second)
}
