/*
 * Builds a collection record from a raw map, using the map key as its id.
 */
package com.dorbelia.core.models

class MaterialCollection(
    val id: String,
    val title: String,
    val posterImage: String,
) {
    companion object {
        const val POSTER_IMAGE = "poster_image"
        const val TITLE = "collection_title"

        /**
         * Missing or wrongly typed fields become empty strings; posterImage keeps only the isbn
         * string inside the nested poster_image map, so {poster_image: {isbn: "x"}} yields "x".
         */
        fun fromMap(data: Map<String, Any>, key: String): MaterialCollection {
            val posterImage = data[POSTER_IMAGE] as? Map<String, Any>
            val isbn = posterImage?.get("isbn") as? String
            val title = data[TITLE] as? String

            return MaterialCollection(
                id = key,
                title = title ?: "",
                posterImage = isbn ?: ""
            )
        }
    }
}
