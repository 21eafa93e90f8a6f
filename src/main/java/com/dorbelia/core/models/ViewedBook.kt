/*
 * ViewedBook records one viewed book and converts itself to and from a string-keyed map through
 * its companion Mapper. The map does not hold the id: toMap leaves it out, and fromMap takes it
 * from the separate key argument. toPreviewBook turns the record into a PreviewBook and puts 0 in
 * place of a missing lix or word count.
 */
package com.dorbelia.core.models

import app.downloads.toDouble
import app.downloads.toLong

class ViewedBook(
override val id: String,
val isbn: String,
val coverUrl: String? = null,
val wordCount: Long?,
val durationSeconds: Double?,
val bookType: BookType,
val lix: Long?,
val timestamp: Long
) : Mappable {

    /**
     * This overloads equals rather than overriding it, so it is chosen only for an argument typed
     * as ViewedBook, and it compares ids alone.
     */
    fun equals(other: ViewedBook) = this.id == other.id

    fun toPreviewBook() = PreviewBook(
        id = id,
        materialId = isbn,
        durationSeconds = durationSeconds,
        lix = lix ?: 0,
        type = bookType,
        wordCount = wordCount ?: 0
    )

    companion object : Mapper {

        const val ISBN = "isbn"
        const val COVER_URL = "cover_url"
        const val WORD_COUNT = "word_count"
        const val DURATION_SECONDS = "duration_seconds"
        const val LIX = "lix"
        const val TIMESTAMP = "timestamp"
        const val MATERIAL_TYPE = "book_type"

        override fun toMap(obj: Mappable): Map<String, Any?> {
            // The cast throws ClassCastException if the mapper is handed any other Mappable.
            obj as ViewedBook
            return mapOf(
                ISBN to obj.isbn,
                WORD_COUNT to obj.wordCount,
                DURATION_SECONDS to obj.durationSeconds,
                MATERIAL_TYPE to obj.bookType.type,
                LIX to obj.lix,
                TIMESTAMP to obj.timestamp
            )
        }

        // Fallbacks: an isbn that is missing or not a String gives "", a missing or non-String
        // type gives BookType.Unknown, and a timestamp that converts to null gives 0L.
        override fun fromMap(data: Map<String, Any?>, key: String) =
            ViewedBook(
                id = key,
                isbn = data[ISBN] as? String ?: "",
                coverUrl = data[COVER_URL] as? String,
                wordCount = data[WORD_COUNT].toLong(),
                durationSeconds = data[DURATION_SECONDS].toDouble(),
                bookType = (data[MATERIAL_TYPE] as? String)?.let { BookType.from(it) } ?: BookType.Unknown,
                lix = data[LIX].toLong(),
                timestamp = data[TIMESTAMP].toLong() ?: 0L
            )
    }
}
