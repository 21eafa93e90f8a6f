/*
 * A single no-argument callback whose kind picks one of several actions on two captured states.
 * Some kinds reset or set both states and return Unit. Others compute a result from the current
 * values: a seconds total, filtered lists, a sorted list or a boolean. The secondary constructor
 * takes read-only State and casts it to MutableState, and each call reads the states afresh.
 */
package app.ui.loans

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.groups.LoadingState
import app.groups.StatsMetric
import app.reader.ui.ReaderScreens
import app.reader.ui.ReaderSelection
import app.sorting.SortComparator
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.PaperStats

// Small state actions on a pair of states, selected by kind.
internal class PaperStateActions(
    val kind: Int,
    val primary: MutableState<Any?>,
    val secondary: MutableState<Any?>,
) : Function0<Any?> {
    /**
     * The order the compiled callers build it in: both states, then the kind. The states they pass
     * (remembered, collected or subscribed) are snapshot mutable states underneath.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(primary: State<*>, secondary: State<*>, kind: Int) :
        this(kind, primary as MutableState<Any?>, secondary as MutableState<Any?>)

    /**
     * The kind is fixed at construction. Any kind not listed below, including negative values or
     * values above 12, falls to the else branch, which sets primary to false and secondary to
     * null.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                primary.value = null
                secondary.value = LoadingState.Waiting
                return Unit
            }
            1 -> {
                primary.value = false
                secondary.value = ScreenState.Offline
                return Unit
            }
            2 -> {
                val stats = primary.value as PaperStats
                val seconds = stats.secondsRead
                // Adds the stats' secondsRead to the Long held by secondary when it is present.
                // For example, 120 plus 30 gives 150, and a null secondsRead returns 120
                // unchanged. primary must hold non-null PaperStats or the cast throws.
                return if (seconds != null) (secondary.value as Long) + seconds else secondary.value as Long
            }
            3 -> {
                primary.value = true
                secondary.value = false
                return Unit
            }
            // True when the primary flag is set or secondary holds a Book; primary must hold a
            // non-null Boolean.
            4 -> return primary.value as Boolean || (secondary.value as Book?) != null
            5 -> {
                val list = primary.value as List<Group>
                // Matching is a case-insensitive substring test, because both sides are
                // lowercased. A query "book" matches a group named "My Books".
                return list.filter { it.name.lowercase().contains((secondary.value as String).lowercase()) }
            }
            6 -> {
                val list = primary.value as List<Organization>
                val listsByOrganization = secondary.value as Map<*, *>
                // Keeps only organizations whose id maps to a non-empty list. A missing key or an
                // empty list drops the organization.
                return list.filter { ((listsByOrganization[it.id] as List<*>?)?.isNotEmpty() ?: false) }
            }
            7 -> {
                primary.value = null
                secondary.value = ""
                return Unit
            }
            8 -> {
                ReaderScreens.updateSelection(primary, secondary, ReaderSelection.SleepTimer)
                return Unit
            }
            9, 10, 11 -> {
                ReaderScreens.updateSelection(primary, secondary, ReaderSelection.None)
                return Unit
            }
            12 -> {
                // Null stats give an empty list. Each metric sorts with its own comparator, and
                // sortedWith returns a new list, leaving the stats' list untouched.
                val stats = primary.value as GroupStats?
                val persons = stats?.persons ?: emptyList()
                return when (secondary.value as StatsMetric) {
                    StatsMetric.Name -> persons.sortedWith(SortComparator(14))
                    StatsMetric.Minutes -> persons.sortedWith(SortComparator(15))
                    StatsMetric.Stars -> persons.sortedWith(SortComparator(16))
                    StatsMetric.Streak -> persons.sortedWith(SortComparator(17))
                }
            }
            else -> {
                primary.value = false
                secondary.value = null
                return Unit
            }
        }
    }
}
