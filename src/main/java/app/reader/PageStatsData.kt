package app.reader

import locator.SimpleLocatorData

/**
 * All fields are nullable, so any page measure may be missing.
 */
data class PageStatsData(val locatorData: SimpleLocatorData?, val wordCount: Int?, val sectionIndex: Int?, val pageCount: Int?) {
    /** The page's first selector (its CFI), or "" when the page has no locator or selectors. */
    val firstLabelOrEmpty: String get() = locatorData?.selectors?.firstOrNull() ?: ""

}
