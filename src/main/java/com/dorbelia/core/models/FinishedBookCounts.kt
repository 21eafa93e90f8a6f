/*
 * Counts finished books per format, adds counts field by field, and reads them from a map keyed by
 * BookType type strings.
 */
package com.dorbelia.core.models

import app.downloads.toInt

data class FinishedBookCounts(
    val ebook: Int = 0,
    val audioBook: Int = 0,
    val evmeRia: Int = 0
) {
    /**
     * Computed once at construction, so for example (2,1,0) + (1,0,3) gives (3,1,3) with a total
     * of 7.
     */
    val total: Int = ebook + audioBook + evmeRia

    operator fun plus(other: FinishedBookCounts) =
        FinishedBookCounts(ebook + other.ebook, audioBook + other.audioBook, evmeRia + other.evmeRia)

    companion object {
        // Where toInt yields null, that format counts as 0.
        fun fromMap(data: Map<String, Any>) = FinishedBookCounts(
            audioBook = (data[BookType.Audiobook.type].toInt()) ?: 0,
            ebook = (data[BookType.Ebook.type].toInt()) ?: 0,
            evmeRia = (data[BookType.EvmeRia.type].toInt()) ?: 0
            )
    }
}
