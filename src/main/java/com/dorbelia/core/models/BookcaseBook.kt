/*
 * Holds a book entry's ids, type, added timestamp, title and size figures, and converts it two
 * ways: to and from an Android Parcel, and to and from a string-keyed map whose keys are the
 * companion constants. The parcel stores the enum by its name (e.g. "EvmeRia"), while the map
 * stores BookType.type (e.g. "paper_book"), so the two forms are not interchangeable. The map
 * leaves out id, and fromMap takes it from its key argument instead.
 */
package com.dorbelia.core.models

import com.google.firebase.Timestamp
import app.downloads.toDouble
import app.downloads.toInt
import android.os.Parcel
import android.os.Parcelable

class BookcaseBook(
    override val id: String,
    override val materialId: String,
    override val type: BookType,
    val added: Timestamp,
    val title: String,
    val lix: Int?,
    val wordCount: Int,
    val duration: Double,
) : IBookIsbnAndType, Parcelable, Mappable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the argument order in CREATOR.createFromParcel, because reading
     * out of order would mix up the strings and ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(materialId)
        parcel.writeString(type.name)
        parcel.writeParcelable(added, flags)
        parcel.writeString(title)

        // Presence marker, followed by the value when lix is set
        if (lix != null) {
            parcel.writeInt(1)
            parcel.writeInt(lix)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(wordCount)
        parcel.writeDouble(duration)
    }


    companion object : Mapper {
        const val MATERIAL_ID = "material_id"
        const val BOOK_TYPE = "material_type"
        const val ADDED = "added"
        const val TITLE = "title"
        const val LIX = "lix"
        const val WORD_COUNT = "word_count"
        const val DURATION = "duration_seconds"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BookcaseBook> {
            override fun createFromParcel(parcel: Parcel): BookcaseBook {
                // Reads fields in the order writeToParcel wrote them. For lix, a leading 0 yields
                // null, and any other int means the next int is the value, so ints 1 then 42 give
                // a lix of 42.
                return BookcaseBook(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    BookType.valueOf(parcel.readString()!!),
                    parcel.readParcelable(BookcaseBook::class.java.classLoader)!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<BookcaseBook?> {
                return arrayOfNulls(size)
            }
        }

        override fun toMap(obj: Mappable): Map<String, Any?> {
            // Throws ClassCastException when obj is not a BookcaseBook.
            obj as BookcaseBook
            return mapOf(
                BOOK_TYPE to obj.type.type,
                ADDED to obj.added,
                TITLE to obj.title,
                LIX to obj.lix,
                WORD_COUNT to obj.wordCount,
                DURATION to obj.duration,
                MATERIAL_ID to obj.materialId,
            )
        }

        override fun fromMap(data: Map<String, Any?>, key: String): BookcaseBook {
            val id = data[MATERIAL_ID] as? String ?: ""
            // An absent type gives "", which matches no entry and so yields Unknown.
            val type = BookType.from(data[BOOK_TYPE] as? String ?: "")
            // Unlike the other fields, this one has no fallback: a missing or non-Timestamp value
            // throws.
            val added = data[ADDED] as Timestamp
            val title = data[TITLE] as? String ?: ""
            // There is no default here, so lix stays null when the conversion yields null.
            val lix = data[LIX].toInt()
            val wordCount = data[WORD_COUNT].toInt() ?: 0
            val duration = data[DURATION].toDouble() ?: 0.0

            return BookcaseBook(
                key,
                id,
                type,
                added,
                title,
                lix,
                wordCount,
                duration,
            )
        }
    }

}
