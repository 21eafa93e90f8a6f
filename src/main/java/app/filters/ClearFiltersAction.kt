package app.filters

import androidx.compose.runtime.MutableState

/** The filter header's clear action (kind 0): empties the chosen filters held by [filters]. */
class ClearFiltersAction(val kind: Int, val filters: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (filters as MutableState<Any?>).value = emptyList<Any?>()
    }
}
