/*
 * Models a book's catalogue data and converts it between three forms: a JSON object through
 * fromJSON, a string-keyed map through the Mapper companion's fromMap and toMap, and an Android
 * Parcel through writeToParcel and CREATOR. The readers fill most missing or mistyped fields with
 * defaults such as an empty string, BookType.Unknown, a lix of 0 or a word count of 100_000. The
 * parcel is the only form that both writes and reads relationships, and its reader must follow the
 * writer's field order exactly.
 */
package com.dorbelia.core.models

import app.downloads.toLong
import app.json.toStringList
import app.json.valueOrNull

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class BaseBook(
    override val id: String,
    override val author: List<String>,
    override val materialId: String,
    override val title: String,
    override val type: BookType,
    override val lix: Long,
    override val description: String?,
    override val wordCount: Long,
    override val publisher: String,
    override val relationships: List<BookRelationship> = emptyList()
) : Parcelable, IBaseBook {
    companion object : Mapper {
        const val AUTHOR = "author"
        const val ISBN = "isbn"
        const val MATERIAL_ID = "material_id"
        const val MATERIAL_TYPE = "material_type"
        const val TITLE = "title"
        const val MATERIAL_TTILE = "material_title"
        const val LIX = "lix"
        const val DESCRIPTION = "description"
        const val WORD_COUNT = "word_count"
        const val PUBLISHER = "publisher"
        const val RELATIONSHIPS = "relationships"

        @Throws(JSONException::class)
        fun fromJSON(data: JSONObject): BaseBook {
            // fromJSON fills both id and materialId from the isbn field, and either becomes an
            // empty string when that field is absent or not a string.
            val id = data.valueOrNull(ISBN) as? String ?: ""
            // A null or missing author gives an empty list; any other value must be a JSONArray,
            // or the cast throws.
            val author = if (data.isNull(AUTHOR)) listOf<String>() else (data.get(AUTHOR) as JSONArray).toStringList()
            val materialId = data.valueOrNull(ISBN) as? String ?: ""
            // Title is the one required field here: data.get throws JSONException if it is
            // missing, and the cast throws if it is not a string.
            val title = data.get(TITLE) as String
            val type = (data.valueOrNull(MATERIAL_TYPE) as? String)
                ?.let { BookType.from(it) }
                ?: BookType.Unknown
            val lix = data.valueOrNull(LIX).toLong() ?: 0L
            val description = data.valueOrNull(DESCRIPTION)?.toString()
            // Relationships are not read from JSON, so the constructor default of an empty list
            // applies.
            val wordCount = data.valueOrNull(WORD_COUNT).toLong() ?: 100_000L
            val publisher = data.valueOrNull(PUBLISHER) as? String ?: ""

            return BaseBook(
                id,
                author,
                materialId,
                title,
                type,
                lix,
                description,
                wordCount,
                publisher
            )
        }

        /**
         * Writes materialId under the isbn key and leaves out id, lix and relationships, so
         * reading the map back through fromMap gives lix 0, no relationships and an id taken from
         * the key argument.
         */
        override fun toMap(obj: Mappable): Map<String, Any?> {
            val book = obj as BaseBook
            return mapOf(
                AUTHOR to book.author,
                ISBN to book.materialId,
                MATERIAL_TYPE to book.type.type,
                TITLE to book.title,
                DESCRIPTION to book.description,
                WORD_COUNT to book.wordCount,
                PUBLISHER to book.publisher
            )
        }

        override fun fromMap(data: Map<String, Any?>, key: String): BaseBook {
            // The unchecked cast does not inspect the elements, but a missing or null author
            // throws and is caught, giving a one-element list holding an empty string rather than
            // an empty list.
            val author = try {
                @Suppress("UNCHECKED_CAST")
                data[AUTHOR] as List<String>
            } catch (_: Throwable) {
                listOf("")
            }
            // The isbn key takes precedence, with material_id as the fallback, so maps in either
            // shape can be read.
            val materialId = data[ISBN] as? String
                ?: (data[MATERIAL_ID] as? String)
                ?: ""


            val title = data[TITLE] as? String
                ?: (data[MATERIAL_TTILE] as? String)
                ?: ""

            val type = (data[MATERIAL_TYPE] as? String)
                ?.let { BookType.from(it) }
                ?: BookType.Unknown

            // Accepts any numeric type or a numeric string, truncating decimals: 12.9 gives 12,
            // "12" gives 12, and "abc" or a missing value gives 0.
            val lix = when (val value = data[LIX]) {
                is Int -> value.toLong()
                is Long -> value
                is Double -> value.toLong()
                is Float -> value.toLong()
                is String -> value.toLongOrNull()
                else -> null
            } ?: 0L

            val description = data[DESCRIPTION]?.toString()
            // Only a Long is accepted here, so an Int such as 5000 falls back to 100_000.
            val wordCount = (data[WORD_COUNT] as? Long) ?: 100_000L
            val publisher = (data[PUBLISHER] as? String) ?: ""

            // Each relationship map defaults a missing kind or material_id to an empty string and
            // a missing type to Unknown; a missing or non-list value gives an empty list.
            @Suppress("UNCHECKED_CAST")
            val relationships = (data[RELATIONSHIPS] as? List<Map<String, Any?>>)?.map { rel ->
                val kind = rel["kind"] as? String ?: ""
                val materialIdRel = rel["material_id"] as? String ?: ""
                val typeRel = (rel["material_type"] as? String)
                    ?.let { BookType.from(it) }
                    ?: BookType.Unknown
                com.dorbelia.core.models.BookRelationship(
                    kind,
                    materialIdRel,
                    typeRel
                )
            } ?: emptyList()

            // The id comes from the caller's key, not from any field in the map.
            return BaseBook(
                key,
                author,
                materialId,
                title,
                type,
                lix,
                description,
                wordCount,
                publisher,
                relationships
            )
        }

        // Parcelable support
        @JvmField
        val CREATOR: Parcelable.Creator<BaseBook> = object : Parcelable.Creator<BaseBook> {
            override fun createFromParcel(src: Parcel): BaseBook {
                val id = src.readString()!!
                val author = src.createStringArrayList()!!
                val materialId = src.readString()!!
                val title = src.readString()!!
                // The type travels as its enum name, so valueOf throws if the name matches no
                // BookType constant.
                val type = BookType.valueOf(src.readString()!!)
                val lix = src.readLong()
                val description = src.readString()
                val wordCount = src.readLong()
                val publisher = src.readString()!!
                // The count written before the relationships tells the reader how many entries to
                // rebuild through BookRelationship.CREATOR.
                val relationshipCount = src.readInt()
                val relationships = mutableListOf<BookRelationship>()
                for (n in 0 until relationshipCount)
                    relationships.add(BookRelationship.CREATOR.createFromParcel(src))
                return BaseBook(
                    id,
                    author,
                    materialId,
                    title,
                    type,
                    lix,
                    description,
                    wordCount,
                    publisher,
                    relationships
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<BaseBook?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The field order must match createFromParcel exactly, because a Parcel has no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringList(author)
        dest.writeString(materialId)
        dest.writeString(title)
        dest.writeString(type.name)
        dest.writeLong(lix)
        dest.writeString(description)
        dest.writeLong(wordCount)
        dest.writeString(publisher)
        dest.writeInt(relationships.size)
        // Each relationship writes itself inline after the count, in list order.
        relationships.forEach { rel -> rel.writeToParcel(dest, flags) }
    }

    /**
     * Compares only id. As an overload rather than an override of Any.equals, it runs only when
     * called directly with a BaseBook, so == and hashed collections still use reference equality.
     */
    fun equals(other: BaseBook): Boolean =
        id == other.id
}
