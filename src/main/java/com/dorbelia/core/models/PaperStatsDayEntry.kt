/*
 * Reading totals read from an optional map that uses the PaperStats key names, with the counts
 * defaulting to zero.
 */
package com.dorbelia.core.models

import app.downloads.toInt

data class PaperStatsDayEntry(
    val pagesRead: Int = 0,
    val secondsRead: Int = 0,
    val endPage: Int? = null
) {
    companion object {
        /**
         * A null map, or a value converted to null, gives 0 for pagesRead and secondsRead but
         * leaves endPage null.
         */
        fun fromMap(data: Map<String, Any?>?): PaperStatsDayEntry {
            return PaperStatsDayEntry(
                pagesRead = data?.get(PaperStats.PAGES_READ).toInt() ?: 0,
                secondsRead = data?.get(PaperStats.SECONDS_READ).toInt() ?: 0,
                endPage = data?.get(PaperStats.END_PAGE).toInt()
            )
        }
    }
}
