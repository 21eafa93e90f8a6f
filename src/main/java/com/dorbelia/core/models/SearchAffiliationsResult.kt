/*
 * Wraps an id and a list of library cards. It can be built from a map or moved through a Parcel,
 * where each card writes and reads itself.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

class SearchAffiliationsResult(
    override val id: String,
    val cards: List<LibraryCard>,
) : Mappable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The card count is written before the cards, so the reader knows how many to read back.
        out.writeInt(cards.size)
        cards.forEach { card ->
            card.writeToParcel(out, flags)
        }
    }

    companion object : Mapper {
        const val CARDS = "cards"

        override fun toMap(obj: Mappable): Map<String, Any> {
            TODO("Not yet implemented")
        }

        /**
         * CARDS must hold a list of maps, otherwise the cast throws. Each card is built with
         * LibraryCard.fromMap(it, "", false).
         */
        override fun fromMap(data: Map<String, Any?>, key: String): SearchAffiliationsResult {
            return SearchAffiliationsResult(
                id = key,
                cards = (data[CARDS] as List<Map<String, Any?>>).map { LibraryCard.fromMap(it, "", false) }
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SearchAffiliationsResult> = object : Parcelable.Creator<SearchAffiliationsResult> {
            override fun createFromParcel(parcel: Parcel): SearchAffiliationsResult {
                val id = parcel.readString()!!
                // The reader takes the id, then the count, then that many cards, which is the same
                // order that writeToParcel used.
                val cardCount = parcel.readInt()
                return SearchAffiliationsResult(
                    id = id,
                    cards = (0 until cardCount).map {
                        LibraryCard.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<SearchAffiliationsResult?> = arrayOfNulls(size)
        }
    }
}
