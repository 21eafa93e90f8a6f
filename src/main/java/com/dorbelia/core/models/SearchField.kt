/*
 * Maps search fields to wire strings and passes them through Parcels by constant name.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A field of the search index; value is the field's name in search requests and results.
 */
enum class SearchField(val value: String) : Parcelable {
    All("all"),
    Author("author"),
    Category("category"),
    CollectionTitle("collection_title"),
    Editor("editor"),
    Genre("genre"),
    Isbn("isbn"),
    Narrator("narrator"),
    Publisher("publisher"),
    ThemaCodes("thema_codes"),
    Title("title"),
    Translator("translator");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ThemaCodes is written as "ThemaCodes", not "thema_codes", which is what
        // createFromParcel's valueOf expects.
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Matches the wire value, not the name: "isbn" gives Isbn, "Isbn" gives null.
         */
        fun from(value: String): SearchField? = entries.firstOrNull { it.value == value }

        @JvmField
        val CREATOR: Parcelable.Creator<SearchField> = object : Parcelable.Creator<SearchField> {
            // A null or unknown string throws here rather than giving null.
            override fun createFromParcel(parcel: Parcel): SearchField = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<SearchField?> = arrayOfNulls(size)
        }
    }
}
