/*
 * Describes one paper-book reading stats entry and turns it into the nested map that records it.
 * toMap splits the entry into three parts: a timing part holding the formatted day and the
 * device's time zone, a book part built from the attached EvmeRiaCheckout, and the top-level entry
 * fields. Optional numbers are added only when set.
 */
package com.dorbelia.core.models

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EvmeRiaStatsObject(
	override val id: String,
	val type: PaperStatsEntryType,
	val secondsRead: Long?,
	val startingPage: Int?,
	val endPage: Int?,
	val specificDay: Date,
	val evmeRiaCheckout: EvmeRiaCheckout
) : Mappable {

	companion object : Mapper {
		/**
		 * The pattern ends with a numeric zone offset such as +0100.
		 */
		const val DATETIMEFORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

		const val TIMESTAMP_STRING = "timestamp_string"
		const val TIMEZONE = "timezone"
		const val MATERIAL_ID = "material_id"
		const val TITLE = "title"
		const val ISBN = "isbn"
		const val AUTHOR = "author"
		const val TIMING = "timing"
		const val PAPER_BOOK = "paper_book"
		const val TYPE = "type"
		const val SECONDS_READ = "seconds_read"
		const val END_PAGE = "end_page"
		const val START_PAGE = "start_page"
        const val TOTAL_PAGE_COUNT = "total_page_count"
        const val DEVICE_TYPE = "device_type"
        const val BB_BUILD = "bb_build"
        const val BB_VERSION = "bb_version"

		override fun fromMap(data: Map<String, Any?>, key: String): Mappable {
			TODO("not implemented")
		}

		override fun toMap(obj: Mappable): Map<String, Any?> {
			(obj as EvmeRiaStatsObject).apply {
				// Formats in the device's default time zone, the same zone whose id is stored
				// under TIMEZONE.
				val formatter = SimpleDateFormat(DATETIMEFORMAT, Locale.US)
				val time = formatter.format(specificDay)

				val timing = mapOf(
					TIMESTAMP_STRING to time,
					TIMEZONE to TimeZone.getDefault().id
				)

				// Inside the book map, MATERIAL_ID holds the checkout id, while at top level the
				// same key holds this entry's id.
				val book = mutableMapOf<String, Any>(
					MATERIAL_ID to evmeRiaCheckout.id,
					TITLE to evmeRiaCheckout.title

				)
                if (evmeRiaCheckout.materialId.isNotEmpty()){
                    book[ISBN] = evmeRiaCheckout.materialId
                }
                // Only the first author is sent, and an empty author list leaves the key out.
                evmeRiaCheckout.author.firstOrNull()?.let {
                    book[AUTHOR] = it
                }
                evmeRiaCheckout.totalPageCount?.let { totalPageCount ->
                    book[TOTAL_PAGE_COUNT] = totalPageCount
                }

				val data = mutableMapOf(
					TIMING to timing,
					PAPER_BOOK to book,
					MATERIAL_ID to id,
					TYPE to type.value
				)

                // Null values are left out rather than stored as null.
                secondsRead?.let { data[SECONDS_READ] = it }
                endPage?.let { data[END_PAGE] = it }
                startingPage?.let { data[START_PAGE] = it }

                return data
			}
		}

	}

	// Stats entries are compared by id only.
	fun equals(other: EvmeRiaStatsObject): Boolean {
		return id == other.id
	}

}
