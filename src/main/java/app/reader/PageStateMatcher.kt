/*
 * Predicates over reader stream values: b compares two page stats by their first label, and test
 * checks a Result or a PageStatsData for the fields a step needs, with the check chosen by index.
 */
package app.reader

import app.downloads.Result
import io.reactivex.rxjava3.functions.Predicate

class PageStateMatcher(val index: Int) : Predicate<Any>, Qb.c<PageStatsData?, PageStatsData?> {

    /**
     * Both arguments must be non-null, or NullPointerException is thrown.
     */
    override fun b(first: PageStatsData?, second: PageStatsData?): Boolean =
        first!!.firstLabelOrEmpty == second!!.firstLabelOrEmpty

    /**
     * Indexes 0, 3, 4 and any other unknown index all use the Result check, so SETTINGS_PRESENT
     * and PROGRESS_PRESENT behave like VALUE_PRESENT; a value of another type throws
     * ClassCastException.
     */
    override fun test(value: Any): Boolean = when (index) {
        0 -> (value as Result<*>).value != null
        1 -> { val stats = value as PageStatsData
               stats.locatorData != null && stats.wordCount != null && stats.sectionIndex != null }
        2 -> (value as PageStatsData).locatorData != null
        else -> (value as Result<*>).value != null
    }

    companion object {
        @JvmField val VALUE_PRESENT = PageStateMatcher(0)
        @JvmField val ALL_FIELDS_PRESENT = PageStateMatcher(1)
        @JvmField val STATE_PRESENT = PageStateMatcher(2)
        @JvmField val SETTINGS_PRESENT = PageStateMatcher(3)
        @JvmField val PROGRESS_PRESENT = PageStateMatcher(4)
    }
}
