package app.bookshelf.ui

import androidx.compose.runtime.State

/**
 * The bookshelf section's derived states, read from the combined shelves state: kind 0 gives the
 * list's rows (one per shelf), kind 1 their indices.
 */
class ScopeUpdateRecord(val combined: State<Any?>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val shelves = combined.value as List<*>
        return when (kind) {
            0 -> shelves.toList()
            else -> shelves.indices.toList()
        }
    }
}
