/*
 * A book model that extends BaseBook with an optional total page count and a publisher, and can be
 * read from a map, written as a checkout map, or passed through an Android Parcel. The companion
 * fromMap lets BaseBook.fromMap read the shared fields and reads only the page count and publisher
 * itself. writeToParcel and Creator.createFromParcel must keep the same field order, including the
 * flag int written ahead of the page count.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.downloads.toInt

open class EvmeRia(
  override val id: String,
  override val author: List<String>,
  override val materialId: String,
  override val title: String,
  override val type: BookType,
  override val lix: Long,
  override val description: String?,
  override val wordCount: Long,
  open val totalPageCount: Int?,
  override val publisher: String
): BaseBook(id, author, materialId, title, type, lix, description, wordCount, publisher), Parcelable {
  /**
   * Builds a new instance with the other fields copied and leaves this one unchanged; the result
   * is always a plain EvmeRia, even when called on a subclass.
   */
  fun setTotalPageCount(totalPageCount: Int?): EvmeRia = EvmeRia(id, author, materialId, title, type, lix, description, wordCount, totalPageCount, publisher)

  /**
   * Author, title and description are always present, with a null description sent as an empty
   * string; isbn and publisher are added only when non-empty, and the page count only when one is
   * known.
   */
  fun toNewEvmeRiaCheckoutData(pageCount: Int? = null): Map<String, Any> {
    var checkoutData = mapOf(
      "author" to author,
      "title" to title,
      "description" to (description ?: "")
    )

    if (materialId.isNotEmpty()) {
      checkoutData = checkoutData + ("isbn" to materialId)
    }

    totalPageCount?.let {
      checkoutData = checkoutData + (TOTAL_PAGE_COUNT to it)
    }

    // A later pair with the same key replaces the earlier one, so an explicit pageCount wins:
    // totalPageCount 300 with pageCount 250 yields total_page_count 250.
    pageCount?.let {
      checkoutData = checkoutData + (TOTAL_PAGE_COUNT to it)
    }

    if (publisher.isNotEmpty()) {
      checkoutData = checkoutData + (PUBLISHER to publisher)
    }

    return checkoutData
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeStringList(author)
    parcel.writeString(materialId)
    parcel.writeString(title)
    parcel.writeString(type.name)
    parcel.writeLong(lix)
    parcel.writeString(description)
    parcel.writeLong(wordCount)
    // A leading flag marks whether a page count follows
    val pageCount = totalPageCount
    if (pageCount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(pageCount)
    }
    parcel.writeString(publisher)
  }

  class Creator : Parcelable.Creator<EvmeRia> {
    override fun newArray(size: Int): Array<EvmeRia?> {
      return arrayOfNulls(size)
    }

    /**
     * Reads in exactly the order writeToParcel writes; the flag is read first, and the count is
     * read only when the flag is non-zero. A null required string throws at the !!, and an unknown
     * type name makes BookType.valueOf throw IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel): EvmeRia {
      return EvmeRia(
        id = parcel.readString()!!,
        author = parcel.createStringArrayList() as List<String>,
        materialId = parcel.readString()!!,
        title = parcel.readString()!!,
        type = BookType.valueOf(parcel.readString()!!),
        lix = parcel.readLong(),
        description = parcel.readString(),
        wordCount = parcel.readLong(),
        totalPageCount = if (parcel.readInt() == 0) null else parcel.readInt(),
        publisher = parcel.readString()!!
      )
    }
  }

  companion object: Mapper {
    const val TOTAL_PAGE_COUNT = "total_page_count"
    const val PUBLISHER = "publisher"

    override fun toMap(obj: Mappable): Map<String, Any> {
      throw NotImplementedError()
    }

    /**
     * Any null description from the base mapping becomes an empty string, and a missing or
     * non-string publisher becomes an empty string.
     */
    override fun fromMap(data: Map<String, Any?>, key: String): EvmeRia {
      val book = BaseBook.fromMap(data, key)

      return EvmeRia(
        id = book.id,
        author = book.author,
        description = book.description ?: "",
        materialId = book.materialId,
        title = book.title,
        lix = book.lix,
        type = book.type,
        wordCount = book.wordCount,
        totalPageCount = data[TOTAL_PAGE_COUNT].toInt(),
        publisher = data[PUBLISHER] as? String ?: ""
      )
    }

    @JvmField val CREATOR: Parcelable.Creator<EvmeRia> = Creator()
  }
}
