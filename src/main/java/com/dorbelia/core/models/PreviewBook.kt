/*
 * Describes a book in preview form, built from a string-keyed map, a JSONObject or an Android
 * Parcel. Its companion acts as the Mapper: toMap and fromMap convert through the shared key
 * constants, and fromJSON reads the same keys from a JSONObject. CREATOR restores what
 * writeToParcel wrote, so both must list the fields in the same order, with Int flags marking
 * nullable values. The map form carries no id, author, category or genre; fromMap takes the id
 * from its key argument.
 */
package com.dorbelia.core.models

import app.json.valueOrNull

import app.downloads.toDouble
import app.downloads.toInt
import app.downloads.toLong

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONException
import org.json.JSONObject

/**
 * Passes id, materialId, type, lix and wordCount on to BaseBook by position, with empty or null
 * values for its other arguments.
 */
open class PreviewBook(
    override val id: String,
    override val materialId: String,
    override val type: BookType,
    override val wordCount: Long = 0,
    override val author: List<String> = emptyList(),
    open val durationSeconds: Double?,
    override val lix: Long = 0,
    val collectionVolumeNumber: Int? = null,
    val category: List<String>? = null,
    val genre: List<String>? = null,
) : BaseBook(
    id,
    listOf(),
    materialId,
    "",
    type,
    lix,
    null,
    wordCount,
    "",
), Mappable, Parcelable {

    /**
     * Writes fields in the order CREATOR reads them. durationSeconds and collectionVolumeNumber
     * get a 0/1 presence flag first, while category and genre rely on writeStringList's own null
     * marker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(materialId)
        // Stored by enum name, so on reading it must match a BookType constant or valueOf throws.
        writeString(type.name)
        writeLong(wordCount)
        writeStringList(author)
        // Copied to a local because an open property cannot be smart-cast to Double.
        val durationSeconds = this@PreviewBook.durationSeconds
        if (durationSeconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(durationSeconds)
        }
        writeLong(lix)
        if (collectionVolumeNumber == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(collectionVolumeNumber)
        }
        writeStringList(category)
        writeStringList(genre)
    }

    companion object : Mapper {
        const val MATERIAL_ID = "material_id"
        const val WORD_COUNT = "word_count"
        const val MATERIAL_TYPE = "material_type"
        const val DURATION_SECONDS = "duration_seconds"
        const val LIX = "lix"
        const val COLLECTION_VOLUME_NUMBER = "collection_volume_number"

        @JvmField
        val CREATOR: Parcelable.Creator<PreviewBook> = object : Parcelable.Creator<PreviewBook> {
            // author goes through !!, so a null list there throws; category and genre stay
            // nullable.
            override fun createFromParcel(source: Parcel) = PreviewBook(
                id = source.readString()!!,
                materialId = source.readString()!!,
                type = BookType.valueOf(source.readString()!!),
                wordCount = source.readLong(),
                author = source.createStringArrayList()!!,
                durationSeconds = if (source.readInt() == 0) null else source.readDouble(),
                lix = source.readLong(),
                collectionVolumeNumber = if (source.readInt() == 0) null else source.readInt(),
                category = source.createStringArrayList(),
                genre = source.createStringArrayList()
            )
            override fun newArray(size: Int): Array<PreviewBook?> = arrayOfNulls(size)
        }

        /**
         * The unchecked cast throws ClassCastException for any other Mappable. The type is written
         * as its type string, whereas parcels use the enum name.
         */
        override fun toMap(obj: Mappable): Map<String, Any?> {
            val book = obj as PreviewBook
            return mapOf(
                MATERIAL_ID to book.materialId,
                WORD_COUNT to book.wordCount,
                DURATION_SECONDS to book.durationSeconds,
                MATERIAL_TYPE to book.type.type,
                LIX to book.lix,
                COLLECTION_VOLUME_NUMBER to book.collectionVolumeNumber
            )
        }

        /**
         * Missing or wrongly typed fields fall back: materialId to an empty string, type to
         * BookType.Unknown, and wordCount and lix to 0.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): PreviewBook {
            return PreviewBook(
                id = key,
                materialId = data[MATERIAL_ID] as? String ?: "",
                type = (data[MATERIAL_TYPE] as? String)?.let { BookType.from(it) } ?: BookType.Unknown,
                wordCount = data[WORD_COUNT].toLong() ?: 0,
                // The duration may be stored either as a Double or as a Long
                durationSeconds = if (data[DURATION_SECONDS] is Double) {
                    data[DURATION_SECONDS].toDouble()
                } else if (data[DURATION_SECONDS] is Long) {
                    data[DURATION_SECONDS].toLong()?.toDouble()
                } else {
                    // A missing key or any other value type gives 0.0, not null.
                    0.0
                },
                lix = data[LIX].toLong() ?: 0,
                collectionVolumeNumber = data[COLLECTION_VOLUME_NUMBER].toInt()
            )
        }

        @Throws(JSONException::class)
        fun fromJSON(data: JSONObject, key: String): PreviewBook {
            return PreviewBook(
                id = key,
                materialId = data.valueOrNull(MATERIAL_ID) as? String ?: "",
                type = (data.valueOrNull(MATERIAL_TYPE) as? String)?.let { BookType.from(it) } ?: BookType.Unknown,
                wordCount = data.valueOrNull(WORD_COUNT).toLong() ?: 0,
                durationSeconds = data.valueOrNull(DURATION_SECONDS).toDouble(),
                lix = (data.valueOrNull(LIX)).toLong() ?: 0,
                collectionVolumeNumber = data.valueOrNull(COLLECTION_VOLUME_NUMBER).toInt()
            )
        }
    }
}
