/*
 * Represents one book found by a lookup. Converts it into the maps used to start a checkout and
 * record history, back from a stored map, and across Android parcels. fromMap normalises loose
 * input: the id falls back to the isbn, authors come from the creators key, and the type string is
 * mapped to a BookType. toNewEvmeRiaHistoryData reuses toNewEvmeRiaCheckoutData and wraps its
 * result, so both share one inner shape. writeToParcel and CREATOR must keep the same field order.
 */
package com.dorbelia.core.models

import app.downloads.toInt

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

class EvmeRiaSearchResult(
    override val id: String,
    val author: List<String>,
    val coverUrl: String?,
    val description: String,
    val isbn: String,
    val totalPageCount: Int?,
    val title: String,
    val type: BookType,
    val publisher: String?
) : Mappable, Parcelable {
    companion object : Mapper {
        /**
         * Map keys, which EvmeRiaCheckout also uses for its history payload.
         */
        const val ISBN = "isbn"
        const val AUTHOR = "author"
        const val DESCRIPTION = "description"
        const val TOTAL_PAGE_COUNT = "total_page_count"
        const val TITLE = "title"
        const val COVER_URL = "cover_url"
        const val TYPE = "type"
        const val CREATORS = "creators"
        const val PUBLISHER = "publisher"

        override fun toMap(obj: Mappable): Map<String, Any?> {
            throw NotImplementedError()
        }

        /**
         * Builds the flat checkout map, in which isbn is always present, even when empty. A
         * non-null pageCount overrides the result's own count: totalPageCount 200 with pageCount
         * 250 stores 250, totalPageCount 200 with pageCount null stores 200, and both null leave
         * the key out.
         */
        fun toNewEvmeRiaCheckoutData(sr: EvmeRiaSearchResult, pageCount: Int? = null) : Map<String, Any?> {
            var data = mutableMapOf<String, Any?>(
                ISBN to sr.isbn,
                DESCRIPTION to sr.description,
                AUTHOR to sr.author,
                TITLE to sr.title
            )
            sr.totalPageCount?.let { pageCount ->
                data[TOTAL_PAGE_COUNT] = pageCount
            }
            pageCount?.let { pageCount ->
                data[TOTAL_PAGE_COUNT] = pageCount
            }
            // Publisher is added only when it is known.
            sr.publisher?.let { publisher ->
                data[PUBLISHER] = publisher
            }
            return data
        }

        /**
         * Wraps the checkout map under CHECKOUT_DATA and adds the id under the literal
         * "checkoutId", the same string as EvmeRiaCheckout.CHECKOUT_ID. No pageCount is passed on,
         * so only the result's own count can appear.
         */
        fun toNewEvmeRiaHistoryData(sr: EvmeRiaSearchResult, checkoutId: String? = null) : Map<String, Any?> {
            val data = toNewEvmeRiaCheckoutData(sr)

            return mutableMapOf<String, Any?>(
                EvmeRiaCheckout.CHECKOUT_DATA to data
            ).apply {
                checkoutId?.let {
                    this["checkoutId"] = it
                }
            }
        }

        override fun fromMap(data: Map<String, Any?>, key: String): EvmeRiaSearchResult {
            // A missing or non-string isbn becomes empty.
            val isbn = data[ISBN] as? String ?: ""

            // The id falls back to the isbn when key is empty, e.g. key "" with isbn "123" gives
            // id "123".
            return EvmeRiaSearchResult(
	            id = if (key.isNotEmpty()) key else isbn,
                try {
                    // Authors are read from the creators key, not author. A missing or non-list
                    // value throws here and is replaced by a single empty name.
                    data[CREATORS] as List<String>
                } catch (_: Throwable) {
                    listOf("")
                },
                data[COVER_URL] as? String,
                data[DESCRIPTION] as? String ?: "",
                isbn,
                data[TOTAL_PAGE_COUNT].toInt(),
                data[TITLE] as? String ?: "",
                (data[TYPE] as? String)?.let { rawType ->
                    when (rawType.lowercase()) {
                        "book", "bog" -> {
                            // The match ignores case, so "Bog" and "BOOK" both map here.
                            BookType.EvmeRia
                        }
                        "ebog" -> {
                            BookType.Ebook
                        }
                        else -> {
                            // Any other string is looked up in BookType after lowercasing. Unknown
                            // strings, and a missing or non-string type, give BookType.Unknown.
                            BookType.from(rawType.lowercase(Locale.ROOT)) ?: BookType.Unknown
                        }
                    }
                } ?: BookType.Unknown,
                data[PUBLISHER] as? String
            )
        }


        @JvmField
        val CREATOR = object : Parcelable.Creator<EvmeRiaSearchResult> {
            // Reads in writeToParcel's order; coverUrl and publisher may be null, while the other
            // strings are required.
            override fun createFromParcel(parcel: Parcel): EvmeRiaSearchResult {
                val id = parcel.readString()!!
                val author = parcel.createStringArrayList()!!
                val coverUrl = parcel.readString()
                val description = parcel.readString()!!
                val isbn = parcel.readString()!!
                // Flag then value, as written by writeToParcel, where 0 means no count.
                val pageCount = if (parcel.readInt() == 0) null else parcel.readInt()
                val title = parcel.readString()!!
                val type = BookType.valueOf(parcel.readString()!!)
                val publisher = parcel.readString()

                return EvmeRiaSearchResult(
                    id,
                    author,
                    coverUrl,
                    description,
                    isbn,
                    pageCount,
                    title,
                    type,
                    publisher
                )
            }

            override fun newArray(size: Int): Array<EvmeRiaSearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Computed once at construction from type.
     */
    val isEvmeRia = type == BookType.EvmeRia

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringList(author)
        dest.writeString(coverUrl)
        dest.writeString(description)
        dest.writeString(isbn)
        // The presence flag goes before the count, so a null count and 0 pages stay distinct.
        if (totalPageCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalPageCount)
        }
        dest.writeString(title)
        dest.writeString(type.name)
        dest.writeString(publisher)
    }
}
