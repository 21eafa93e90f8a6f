/*
 * Holds a user's library card, meaning its number, PIN and the library it belongs to, and serves
 * as a CardSearchRequest. Cards are built from a stored map whose key becomes the id, written back
 * to a map with toMap, and passed between components as a Parcelable.
 */
package com.dorbelia.core.models

import app.card.CardSearchRequest
import android.os.Parcel
import android.os.Parcelable
import java.util.Base64

class LibraryCard(
    val id: String,
    override val cardNumber: String,
    override val cardPin: String,
    val libraryId: String,
    val libraryName: String,
    val type: String? = null
) : CardSearchRequest, Parcelable {
    companion object {
        const val CARD_NUMBER = "card_number"
        const val CARD_PIN = "card_pin"
        const val LIBRARY_ID = "library_id"
        const val LIBRARY_NAME = "library_name"
        const val TYPE = "type"


        /**
         * With decodeString true, the stored card number is treated as Base64 and decoded to text,
         * and a value that fails to decode is kept as stored; PIN, library id and library name are
         * required, while type may be absent.
         */
        fun fromMap(data: Map<String, Any?>, key: String, decodeString: Boolean = true): LibraryCard {
            var cardNumber = data[CARD_NUMBER] as String
            try {
                if (decodeString) {
                    cardNumber = String(Base64.getDecoder().decode(cardNumber))
                }
            } catch (e: Exception) {
                // keep the stored value when it cannot be decoded
            }
            return LibraryCard(
                key,
                cardNumber,
                data[CARD_PIN] as String,
                data[LIBRARY_ID] as String,
                data[LIBRARY_NAME] as String,
                data[TYPE] as? String
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LibraryCard> = object : Parcelable.Creator<LibraryCard> {
            override fun createFromParcel(parcel: Parcel): LibraryCard? {
                return LibraryCard(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LibraryCard?>? {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes cardNumber as held, without Base64 encoding, and leaves out id and type; the id
     * travels as the map key instead.
     */
    fun toMap() = mapOf(
        CARD_NUMBER to cardNumber,
        CARD_PIN to cardPin,
        LIBRARY_ID to libraryId,
        LIBRARY_NAME to libraryName
    )

    /**
     * Field order must match createFromParcel, where only type may be null on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cardNumber)
        parcel.writeString(cardPin)
        parcel.writeString(libraryId)
        parcel.writeString(libraryName)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0
}
