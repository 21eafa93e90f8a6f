/*
 * Holds a paper-book checkout and converts it between key-value maps, Android parcels and a
 * history payload. fromMap lets EvmeRia.fromMap parse the shared book fields and then reads the
 * checkout-only keys. toEvmeRiaCheckoutHistoryData goes the other way and uses
 * EvmeRiaSearchResult's key names. writeToParcel and CREATOR.createFromParcel form a pair whose
 * field order must stay identical. Nullable page numbers are written by the private
 * flag-then-value helpers below the class.
 */
package com.dorbelia.core.models

import app.downloads.toInt
import com.google.firebase.Timestamp
import app.time.toJodaInstant
import org.joda.time.Instant

import android.os.Parcel
import android.os.Parcelable

/**
 * publisher, end and relationships have defaults, so fromMap can leave end null and relationships
 * empty.
 */
class EvmeRiaCheckout(
	override val id: String,
	override val author: List<String>,
	override val description: String,
	override val materialId: String,
	override val title: String,
	override val lix: Long,
	override val type: BookType,
	override val wordCount: Long,
	val totalPageCount: Int?,
    override val lastOpenedAt: Instant,
    val endPage: Int?,
    val active: Boolean,
    override val publisher: String = "",
    override val end: Instant? = null,
	override val relationships: List<BookRelationship> = listOf()
) : ICheckoutBook, Parcelable {
	// Checkouts are compared by id only.
	fun equals(other: EvmeRiaCheckout): Boolean {
		return id == other.id
	}

	companion object : Mapper {
        /**
         * Keys of the outer map built by toEvmeRiaCheckoutHistoryData.
         */
        const val CHECKOUT_ID = "checkoutId"
        const val CHECKOUT_DATA = "checkoutData"
        /**
         * Keys that fromMap reads on top of the book fields EvmeRia.fromMap parses.
         */
        const val LAST_OPENED_AT = "last_opened_at"
        const val END_PAGE = "end_page"
        const val ACTIVE = "active"

        override fun toMap(obj: Mappable): Map<String, Any?> {
			throw NotImplementedError()
		}

        /**
         * Nests the book fields under CHECKOUT_DATA and puts the checkout id beside them, e.g.
         * {checkoutData: {description, author, title, ...}, checkoutId: id}. Because the keys come
         * from EvmeRiaSearchResult, the inner map has the same shape as toNewEvmeRiaCheckoutData
         * output, except that publisher is never added here.
         */
        fun toEvmeRiaCheckoutHistoryData(src: EvmeRiaCheckout) : Map<String, Any?> {
            val description = src.description
            val authors = src.author
            val title = src.title
            val isbn = src.materialId

            var data = mutableMapOf<String, Any>(
                EvmeRiaSearchResult.DESCRIPTION to description,
                EvmeRiaSearchResult.AUTHOR to authors,
                EvmeRiaSearchResult.TITLE to title
            )
            // An empty materialId leaves the isbn key out instead of storing an empty string.
            if (isbn.isNotEmpty()) {
                data[EvmeRiaSearchResult.ISBN] = isbn
            }
            // The page count is written only when known, so a null count means the key is absent.
            src.totalPageCount?.let { pageCount ->
                data[EvmeRiaSearchResult.TOTAL_PAGE_COUNT] = pageCount
            }
            return mutableMapOf(
                CHECKOUT_DATA to data,
                CHECKOUT_ID to src.id
            )
        }

		override fun fromMap(data: Map<String, Any?>, key: String): EvmeRiaCheckout {
			// Shared book fields come from EvmeRia.fromMap, and the checkout-only values are read
			// from the same map below.
			val book = EvmeRia.fromMap(data, key)
			// type is always BookType.EvmeRia, whatever the map says. A missing or non-Timestamp
			// last_opened_at becomes Instant.EPOCH, a missing or non-Boolean active becomes true,
			// and end and relationships take their defaults.
			return EvmeRiaCheckout(
				book.id, book.author, book.description ?: "", book.materialId, book.title, book.lix, BookType.EvmeRia, book.wordCount, book.totalPageCount,
                (data[LAST_OPENED_AT] as? Timestamp)?.toJodaInstant() ?: Instant.EPOCH, data[END_PAGE].toInt(), data[ACTIVE] as? Boolean ?: true, book.publisher)
		}

        @JvmField
        val CREATOR = object : Parcelable.Creator<EvmeRiaCheckout> {
            // Reads values in exactly the order writeToParcel writes them, so a change to one side
            // must be mirrored on the other or every later field shifts.
            override fun createFromParcel(parcel: Parcel): EvmeRiaCheckout {
                val id = parcel.readString()!!
                val author = parcel.createStringArrayList()!!
                val description = parcel.readString()!!
                val materialId = parcel.readString()!!
                val title = parcel.readString()!!
                val lix = parcel.readLong()
                val type = BookType.valueOf(parcel.readString()!!)
                val wordCount = parcel.readLong()
                // A leading 0 means null; otherwise the next int is the count, e.g. 1 then 320
                // gives 320. The second readInt runs only when the flag is non-zero.
                val pageCount = if (parcel.readInt() == 0) null else parcel.readInt()
                // lastOpenedAt travels as the ISO text produced by its toString.
                val lastOpenedAt = Instant.parse(parcel.readString())
                val endPage = if (parcel.readInt() == 0) null else parcel.readInt()
                val active = parcel.readInt() != 0
                val publisher = parcel.readString()!!
                // end is written with writeSerializable, so a null end reads back as null.
                val endAt = parcel.readSerializable() as Instant?
                val relationshipCount = parcel.readInt()
                // The count written before the list sizes the loop, and each entry is read with
                // BookRelationship's own CREATOR.
                val relationships = ArrayList<BookRelationship>(relationshipCount).also {
                    repeat(relationshipCount) { _ ->
                        BookRelationship.CREATOR.createFromParcel(parcel).also(it::add)
                    }
                }
                return EvmeRiaCheckout(
                    id,
                    author,
                    description,
                    materialId,
                    title,
                    lix,
                    type,
                    wordCount,
                    pageCount,
                    lastOpenedAt,
                    endPage,
                    active,
                    publisher,
                    endAt,
                    relationships
                )
            }

            override fun newArray(size: Int): Array<EvmeRiaCheckout?> {
                return arrayOfNulls(size)
            }
        }
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The field order here defines the parcel format that CREATOR.createFromParcel consumes.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeStringList(author)
		dest.writeString(description)
		dest.writeString(materialId)
		dest.writeString(title)
		dest.writeLong(lix)
		dest.writeString(type.name)
		dest.writeLong(wordCount)
        dest.writeTotalPageCount(totalPageCount)
        dest.writeString(lastOpenedAt.toString())
		dest.writeEndPage(endPage)
		// Stored as 1 or 0; the reader treats any non-zero value as true.
		dest.writeInt(if (active) 1 else 0)
		dest.writeString(publisher)
        dest.writeSerializable(end)
        // The count goes first so the reader knows how many relationships follow.
        dest.writeInt(relationships.size)
        relationships.forEach { it.writeToParcel(dest, flags) }
	}
}

/**
 * Writes a presence flag and then the value: null gives [0], and 320 gives [1, 320].
 */
private fun Parcel.writeTotalPageCount(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * Uses the same flag-then-value layout as writeTotalPageCount, here for endPage.
 */
private fun Parcel.writeEndPage(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}
