/*
 * Marks a place in an EPUB by CFI, section index and page within that section.
 */
package com.dorbelia.core.models

data class EpubLocation(
    val cfi: String,
    val sectionIndex: Int,
    val pageInSection: Int,
)
