package com.dorbelia.core.models

import app.coroutines.NotImplementedException
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.random.Random

/**
 * A genre shelf described by Thema codes.
 * @param id the ID of this shelf
 * @param translationKey the key used to translate titles of this shelf
 * @param order the order this shelf is displayed in
 * @param appSearchQuery the query string used for the search that fills the shelf
 * @param fallbackTitle the fallback title of this shelf
 * @param titles the titles of this shelf
 * @param themaCodes the Thema codes of this shelf
 */
@Parcelize
open class GenreShelf(
    override val id: String,
    open val translationKey: String,
    open val order: Long,
    open val appSearchQuery: String,
    open val fallbackTitle: String,
    open val titles: Map<String, String>,
    open val themaCodes: List<String>
) : BookshelfBase(id, BookshelfType.Genre, ""), Parcelable, Mappable {

    companion object : Mapper {
        // Keys of the properties in the data map
        const val TRANSLATION_KEY = "translation_key"
        const val ORDER = "order"
        const val APP_SEARCH_QUERY = "app_search_query"
        const val FALLBACK_TITLE = "fallback_title"
        const val TITLES = "titles"
        const val THEMA_KEYS = "thema_codes"
        /**
         * The genre_keys list is read only when thema_codes is missing or is not a list.
         */
        const val GENRE_KEYS = "genre_keys"


        override fun toMap(obj: Mappable): Map<String, Any> {
            throw NotImplementedException()
        }

        /**
         * Translation key and fallback title are required: the hard casts throw if either is
         * missing or not a string. Every other field falls back to a default value.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): GenreShelf {
            return GenreShelf(
                key,
                data[TRANSLATION_KEY] as String,
                // A missing or unreadable order is replaced by a random one
                when (val order = data[ORDER]) {
                    is Int -> order.toLong()
                    is Long -> order
                    is Double -> order.toLong()
                    is Float -> order.toLong()
                    is String -> order.toLongOrNull()
                    else -> null
                } ?: Random.nextLong(),
                data[APP_SEARCH_QUERY] as? String ?: "",
                data[FALLBACK_TITLE] as String,
                data[TITLES] as? Map<String, String> ?: mapOf(),
                data[THEMA_KEYS] as? List<String> ?: data[GENRE_KEYS] as? List<String> ?: listOf()
            )
        }
    }
}
