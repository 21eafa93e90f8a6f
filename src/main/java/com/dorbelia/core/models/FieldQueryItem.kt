/*
 * Holds an id with a field name and a query string. It is built from a map, taking the id from the
 * key, and passed through Parcels in the order id, field, query.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.coroutines.NotImplementedException

class FieldQueryItem(override val id: String, val field: String, val query: String) : Mappable, Parcelable {
    /**
     * The read order must match writeToParcel, or the fields end up swapped.
     */
    constructor(from: Parcel) : this(from.readString()!!, from.readString()!!, from.readString()!!)

    companion object : Mapper {
        const val FIELD = "field"
        const val QUERY = "query"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FieldQueryItem> {
            override fun createFromParcel(source: Parcel) = FieldQueryItem(source)
            override fun newArray(size: Int) = arrayOfNulls<FieldQueryItem>(size)
        }

        override fun toMap(obj: Mappable): Map<String, Any?> {
            throw NotImplementedException()
        }

        override fun fromMap(data: Map<String, Any?>, key: String): FieldQueryItem {
            // These are hard casts, so a missing or non-string field or query throws instead of
            // falling back to a default.
            return FieldQueryItem(key, data[FIELD] as String, data[QUERY] as String)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(field)
        writeString(query)
    }

    override fun describeContents() = 0
}
