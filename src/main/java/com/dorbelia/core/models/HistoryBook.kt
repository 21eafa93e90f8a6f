/*
 * Represents a book that adds an added instant and a read count to the BaseBook fields. It is
 * written to an Android Parcel and rebuilt from one through its Creator, which is exposed as
 * CREATOR. It can be built from a map, but converting it to a map is not supported.
 */
package com.dorbelia.core.models

import app.coroutines.NotImplementedException

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.Timestamp

import app.time.toJodaInstant

import org.joda.time.Instant

class HistoryBook(
  override val id: String,
  val added: Instant,
  override val author: List<String>,
  override val description: String,
  override val materialId: String,
  val readCount: Long,
  override val type: BookType,
  override val title: String,
  override val lix: Long,
) : BaseBook(
  id = id,
  author = author,
  materialId = materialId,
  title = title,
  type = type,
  lix = lix,
  description = description,
  0L,
  "",
),
  Mappable {

  fun equals(other: HistoryBook) = id == other.id

  /**
   * The write order must match the read order in createFromParcel exactly; added is sent as its
   * string form and type as its enum name.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(added.toString())
    parcel.writeStringList(author)
    parcel.writeString(description)
    parcel.writeString(materialId)
    parcel.writeLong(readCount)
    parcel.writeString(type.name)
    parcel.writeString(title)
    parcel.writeLong(lix)
  }

  class Creator : Parcelable.Creator<HistoryBook> {
    override fun createFromParcel(parcel: Parcel): HistoryBook {
      // Each string read is asserted non-null, so a parcel not written by writeToParcel can throw
      // here.
      return HistoryBook(
        id = parcel.readString()!!,
        added = Instant.parse(parcel.readString()!!),
        author = parcel.createStringArrayList()!!,
        description = parcel.readString()!!,
        materialId = parcel.readString()!!,
        readCount = parcel.readLong(),
        type = BookType.valueOf(parcel.readString()!!),
        title = parcel.readString()!!,
        lix = parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<HistoryBook?> {
      return arrayOfNulls(size)
    }
  }

  companion object : Mapper {
    const val ADDED = "added"
    const val READ_COUNT = "read_count"

    /**
     * Returns an empty book of Unknown type, with added set to the current instant.
     */
    fun getPlaceholder(): HistoryBook =
      HistoryBook(
        id = "",
        added = Instant(),
        author = listOf(),
        description = "",
        materialId = "",
        readCount = 0L,
        type = BookType.Unknown,
        title = "",
        lix = 0L
      )

    /**
     * This always throws, so no map is produced for these books.
     */
    override fun toMap(obj: Mappable): Map<String, Any?> {
      throw NotImplementedException()
    }

    /**
     * Shared fields come from BaseBook.fromMap. A missing or non-Timestamp added falls back to the
     * epoch, a missing read_count falls back to 1, and a null description becomes empty.
     */
    override fun fromMap(data: Map<String, Any?>, key: String): HistoryBook {
      val base = BaseBook.fromMap(data, key)
      return HistoryBook(
        id = base.id,
        added = (data[ADDED] as? Timestamp)?.toJodaInstant() ?: Instant.EPOCH,
        author = base.author,
        description = base.description ?: "",
        materialId = base.materialId,
        readCount = data[READ_COUNT] as? Long ?: 1L,
        type = base.type,
        title = base.title,
        lix = base.lix,
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<HistoryBook> = Creator()
  }
}
