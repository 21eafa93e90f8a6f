/*
 * Immutable value holding CFI bounds, word counts, section position and progress for one page
 * change.
 */
package com.dorbelia.core.models

data class ReaderPageChange(
    val startCfi: String,
    val endCfi: String,
    val sectionToCurrentPageWordCount: Int,
    val currentPageWordCount: Int,
    val sectionIndex: Int,
    val sectionHref: String,
    val progressInSection: Double,
    val pageCount: Int,
)
