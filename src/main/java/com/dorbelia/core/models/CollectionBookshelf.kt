package com.dorbelia.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This is a sub-class of [BookshelfBase] for books being shelved via a list of supplied
 * collection ids. The [BookshelfType] of this class is [BookshelfType.Collection].
 *
 * @property collectionIds list of collection ids for getting books on this shelf.
 *
 * @constructor See [BookshelfBase].
 */
@Parcelize
class CollectionBookshelf(
    override val id: String,
    override val title: String,
    val collectionIds: List<String>,
) : BookshelfBase(id, BookshelfType.Collection, title), Parcelable {

    companion object {
        const val COLLECTION_IDS = "collections"

        /**
         * Only the title is taken from the base parse; the type is forced to Collection whatever
         * the data says.
         */
        fun fromMap(
            data: Map<String, Any>,
            key: String,
        ) = CollectionBookshelf(
            key,
            BookshelfBase.fromMap(data, key).title, // Base
            (data[COLLECTION_IDS] as? List<String>) ?: emptyList(),
        )
    }
}
