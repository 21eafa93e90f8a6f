/*
 * Holds a parcelable shelf identity and builds it from a keyed map, where the key becomes the id,
 * a missing title becomes empty and an unknown type becomes Standard.
 */
package com.dorbelia.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class BookshelfBase(
    override val id: String,
    override val bookShelfType: BookshelfType,
    override val title: String,
) : IBookShelfBase, Parcelable {

    companion object {
        const val TYPE = "type"
        const val TITLE = "title"

        fun fromMap(data: Map<String, Any?>, key: String) = BookshelfBase(
            key,
            BookshelfType.from(data[TYPE] as? String),
            (data[TITLE] as? String) ?: "",
        )
    }

}
