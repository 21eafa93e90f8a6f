/*
 * Captures the arguments and changed flags of one of two composable calls and replays that call
 * when invoked with a Composer. Case 0 re-runs BookHistorySection and case 1 re-runs
 * showSearchScreen. The public constructors produce only those two case indices; any other index
 * throws.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.navigation.NavigationHost
import app.search.SearchViewModel
import app.search.ui.showSearchScreen
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.AutoCompleteSearchBook
import kotlin.jvm.internal.Lambda

// Restart lambda: re-invokes one of several composables with the captured arguments; caseIdx selects which.
@Suppress("UNCHECKED_CAST")
class ComposeSwitchLambda private constructor(
    val caseIdx: Int,
    val l1: Any?,
    val l2: Any?,
    val l3: Any?,
    val l4: Boolean,
    val l5: Any?,
    val l6: Any?,
    val l7: Any?,
    val ch: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Case 0 layout: historyState to l1, books to l2, coverUrl to l3, showMore to l4, onBookClick
     * to l5, onShowAll to l6, onNavigate to l7, changed to ch.
     */
    constructor(
        historyState: MutableState<*>,
        books: List<*>,
        coverUrl: (String) -> String,
        showMore: Boolean,
        onBookClick: (String) -> Unit,
        onShowAll: NavActionLambda,
        onNavigate: (Any?) -> Unit,
        changed: Int
    ) : this(0, historyState, books, coverUrl, showMore, onBookClick, onShowAll, onNavigate, changed)

    /**
     * Case 1 layout: flag moves from last parameter into l4, and onFirstClick and onSecondClick go
     * to l5 and l6.
     */
    constructor(
        viewModel: SearchViewModel,
        listState: NavigationHost,
        onBookClick: (String) -> Unit,
        onFirstClick: () -> Unit,
        onSecondClick: () -> Unit,
        book: AutoCompleteSearchBook?,
        flag: Boolean,
        changed: Int
    ) : this(1, viewModel, listState, onBookClick, flag, onFirstClick, onSecondClick, book, changed)

    /**
     * composerArg is the Composer; the second argument is ignored. Each branch ORs bit 1 into the stored changed flags
     * before updateChangedFlags, so the recomposed call is forced and not skipped.
     */
    override fun invoke(composerArg: Any?, ignored: Any?) {
        // Worked example: ch = 6 becomes 7 before being passed to updateChangedFlags, while an odd
        // value such as 7 stays 7.
        when (caseIdx) {
            0 -> { val updatedFlags = updateChangedFlags(ch or 1); BookHistorySection(l1 as MutableState<*>, l2 as List<*>, l3 as (String) -> String, l4, l5 as (String) -> Unit, l6 as NavActionLambda, l7 as (Any?) -> Unit, composerArg as Composer, updatedFlags) }
            // l4 is passed back in the last value position, just before the Composer, which
            // restores the flag to the place it held in the constructor.
            1 -> { val updatedFlags = updateChangedFlags(ch or 1); showSearchScreen(l1 as SearchViewModel, l2 as NavigationHost, l3 as (String) -> Unit, l5 as () -> Unit, l6 as () -> Unit, l7 as AutoCompleteSearchBook?, l4, composerArg as Composer, updatedFlags) }
            else -> throw IllegalStateException("ComposeSwitchLambda case $caseIdx")
        }
    }
}
