/*
 * Holds one search hit: a location string, excerpt text and section index.
 */
package com.dorbelia.core.models

data class BookSearchResult(
    val cfi: String,
    val excerpt: String,
    val sectionIndex: Int,
)
