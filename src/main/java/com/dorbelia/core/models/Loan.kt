/*
 * A loan of a book to a user, keeping the shared book fields in BaseBook and adding the loan
 * period, license and owner fields. The companion's fromMap builds a loan from a stored document:
 * it takes the common book fields from BaseBook.fromMap and reads the loan fields with fallbacks.
 * A loan is passed between Android components as a Parcelable. For that, writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, with a 0/1 flag before
 * each nullable value.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.downloads.toInt
import app.downloads.toLong
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.joda.time.Instant
import app.time.toJodaInstant
import com.google.firebase.Timestamp
import kotlin.jvm.JvmField

public class Loan(
    override val id: String,
    override val author: List<String>,
    override val materialId: String,
    override val title: String,
    override val type: BookType,
    override val lix: Long,
    override val description: String?,
    override val wordCount: Long,
    override val publisher: String,
    override val start: Instant,
    override val end: Instant,
    override val lastOpenedAt: Instant,
    override val active: Boolean,
    override val chapterCount: Int?,
    override val duration: Long?,
    override val uid: String,
    override val publishDate: Instant,
    override val orgId: String,
    override val loanResponseType: LoanResponseType,
    override val license: LoanLicense?,
    override val isListenAndRead: Boolean = false,
    override val originOrgId: String?,
) : BaseBook(id, author, materialId, title, type, lix, description, wordCount, publisher), ILoan,
    Parcelable {

    /** An e-book loan, opened in the reader. */
    val isReadableBook: Boolean get() = type == BookType.Ebook

    /** An audiobook loan, played in the audio player. */
    val isListenableBook: Boolean get() = type == BookType.Audiobook

    /**
     * True only while the end lies strictly after the current wall-clock time. fromMap sets end to
     * the epoch when the end timestamp is missing, so such a loan is never valid.
     */
    public fun isValid(): Boolean {
        val currentTimestampMs = System.currentTimeMillis()
        return end.millis > currentTimestampMs
    }

    /**
     * Builds a new map on each call. "added" is stamped with the current time, a null description
     * is stored as an empty string, and the type is stored as the enum value itself.
     */
    override fun toHistoryData(): MutableMap<String, Any?> {
        var map = mutableMapOf<String, Any?>(
            "description" to (description ?: ""),
            "author" to author,
            "title" to title,
            "material_type" to type,
            "lix" to lix,
            "added" to Timestamp.now()
        )

        // The "isbn" key is added only for a non-empty material id, so an empty id leaves the key
        // out rather than storing an empty string.
        if (materialId.isNotEmpty()) {
            map = map.toMutableMap().apply { put("isbn", materialId) }
        }

        return map
    }

    /**
     * Loans are compared by id alone, so two loans with the same id but different dates or
     * licenses match.
     */
    public fun equals(other: Loan): Boolean {
        return id == other.id
    }

    public companion object : Mapper {
        override fun toMap(obj: Mappable): MutableMap<String, Any?> {
            throw NotImplementedError()
        }

        /**
         * Builds a loan from a stored document map. Fields shared by every book come from
         * BaseBook.fromMap. Most loan fields are read with safe casts and fallbacks, so a missing
         * or wrongly typed value gives a default.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): Loan {

            var sections: Collection<BookSection> = emptyList()
            val sectionsData = data[SECTIONS]
            if (sectionsData is List<*>) {
                sections = sectionsData.foldIndexed(sections) { _, s, section ->
                    if (section is Map<*, *>) {
                        try {
                            s + BookSection(section["filename"] as String, (section["words"] as Long).toInt())
                        } catch (e: Throwable) {
                            FirebaseCrashlytics.getInstance().log("Book ${"Failed parsing BookSection ${e.message ?: ""}"}")
                            s
                        }
                    } else {
                        s
                    }
                }
            }

            val book = BaseBook.fromMap(data, key)

            // A single author string such as "A, B" is split on ", " into ["A", "B"]; otherwise
            // BaseBook's parsed list is kept. Missing start, end and publish dates fall back to
            // the epoch, but a missing last-opened time falls back to the moment of parsing.
            // Missing active and listen-and-read flags read as false, and a missing uid or org id
            // reads as an empty string.
            return Loan(
                id = book.id,
                author = (data["author"] as? String)?.split(", ") ?: book.author,
                materialId = book.materialId,
                title = book.title,
                type = book.type,
                lix = book.lix,
                description = book.description,
                wordCount = book.wordCount,
                publisher = book.publisher,
                end = (data[END] as? Timestamp)?.toJodaInstant() ?: Instant.EPOCH,
                start = (data[START] as? Timestamp)?.toJodaInstant() ?: Instant.EPOCH,
                lastOpenedAt = (data[LAST_OPENED_AT] as? Timestamp)?.toJodaInstant() ?: Instant(),
                active = data[ACTIVE] as? Boolean ?: false,
                chapterCount = data[CHAPTER_COUNT].toInt(),
                duration = data[DURATION].toLong(),
                loanResponseType = LoanResponseType.from(data[LOAN_REQUEST_TYPE] as? String),
                orgId = data[ORG_ID] as? String ?: "",
                publishDate = (data[PUBLISH_DATE] as? Timestamp)?.toJodaInstant() ?: Instant.EPOCH,
                uid = data[UID] as? String ?: "",
                license = LoanLicense.fromMap(data[LICENSE] as Map<String, Any?>, key),
                isListenAndRead = data[IS_LISTEN_AND_READ] as? Boolean ?: false,
                originOrgId = data[ORIGIN_ORG_ID] as? String
            )
        }

        /**
         * Keys of the stored loan document, read by fromMap.
         */
        const val END = "end"
        const val START = "start"
        const val PUBLISHER = "publisher"
        const val SECTIONS = "word_count_chapter"
        const val LAST_OPENED_AT = "last_opened_at"
        const val ACTIVE = "active"
        const val CHAPTER_COUNT = "chapter_count"
        const val DURATION = "duration"
        const val MATERIAL_ID = "material_id"
        const val PUBLISH_DATE = "publish_date"
        const val UID = "uid"
        const val LOAN_REQUEST_TYPE = "loan_request_type"
        const val ORG_ID = "org_id"
        const val LICENSE = "license"
        const val IS_LISTEN_AND_READ = "is_listen_and_read"
        const val ORIGIN_ORG_ID = "origin_org_id"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Loan> {
            // Reads the fields in exactly the order writeToParcel writes them. A flag int of 0
            // before a nullable value means it is absent. Instants are parsed back from their
            // strings, and enums are restored by name with valueOf, which throws on a name this
            // build does not know.
            override fun createFromParcel(parcel: Parcel) = Loan(
                id = parcel.readString()!!,
                author = parcel.createStringArrayList()!!,
                materialId = parcel.readString()!!,
                title = parcel.readString()!!,
                type = BookType.valueOf(parcel.readString()!!),
                lix = parcel.readLong(),
                description = parcel.readString(),
                wordCount = parcel.readLong(),
                publisher = parcel.readString()!!,
                start = Instant.parse(parcel.readString()),
                end = Instant.parse(parcel.readString()),
                lastOpenedAt = Instant.parse(parcel.readString()),
                active = parcel.readInt() != 0,
                chapterCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                duration = if (parcel.readInt() == 0) null else parcel.readLong(),
                uid = parcel.readString()!!,
                publishDate = Instant.parse(parcel.readString()),
                orgId = parcel.readString()!!,
                loanResponseType = LoanResponseType.valueOf(parcel.readString()!!),
                license = if (parcel.readInt() != 0) LoanLicense.CREATOR.createFromParcel(parcel) else null,
                isListenAndRead = parcel.readInt() != 0,
                originOrgId = parcel.readString()
            )

            override fun newArray(size: Int): Array<Loan?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The order of the writes here is the wire format. Adding, removing or reordering a write
     * without the matching read in createFromParcel shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(author)
        parcel.writeString(materialId)
        parcel.writeString(title)
        parcel.writeString(type.name)
        parcel.writeLong(lix)
        parcel.writeString(description)
        parcel.writeLong(wordCount)
        parcel.writeString(publisher)
        parcel.writeString(start.toString())
        parcel.writeString(end.toString())
        parcel.writeString(lastOpenedAt.toString())
        parcel.writeInt(if (active) 1 else 0)

        // Each nullable value is written as a flag and then the value: a null chapter count writes
        // only 0, while 12 writes 1 followed by 12.
        if (chapterCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chapterCount)
        }

        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }

        parcel.writeString(uid)
        parcel.writeString(publishDate.toString())
        parcel.writeString(orgId)
        parcel.writeString(loanResponseType.name)

        // The license writes its own fields into the same parcel right after a 1 flag.
        // createFromParcel reads them back at the same point through LoanLicense.CREATOR.
        if (license == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            license.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isListenAndRead) 1 else 0)
        parcel.writeString(originOrgId)
    }
}
