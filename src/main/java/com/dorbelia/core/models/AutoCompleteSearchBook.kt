/*
 * Represents a book-search autocomplete suggestion tagged with the SearchField it applies to.
 * fromJSON reuses the base parser for text, score and snippet, then reads the type key. Parceling
 * writes the three base fields in the base order and then lets SearchField write itself. The
 * private constructor reads them back in the same sequence, so both sides must change together.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.json.valueOrNull
import org.json.JSONException
import org.json.JSONObject

class AutoCompleteSearchBook(
    override val text: String,
    override val score: Double = 0.0,
    override val snippet: String? = null,
    val type: SearchField
) : AutoCompleteItemBase(
    text = text,
    score = score
), Parcelable {

    companion object {
        const val TYPE = "type"

        @JvmField
        val CREATOR: Parcelable.Creator<AutoCompleteSearchBook> =
            object : Parcelable.Creator<AutoCompleteSearchBook> {
                override fun createFromParcel(parcel: Parcel): AutoCompleteSearchBook {
                    return AutoCompleteSearchBook(parcel)
                }

                override fun newArray(size: Int): Array<AutoCompleteSearchBook?> {
                    return arrayOfNulls(size)
                }
            }

        @Throws(JSONException::class)
        fun fromJSON(data: JSONObject): AutoCompleteSearchBook {
            // The base text, score and snippet are passed on to the item built from JSON.
            val base = AutoCompleteItemBase.fromJSON(data)
            // A type that is absent or not a String never reaches SearchField.from and becomes
            // All.
            val type = (data.valueOrNull(TYPE) as? String)
                ?.let { SearchField.from(it) } ?: SearchField.All
            return AutoCompleteSearchBook(
                text = base.text,
                score = base.score,
                snippet = base.snippet,
                type = type
            )
        }
    }

    /**
     * type is read last because writeToParcel writes it after snippet; reordering either side
     * breaks the round trip.
     */
    private constructor(parcel: Parcel) : this(
        text = parcel.readString()!!,
        score = parcel.readDouble(),
        snippet = parcel.readString(),
        type = SearchField.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeDouble(score)
        parcel.writeString(snippet)
        type.writeToParcel(parcel, flags)
    }
}
