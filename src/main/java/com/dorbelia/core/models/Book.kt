/*
 * Models a book that adds volume, language, duration, page count, file data, categories, chapter
 * sections, publishing, contributor and age fields to BaseBook's fields, and moves it between
 * three forms. The companion, as the Mapper, flattens a Book into a key-value map with toMap and
 * rebuilds one from such a map or from a JSONObject. Both builders take the shared fields from
 * BaseBook and read the rest by the key constants. writeToParcel and CREATOR.createFromParcel
 * write and read the same fields in one fixed order.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.downloads.toDouble
import app.downloads.toInt
import app.downloads.toLong
import app.json.readArray
import app.json.valueOrNull
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.json.toStringList
import org.joda.time.Instant
import org.json.JSONException
import org.json.JSONObject

/**
 * @param seriesTitle title of the series, if part of one
 * @param collectionVolumeNumber this book's number in a series
 */
class Book(
    override val id: String,
    override val author: List<String>,
    override val materialId: String,
    override val title: String,
    override val type: BookType,
    override val lix: Long,
    override val description: String?,
    override val wordCount: Long,
    val collectionVolumeNumber: Int? = null,
    val language: String? = null,
    val durationSeconds: Double,
    val physicalBookPageCount: Long? = null,
    val fileSize: String? = null,
    val category: List<String>? = null,
    val genre: List<String>? = null,
    val sections: List<BookSection> = listOf(),
    val fileBytes: Long? = null,
    val publishDate: Instant? = null,
    override val publisher: String = "",
    val publisherKey: String? = null,
    val tags: List<String>? = null,
    val audioBookNarrator: List<String> = listOf(),
    val translator: List<String> = listOf(),
    val seriesTitle: String? = null,
    val targetAges: List<Int> = listOf(),
    override val relationships: List<BookRelationship> = listOf()
) : BaseBook(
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
), Parcelable {

    /**
     * Two books count as equal here when their ids match, whatever their other fields. This
     * overload takes a Book, so it does not override equals(Any?). The == operator and collections
     * call equals(Any?), not this method.
     */
    fun equals(other: Book): Boolean {
        return id == other.id
    }

    /**
     * Field order here is the wire format, and createFromParcel reads the values back in exactly
     * this sequence. Adding, removing or moving a field needs the same change in both places, or
     * later fields are read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeStringList(author)
        out.writeString(materialId)
        out.writeString(title)
        out.writeString(type.name)
        out.writeLong(lix)
        out.writeString(description)
        out.writeLong(wordCount)

        // Nullable primitives are written as a presence flag, 0 for null and 1 for a value,
        // followed by the value. For example, volume 3 writes 1 then 3, while null writes only 0.
        // The reader checks the flag before reading the value.
        if (collectionVolumeNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(collectionVolumeNumber)
        }

        // writeString and writeStringList accept null, and readString and createStringArrayList
        // return null for it, so nullable strings and lists need no flag.
        out.writeString(language)

        out.writeDouble(durationSeconds)

        if (physicalBookPageCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(physicalBookPageCount)
        }

        out.writeString(fileSize)

        out.writeStringList(category)
        out.writeStringList(genre)

        // Sections, and further down target ages and relationships, are written as a count
        // followed by that many entries, so the reader knows how many to read.
        out.writeInt(sections.size)
        sections.forEach { it.writeToParcel(out, flags) }

        if (fileBytes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(fileBytes)
        }

        // The Joda Instant goes through Java serialization; null is allowed and reads back as
        // null.
        out.writeSerializable(publishDate)

        out.writeString(publisher)
        out.writeString(publisherKey)
        out.writeStringList(tags)
        out.writeStringList(audioBookNarrator)
        out.writeStringList(translator)
        out.writeString(seriesTitle)
        out.writeInt(targetAges.size)
        targetAges.forEach { out.writeInt(it) }
        out.writeInt(relationships.size)
        relationships.forEach { it.writeToParcel(out, flags) }

    }


    /**
     * The constants below are the keys that toMap writes and both fromMap methods read, so
     * renaming one changes the stored format.
     */
    companion object : Mapper {
        const val COLLECTION_VOLUME_NUMBER = "collection_volume_number"
        const val LANGUAGE = "language"
        const val DURATION_SECONDS = "duration_seconds"
        const val PAPER_PAGE_COUNT = "pages"
        const val FILE_SIZE = "file_size"
        const val CATEGORY = "category"
        const val GENRE = "genre"
        const val FILE_BYTES = "file_bytes"
        const val SECTIONS = "word_count_chapters"
        const val PUBLISH_DATE = "publish_date"
        const val PUBLISHER = "publisher"
        const val PUBLISHER_KEY = "publisher_key"
        const val TAGS = "tags"
        const val NARRATOR = "narrator"
        const val TRANSLATOR = "translator"
        const val COLLECTION_TITLE = "collection_title"
        const val TARGET_AGES = "target_ages"


        @JvmField val CREATOR: Parcelable.Creator<Book> = object : Parcelable.Creator<Book> {

            // Rebuilds a Book by reading fields in the order writeToParcel wrote them. The !! on
            // id, author, material id, title, type, publisher, narrator and translator needs those
            // values to have been non-null when written. Type is restored by enum name, so
            // BookType.valueOf throws for a name that is not a constant.
            override fun createFromParcel(parcel: Parcel) : Book {
                return Book(
                    id = parcel.readString()!!,
                    author = parcel.createStringArrayList()!!,
                    materialId = parcel.readString()!!,
                    title = parcel.readString()!!,
                    type = BookType.valueOf(parcel.readString()!!),
                    lix = parcel.readLong(),
                    description = parcel.readString(),
                    wordCount = parcel.readLong(),
                    collectionVolumeNumber = if (parcel.readInt() != 0) { parcel.readInt() } else { null },
                    language = parcel.readString(),
                    durationSeconds = parcel.readDouble(),
                    physicalBookPageCount = if (parcel.readInt() != 0) {parcel.readLong()} else null,
                    fileSize = parcel.readString(),
                    category = parcel.createStringArrayList(),
                    genre = parcel.createStringArrayList(),
                    sections = (0 until parcel.readInt()).map {
                        BookSection.CREATOR.createFromParcel(parcel)
                    },
                    fileBytes = if (parcel.readInt() != 0) parcel.readLong() else null,
                    publishDate = parcel.readSerializable() as Instant?,
                    publisher = parcel.readString()!!,
                    publisherKey = parcel.readString(),
                    tags = parcel.createStringArrayList(),
                    audioBookNarrator = parcel.createStringArrayList()!!,
                    translator = parcel.createStringArrayList()!!,
                    seriesTitle = parcel.readString(),
                    targetAges = (0 until parcel.readInt()).map { parcel.readInt() },
                    relationships = (0 until parcel.readInt()).map{ BookRelationship.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int) : Array<Book?> {
                return arrayOfNulls(size)
            }

        }

        @Suppress("UNCHECKED_CAST")
        override fun toMap(obj: Mappable): Map<String, Any?> {
            // Any Mappable that is not a Book makes this cast throw a ClassCastException.
            obj as Book
            // Base fields use literal key strings and the rest use the constants. id, fileBytes,
            // targetAges and relationships are not put in the map, and publishDate and sections
            // are stored as objects.
            return mapOf(
                "author" to obj.author,
                "isbn" to obj.materialId,
                "material_type" to obj.type.type,
                "lix" to obj.lix,
                LANGUAGE to obj.language,
                PUBLISH_DATE to obj.publishDate,
                PUBLISHER to obj.publisher,
                PUBLISHER_KEY to obj.publisherKey,
                TAGS to obj.tags,
                "title" to obj.title,
                "description" to obj.description,
                "word_count" to obj.wordCount,
                DURATION_SECONDS to obj.durationSeconds,
                PAPER_PAGE_COUNT to obj.physicalBookPageCount,
                FILE_SIZE to obj.fileSize,
                CATEGORY to obj.category,
                GENRE to obj.genre,
                SECTIONS to obj.sections,
                NARRATOR to obj.audioBookNarrator,
                TRANSLATOR to obj.translator,
                COLLECTION_TITLE to obj.seriesTitle,
                COLLECTION_VOLUME_NUMBER to obj.collectionVolumeNumber
            )
        }

        /**
         * Builds a Book from a map such as a stored document, taking the shared fields from
         * BaseBook.fromMap with the same data and key. The other fields are read leniently, so
         * many wrong types give null or a default instead of an exception.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): Book {
            // A fold collects sections and skips entries that are not maps. It also drops entries
            // whose filename is not a String or whose words value is not a Long, logging each
            // failure to Crashlytics. For example, [{filename: c1, words: 1200L}, text, {filename:
            // c2, words: 12 as Int}] gives one section: c1 with 1200 words.
            val sections = if (data[SECTIONS] is List<*>) {
                (data[SECTIONS] as List<*>).fold(listOf<BookSection>(), { list, item ->
                    if (item !is Map<*, *>) {
                        list
                    } else {
                        try {
                            val castItem = item as Map<String, Any?>
                            val filename = castItem["filename"] as String
                            val size = (castItem["words"] as Long).toInt()

                            list + BookSection(filename, size)
                        } catch (e: Throwable) {
                            FirebaseCrashlytics.getInstance().log("Book Failed parsing BookSection ${e.message ?: ""}")
                            list
                        }
                    }
                })
            } else {
                listOf()
            }
            val baseBook = BaseBook.fromMap(data, key)

            // publishDate accepts an Instant, as toMap stores it, or a String for Instant.parse,
            // and a malformed string throws out of this method. durationSeconds keeps a Double,
            // widens a Long (3600 becomes 3600.0) and turns anything else into 0.0. Page count and
            // file bytes stay null unless the value is a Long. A target age that is not a Number
            // throws.
            return Book(
                id = baseBook.id, author = baseBook.author,
                materialId = baseBook.materialId,
                language = data[LANGUAGE] as? String,
                title = baseBook.title,
                type = baseBook.type,
                lix = baseBook.lix,
                description = baseBook.description,
                wordCount = baseBook.wordCount,
                publisher = baseBook.publisher,
                publishDate = when (val date = data[PUBLISH_DATE]) { is Instant -> date; is String -> Instant.parse(date); else -> null },
                publisherKey = data[PUBLISHER_KEY] as? String,
                tags = data[TAGS] as? List<String>,
                durationSeconds = when (data[DURATION_SECONDS]) {
                    is Double -> data[DURATION_SECONDS] as Double
                    is Long -> (data[DURATION_SECONDS] as Long).toDouble()
                    else -> 0.0
                },
                physicalBookPageCount = data[PAPER_PAGE_COUNT] as? Long,
                fileSize = data[FILE_SIZE] as? String,
                category = data[CATEGORY] as? List<String>,
                genre = data[GENRE] as? List<String>,
                sections = sections,
                fileBytes = data[FILE_BYTES] as? Long,
                audioBookNarrator = try {
                    // The cast checks only that the value is a List, not its elements. A null or
                    // non-list value lands in the catch and becomes a one-dash list, and
                    // translator is handled the same way.
                    data[NARRATOR] as List<String>
                } catch (e: Throwable) {
                    listOf("-")
                },
                translator = try {
                    data[TRANSLATOR] as List<String>
                } catch (e: Throwable) {
                    listOf("-")
                },
                seriesTitle = data[COLLECTION_TITLE] as? String,
                // Firestore keeps the ages as Longs.
                targetAges = (data[TARGET_AGES] as? List<*>)?.map { (it as Number).toInt() } ?: listOf(),
                collectionVolumeNumber = data[COLLECTION_VOLUME_NUMBER].toInt(),
                relationships = baseBook.relationships
            )
        }

        /**
         * Builds a Book from a JSONObject, taking the shared fields from BaseBook.fromJSON. Unlike
         * the map version it reads no sections or relationships, so both are always empty. The
         * publish date is parsed only from a String, and a malformed one throws.
         */
        @Suppress("UncheckedCast")
        @Throws(JSONException::class)
        fun fromMap(data: JSONObject): Book {
            val sections = listOf<BookSection>()
            val baseBook = BaseBook.fromJSON(data)

            // An absent narrator or translator array becomes a single dash, as in the map version,
            // and a duration that reads as no number becomes 0.0.
            return Book(
                id = baseBook.id,
                author = baseBook.author,
                materialId = baseBook.materialId,
                language = data.valueOrNull(LANGUAGE) as? String,
                title = baseBook.title,
                type = baseBook.type,
                lix = baseBook.lix,
                description = baseBook.description,
                wordCount = baseBook.wordCount,
                publisher = baseBook.publisher,
                publishDate = (data.valueOrNull(PUBLISH_DATE) as? String)?.let { Instant.parse(it) },
                publisherKey = data.valueOrNull(PUBLISHER_KEY) as? String,
                tags = data.readArray(TAGS)?.toStringList(),
                durationSeconds = data.valueOrNull(DURATION_SECONDS).toDouble() ?: 0.0,
                physicalBookPageCount = data.valueOrNull(PAPER_PAGE_COUNT).toLong(),
                fileSize = data.valueOrNull(FILE_SIZE) as? String,
                category = data.readArray(CATEGORY)?.toStringList(),
                genre = data.readArray(GENRE)?.toStringList(),
                sections = sections,
                fileBytes = data.valueOrNull(FILE_BYTES) as? Long,
                audioBookNarrator = data.readArray(NARRATOR)?.toStringList() ?: listOf("-"),
                translator = data.readArray(TRANSLATOR)?.toStringList() ?: listOf("-"),
                seriesTitle = data.valueOrNull(COLLECTION_TITLE) as? String,
                targetAges = data.readArray(TARGET_AGES)?.toStringList() ?: listOf(),
                collectionVolumeNumber = data.valueOrNull(COLLECTION_VOLUME_NUMBER).toInt(),
                relationships = listOf()
            )
        }
    }

}
