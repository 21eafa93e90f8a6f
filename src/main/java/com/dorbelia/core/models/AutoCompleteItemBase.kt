/*
 * Holds one autocomplete suggestion, made of text, score and optional snippet, that can be built
 * from JSON or passed through an Android Parcel. fromJSON reads the keys named by the companion
 * constants. The private Parcel constructor reads fields in the same order writeToParcel writes
 * them: text, then score, then snippet. CREATOR hands that constructor to the framework when a
 * parcel is unpacked.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.json.valueOrNull
import org.json.JSONException
import org.json.JSONObject

open class AutoCompleteItemBase(
    open val text: String,
    open val score: Double = 0.0,
    open val snippet: String? = null
) : Parcelable {

    companion object {
        const val TEXT = "text"
        const val SNIPPET = "snippet"
        const val SCORE = "score"

        @JvmField
        val CREATOR: Parcelable.Creator<AutoCompleteItemBase> =
            object : Parcelable.Creator<AutoCompleteItemBase> {
                override fun createFromParcel(parcel: Parcel): AutoCompleteItemBase {
                    return AutoCompleteItemBase(parcel)
                }

                override fun newArray(size: Int): Array<AutoCompleteItemBase?> {
                    return arrayOfNulls(size)
                }
            }

        @Throws(JSONException::class)
        fun fromJSON(data: JSONObject): AutoCompleteItemBase {
            // The hard cast throws when the value is not a String, so text is required; the safe
            // casts below fall back to null for snippet and 0.0 for score.
            val text = data.valueOrNull(TEXT) as String
            val snippet = data.valueOrNull(SNIPPET) as? String
            val score = data.valueOrNull(SCORE) as? Double ?: 0.0
            return AutoCompleteItemBase(
                text = text,
                score = score,
                snippet = snippet
            )
        }
    }

    /**
     * text is non-null when written, so the !! holds for parcels written by writeToParcel here.
     */
    private constructor(parcel: Parcel) : this(
        text = parcel.readString()!!,
        score = parcel.readDouble(),
        snippet = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.text)
        parcel.writeDouble(this.score)
        parcel.writeString(this.snippet)
    }
}
