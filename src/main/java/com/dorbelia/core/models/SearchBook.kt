/*
 * Builds a search-result book from a JSON object or from a key-value map, and writes it to and
 * reads it from an Android Parcel by hand. fromJSON takes the shared fields from
 * BaseBook.fromJSON. fromMap takes them from PreviewBook.fromMap. Both then read the author,
 * publish date, title and score themselves. writeToParcel and Creator.createFromParcel must handle
 * the same fields in the same order, because a Parcel is read back strictly in the order it was
 * written.
 */
package com.dorbelia.core.models

import app.coroutines.NotImplementedException
import app.downloads.toDouble
import android.os.Parcel
import android.os.Parcelable
import app.json.toStringList
import app.json.valueOrNull
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SearchBook(
    override val id: String,
    override val materialId: String,
    override val type: BookType,
    override val wordCount: Long,
    val durationSeconds: Double?,
    override val lix: Long,
    override val author: List<String>,
    val publishDate: String?,
    override val title: String,
    val score: Double?
) : BaseBook(
    id, author, materialId, title, type, lix, null, wordCount, ""
) {

    /**
     * fromMap is the only working mapping here. toMap always throws NotImplementedException, so a
     * SearchBook cannot be turned back into a map.
     */
    companion object : Mapper {

        /**
         * These keys are used only by fromMap. fromJSON reads the same fields by literal names.
         */
        const val TITLE = "title"
        const val AUTHOR = "author"
        const val PUBLISH_DATE = "publish_date"
        const val SCORE = "score"

        @JvmField
        val CREATOR: Parcelable.Creator<SearchBook> = Creator()

        @Throws(JSONException::class)
        fun fromJSON(data: JSONObject): SearchBook {
            // The isbn field must be a non-null string, although the id is taken from the base book
            data.valueOrNull("isbn") as String
            // The id, material id, type, word count and lix come from this base book. Duration,
            // author, publish date, title and score are read from the same object below.
            val book = BaseBook.fromJSON(data)
            // If author is JSON null, it becomes an empty list. If title is missing or not a
            // string, the cast fails and the whole parse fails.
            return SearchBook(
                id = book.id,
                materialId = book.materialId,
                type = book.type,
                wordCount = book.wordCount,
                durationSeconds = data.valueOrNull("duration_seconds").toDouble(),
                lix = book.lix,
                author = if (data.isNull("author")) emptyList() else (data["author"] as JSONArray).toStringList(),
                publishDate = data.valueOrNull("publish_date") as String?,
                title = data.valueOrNull("title") as String,
                score = data.valueOrNull("score").toDouble(),
            )
        }

        override fun fromMap(data: Map<String, Any?>, key: String): SearchBook {
            // The result of PreviewBook.fromMap provides the shared fields, including
            // durationSeconds. The author cast runs inside runCatching, so a missing or null
            // author gives listOf("") instead of an error.
            return PreviewBook.fromMap(data, key).run {
                SearchBook(
                    id = id,
                    materialId = materialId,
                    type = type,
                    wordCount = wordCount,
                    durationSeconds = durationSeconds,
                    lix = lix,
                    author = runCatching { data[AUTHOR] as List<String> }.getOrDefault(listOf("")),
                    publishDate = data[PUBLISH_DATE] as String?,
                    title = data[TITLE] as String,
                    score = data[SCORE].toDouble()
                )
            }
        }

        override fun toMap(obj: Mappable): Map<String, Any> = throw NotImplementedException()

    }

    class Creator : Parcelable.Creator<SearchBook> {

        /**
         * Each field is read in the order writeToParcel writes it. Before each nullable double
         * comes an int flag: 0 means null, and any other value means a double follows. publishDate
         * is the only string that may come back as null.
         */
        override fun createFromParcel(parcel: Parcel): SearchBook {
            return SearchBook(
                id = parcel.readString()!!,
                materialId = parcel.readString()!!,
                type = BookType.valueOf(parcel.readString()!!),
                wordCount = parcel.readLong(),
                durationSeconds = if (parcel.readInt() == 0) null else parcel.readDouble(),
                lix = parcel.readLong(),
                author = parcel.createStringArrayList()!!,
                publishDate = parcel.readString(),
                title = parcel.readString()!!,
                score = if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<SearchBook?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Each nullable double is written as a flag and then the value. For example, a null score
     * writes only 0, while a score of 4.2 writes 1 and then 4.2. Changing this order would break
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(materialId)
        dest.writeString(type.name)
        dest.writeLong(wordCount)
        durationSeconds.also { it ->
            dest.writeInt(if (it == null) 0 else 1)
            if (it != null) {
                dest.writeDouble(it)
            }
        }
        dest.writeLong(lix)
        // The author list is written as a string list so that createStringArrayList can read it
        // back in the same position.
        dest.writeStringList(author)
        dest.writeString(publishDate)
        dest.writeString(title)
        score.also { it ->
            dest.writeInt(if (it == null) 0 else 1)
            if (it != null) {
                dest.writeDouble(it)
            }
        }
    }


}
