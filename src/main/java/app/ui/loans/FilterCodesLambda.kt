package app.ui.loans

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.filters.updateFilterCodes
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.GenreShelf

/**
 * MultiStepLambda's kinds 17 and 18, moved out of it: the search filters' language chip (17: the
 * codes of the language [action] in the map of [subject] switched in or out of the language
 * filter in [state]) and genre shelf chip (18: the thema codes of the shelf [action] under the
 * filter type in [state], in the filters of [subject]).
 */
class FilterCodesLambda private constructor(
    @JvmField val id: Int,
    @JvmField val state: Any?,
    @JvmField val action: Any?,
    @JvmField val subject: Any?,
) : Function1<Any?, Any?> {

    constructor(action: Any?, state: MutableState<*>, subject: Any?, id: Int) :
        this(id, state, action, subject)

    constructor(action: Any?, subject: Any?, state: Any?, id: Int) :
        this(id, state, action, subject)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        return when (id) {
            17 -> {
                // A missing entry for the key counts as an empty code list.
                val codes = ((subject as State<Any?>).value as Map<*, *>)[action as String] as List<Any?>?
                    ?: emptyList()
                val filters = state as MutableState<Map<FilterType, List<Any?>>>
                val type = FilterType.Language
                val selected = filters.value[type]
                val updated = if (selected != null) {
                    // If every code is already selected, the codes are switched off; otherwise
                    // they are switched on. A language filter with no selection stays empty.
                    if (selected.containsAll(codes)) lc.n.T0(selected, codes) else lc.n.W0(codes, selected)
                } else {
                    emptyList()
                }
                // A new map is assigned, not a change made in place, so observers of the state see
                // the update.
                filters.value = filters.value + Pair(type, updated)
                Unit
            }
            18 -> {
                val type = (state as MutableState<FilterType>).value
                val themaCodes = (action as GenreShelf).themaCodes
                updateFilterCodes(subject as MutableState<Map<FilterType, List<String>>>, type, themaCodes)
                Unit
            }
            else -> Unit
        }
    }
}
