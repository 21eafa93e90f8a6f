/*
 * Holds reading progress for one material as a fraction and converts it to and from a string-keyed
 * map.
 */
package com.dorbelia.core.models

import app.downloads.toDouble

open class BaseBookProgress(
    open val id: String,
    open val materialId: String,
    open val progress: Double,
    open val type: BookType = BookType.Ebook
) {
    companion object {
        const val MATERIAL_ID = "material_id"
        const val PROGRESS = "progress"
        const val TYPE = "type"

        /**
         * A null map gives an empty materialId, progress 0.0 and type Unknown, not the
         * constructor's Ebook default.
         */
        fun fromMap(data: Map<String, Any?>?, id: String = ""): BaseBookProgress {
            val materialId: String = (data?.get(MATERIAL_ID) as? String) ?: ""
            // Progress is clamped to the range 0 to 1, so 1.4 becomes 1.0, -0.2 becomes 0.0, and a
            // missing value gives 0.0.
            val progress: Double = (data?.get(PROGRESS).toDouble())?.coerceIn(0.0, 1.0) ?: 0.0
            val type = (data?.get(TYPE) as? String)?.let { BookType.from(it) } ?: BookType.Unknown

            return BaseBookProgress(id, materialId, progress, type)
        }
    }

    open val map: Map<String, Any?>
        get() =
        mapOf(
            MATERIAL_ID to materialId,
            PROGRESS to progress,
            TYPE to type.type
        )
}
