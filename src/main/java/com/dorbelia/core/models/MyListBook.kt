/*
 * A PreviewBook that also carries the moment it was added, a title and an author list, convertible
 * both to and from a string-keyed map and to and from an Android Parcel. The map path reuses
 * PreviewBook's own toMap and fromMap for the shared fields, then adds or reads the added
 * timestamp, title and authors. The Parcel path writes fields in a fixed order that Creator reads
 * back in exactly that order, so the two must change together.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import org.joda.time.Instant
import app.time.toJodaInstant

class MyListBook(
    override val id: String,
    override val materialId: String,
    override val type: BookType,
    override val wordCount: Long,
    override val durationSeconds: Double?,
    override val lix: Long,
    val added: Instant,
    override val title: String,
    override val author: List<String> = listOf()
) : PreviewBook(id, materialId, type, wordCount, author, durationSeconds = durationSeconds, lix = lix) {

    companion object : Mapper {
        const val ADDED = "added"
        const val TITLE = "title"

        @JvmField
        val CREATOR: Parcelable.Creator<MyListBook> = Creator()

        /**
         * A getter, so each access builds a fresh instance with empty ids, Unknown type, zero
         * counts and added set to the current moment.
         */
        val placeholder: MyListBook
            get() = MyListBook(
                id = "",
                materialId = "",
                type = BookType.Unknown,
                wordCount = 0L,
                durationSeconds = null,
                lix = 0L,
                added = Instant(),
                title = ""
            )

        /**
         * The cast throws ClassCastException for any other Mappable; added is stored as a Firebase
         * Timestamp built from its Date.
         */
        override fun toMap(obj: Mappable): Map<String, Any?> {
            val book = obj as MyListBook
            var map: Map<String, Any?> = PreviewBook.toMap(book)
                .plus(
                    ADDED to Timestamp(book.added.toDate())
                )
                .plus(TITLE to book.title)
            // An empty author list writes no "author" entry, which fromMap reads back as an empty
            // list, so the round trip still yields an empty list.
            if (book.author.isNotEmpty()) {
                map = map.plus("author" to book.author)
            }
            return map
        }

        /**
         * The id comes from key, not from the parsed PreviewBook; a missing or non-Timestamp added
         * falls back to Instant.EPOCH, and a missing title falls back to "".
         */
        override fun fromMap(data: Map<String, Any?>, key: String): MyListBook {
            val previewBook = PreviewBook.fromMap(data, key)

            val timestampAdded = data[ADDED] as? Timestamp
            val added = timestampAdded?.toJodaInstant() ?: Instant.EPOCH

            val title = data[TITLE] as? String ?: ""
            // The cast to List<String> is unchecked, so element types are not verified here.
            val author = data["author"] as? List<String> ?: emptyList()

            return MyListBook(
                id = key,
                materialId = previewBook.materialId,
                type = previewBook.type,
                wordCount = previewBook.wordCount,
                durationSeconds = previewBook.durationSeconds,
                lix = previewBook.lix,
                added = added,
                title = title,
                author = author
            )
        }
    }

    /**
     * Only id is compared; every other field is ignored.
     */
    fun equals(other: MyListBook): Boolean {
        return id == other.id
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here must match the order of reads in Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(materialId)
        parcel.writeString(type.name)
        parcel.writeLong(wordCount)
        // A 0/1 marker tells whether a duration follows
        val durationSeconds = this.durationSeconds
        if (durationSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(durationSeconds)
        }
        parcel.writeLong(lix)
        // Joda's Instant.toString gives an ISO-8601 string that Instant.parse reads back.
        parcel.writeString(added.toString())
        parcel.writeString(title)
        parcel.writeStringList(author)
    }

    class Creator : Parcelable.Creator<MyListBook> {
        /**
         * Each !! throws if the matching slot held null, and BookType.valueOf throws on a name
         * that is not a constant.
         */
        override fun createFromParcel(parcel: Parcel) = MyListBook(
            id = parcel.readString()!!,
            materialId = parcel.readString()!!,
            type = BookType.valueOf(parcel.readString()!!),
            wordCount = parcel.readLong(),
            durationSeconds = if (parcel.readInt() == 0) null else parcel.readDouble(),
            lix = parcel.readLong(),
            added = Instant.parse(parcel.readString()),
            title = parcel.readString()!!,
            author = parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<MyListBook?> = arrayOfNulls(size)
    }
}
