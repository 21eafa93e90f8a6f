/*
 * A per-page reading statistics record whose companion Mapper turns it into a map. toMap copies
 * every field and adds a timing sub-map stamped with the clock time and zone at the moment of the
 * call, not the time the page was read. TTS statistics go into the map only when present. Two
 * records compare equal by id alone through the typed equals overload.
 */
package com.dorbelia.core.models

import org.joda.time.format.ISODateTimeFormat
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class PageStatObject(override val id: String,
                     val isbn: String,
                     val currentPageNumber: Int,
                     val durationSeconds: Long,
                     val wordsRead: Long,
                     val wordsPerMinute: Double,
                     val numberOfPictures: Long,
                     val readingAidUsedCount: Long,
                     val readingAidUsedPercent: Double,
                     val lookupCount : Long,
                     val cfiMarkerTopLetter: String,
                     val bookFormat: String,
                     val fontSize: Long?,
                     val fontType: String,
                     val chapterIndex: Int,
                     val licenseId: String?,
                     val totalPageNumber: Int,
                     val pageCount: Int,
                     val ttsStats: Map<String, Any>? = null

): Mappable {
  companion object: Mapper {
    /**
     * Minute-resolution local time, e.g. 5 March 2024 at 14:07 prints "2024-03-05-14-07".
     */
    private val dateStringFormatter = DateTimeFormat.forPattern("yyyy-MM-dd-HH-mm")
    /**
     * Week-of-year key; "ww" is the week of the week-based year "xxxx", so dates near New Year can
     * share a week with the neighbouring year, e.g. 30 December 2024 prints "2025-01".
     */
    private val weekStringFormatter = DateTimeFormat.forPattern("xxxx-ww")

    const val TIMING = "timing"
    const val TIMESTAMP = "timestamp"
    const val TIMESTAMP_STRING = "timestamp_string"
    const val TIMESTAMP_DATE_STRING = "timestamp_date_string"
    const val TIMESTAMP_WEEK_STRING = "timestamp_week_string"
    const val TIMEZONE = "timezone"
    const val CURRENT_PAGE_NUMBER = "current_page_number"
    const val DURATION_SECONDS = "duration_seconds"
    const val WORDS_READ = "words_read"
    const val ISBN = "isbn"
    const val WORDS_PER_MINUTE = "words_per_minute"
    const val NUMBER_OF_PICTURES = "number_of_pictures"
    const val READING_AID_USED_COUNT = "reading_aid_used_count"
    const val READING_AID_PERCENT = "reading_aid_percent"
    const val DEVICE_TYPE = "device_type"
    const val LOOKUP_COUNT = "lookup_count"
    const val CFI_MARKER_TOP_LETTER = "cfi_marker_top_letter"
    const val BOOK_FORMAT = "book_format"
    const val FONT_SIZE = "font_size"
    const val FONT_TYPE = "font_type"
    const val CHAPTER_INDEX = "chapter_index"
    const val LICENSE_ID = "license_id"
    const val TOTAL_PAGE_NUMBER = "total_page_number"
    const val PAGE_COUNT = "page_count"

    // TTS
    const val TTS = "tts"

    /**
     * The cast throws ClassCastException for any other Mappable. Nullable fields such as fontSize
     * and licenseId are stored as null values rather than left out, which is why the map's value
     * type is Any?.
     */
    override fun toMap(obj: Mappable): Map<String, Any?> {
      obj as PageStatObject
      // One instant in the default time zone feeds every timing entry, so the millis, ISO string,
      // zone id, date key and week key all describe the same moment.
      val now = DateTime()

      // should we set it in UTC or GMT?
      val timing = mapOf(
        TIMESTAMP to now.millis,
        TIMESTAMP_STRING to ISODateTimeFormat.dateTime().print(now),
        TIMEZONE to now.zone.toTimeZone().id,
        TIMESTAMP_DATE_STRING to dateStringFormatter.print(now),
        TIMESTAMP_WEEK_STRING to weekStringFormatter.print(now),
      )

      var map = mapOf(
        CURRENT_PAGE_NUMBER to obj.currentPageNumber,
        TIMING to timing,
        ISBN to obj.isbn,
        DURATION_SECONDS to obj.durationSeconds,
        WORDS_READ to obj.wordsRead,
        WORDS_PER_MINUTE to obj.wordsPerMinute,
        NUMBER_OF_PICTURES to obj.numberOfPictures,
        READING_AID_USED_COUNT to obj.readingAidUsedCount,
        READING_AID_PERCENT to obj.readingAidUsedPercent,
        LOOKUP_COUNT to obj.lookupCount,
        CFI_MARKER_TOP_LETTER to obj.cfiMarkerTopLetter,
        BOOK_FORMAT to obj.bookFormat,
        FONT_SIZE to obj.fontSize,
        FONT_TYPE to obj.fontType,
        CHAPTER_INDEX to obj.chapterIndex,
        LICENSE_ID to obj.licenseId,
        TOTAL_PAGE_NUMBER to obj.totalPageNumber,
        PAGE_COUNT to obj.pageCount,
      )

      // The tts key is absent, not null, when there are no TTS stats.
      obj.ttsStats?.let { ttsStats ->
        map += TTS to ttsStats
      }

      return map
    }

    override fun fromMap(data: Map<String, Any?>, key: String): Mappable {
      TODO("not implemented")
    }
  }

  /**
   * This is an overload, not an override of Any.equals, so it applies only where the argument's
   * static type is PageStatObject; records with equal ids match whatever their other fields hold.
   */
  fun equals(other: PageStatObject): Boolean = other.id == this.id
}
