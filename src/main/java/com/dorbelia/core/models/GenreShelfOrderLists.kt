package com.dorbelia.core.models

import android.os.Parcelable
import app.coroutines.NotImplementedException
import kotlinx.parcelize.Parcelize

/**
 * A class that holds the orders of [GenreShelf]'s
 * @param defaultOrderList the default shelf order
 * @param educationOrderList the shelf order for education
 * @param libraryOrderList the shelf order for libraries
 */
@Parcelize
class GenreShelfOrderLists(
    override val id: String,
    val defaultOrderList: List<String>,
    val educationOrderList: List<String>,
    val libraryOrderList: List<String>
) : Parcelable, Mappable {

    companion object : Mapper {
        // Keys of the properties in the data map
        const val DEFAULT = "default"
        /**
         * The map keys differ from the property names: "library" fills libraryOrderList and
         * "education" fills educationOrderList.
         */
        const val LIBRARY = "library"
        const val EDUCATION = "education"


        override fun toMap(obj: Mappable): Map<String, Any> {
            throw NotImplementedException()
        }

        /**
         * Each list defaults to empty when its key is missing or holds a non-list value. Because
         * the casts are unchecked, non-string elements pass through unnoticed.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): GenreShelfOrderLists {
            return GenreShelfOrderLists(
                key,
                data[DEFAULT] as? List<String> ?: listOf(),
                data[EDUCATION] as? List<String> ?: listOf(),
                data[LIBRARY] as? List<String> ?: listOf()
            )
        }

    }
}
