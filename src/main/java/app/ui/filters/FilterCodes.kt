package app.ui.filters

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.FilterType

/** Adds [codes] (one entry) to the filter [type] of [filters], or takes them out when they are in it. */
fun updateFilterCodes(filters: MutableState<Map<FilterType, List<String>>>, type: FilterType, codes: List<String>) {
    @Suppress("UNCHECKED_CAST")
    val selected = (filters.value[type] ?: emptyList()) as List<Any>
    @Suppress("UNCHECKED_CAST")
    filters.value = filters.value + (type to (if (codes in selected) selected - listOf(codes) else selected + listOf(codes)) as List<String>)
}
