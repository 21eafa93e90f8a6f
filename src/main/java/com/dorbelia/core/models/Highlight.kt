/*
 * Models a highlight at a CFI position with a colour, note, author and creation time, and converts
 * it to and from key/value maps through its companion Mapper. toMap writes the position, colour,
 * author and date as a string, but no note key. One fromMap overload reads a plain note. The other
 * also takes preferences and a uid so it can decrypt an encrypted note, and it prefers that note
 * when present.
 */
package com.dorbelia.core.models

import androidx.datastore.preferences.core.MutablePreferences

import app.downloads.decryptString

import com.google.firebase.Timestamp

import app.time.toJodaInstant

import org.joda.time.Instant

class Highlight(
  override val id: String = "",
  val cfi: String,
  val color: String,
  val note: String = "",
  val createdBy: String = "",
  val createdDate: Instant? = Instant(),
  var location: EpubLocation? = null,
) : Mappable {

  /**
   * Builds a new Highlight that copies the other fields; location is not passed, so it takes its
   * default of null.
   */
  fun newColor(color: String) = Highlight(id, cfi, color, note, createdBy, createdDate)

  fun newNote(note: String) = Highlight(id, cfi, color, note, createdBy, createdDate)

  fun equals(other: Highlight) = id == other.id

  companion object : Mapper {
    private const val CFI = "cfi"
    private const val COLOR = "color"
    const val NOTE = "note"
    const val ENCRYPTED_NOTE = "encrypted_note"
    private const val CREATED_BY = "created_by"
    private const val CREATED_DATE = "created_date"

    override fun toMap(obj: Mappable): Map<String, Any?> {
      obj as Highlight

      return hashMapOf(
        CFI to obj.cfi,
        COLOR to obj.color,
        CREATED_BY to obj.createdBy,
        CREATED_DATE to obj.createdDate?.toString(),
      )
    }

    override fun fromMap(data: Map<String, Any?>, key: String): Highlight {
      return Highlight(
        id = key,
        cfi = data[CFI] as String,
        color = (data[COLOR] as String).let { if (it.isEmpty()) "#F4E57E" else data[COLOR] as String },
        note = data[NOTE] as? String ?: "",
        createdBy = data[CREATED_BY] as? String ?: "",
        createdDate = (data[CREATED_DATE] as? Timestamp)?.toJodaInstant()
          ?: (data[CREATED_DATE] as? String)?.let { Instant.parse(it) },
      )
    }

    fun fromMap(
      data: Map<String, Any?>,
      key: String,
      mutablePreferences: MutablePreferences,
      uid: String
    ): Highlight {
      return Highlight(
        id = key,
        cfi = data[CFI] as String,
        color = (data[COLOR] as String).let { if (it.isEmpty()) "#F4E57E" else data[COLOR] as String },
        note = (data[ENCRYPTED_NOTE] as? String)?.let { decryptString(it, uid, mutablePreferences) }
          ?: (data[NOTE] as? String) ?: "",
        createdBy = data[CREATED_BY] as? String ?: "",
        createdDate = (data[CREATED_DATE] as? Timestamp)?.toJodaInstant()
          ?: (data[CREATED_DATE] as? String)?.let { Instant.parse(it) },
      )
    }
  }
}
