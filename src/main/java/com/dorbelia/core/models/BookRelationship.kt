/*
 * Links a book to another material by kind, material id and material type. It carries that link
 * through Android parcels, writing and reading the three strings in the same order.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Relates a book to another one. The kind defines how the book is related.
 */
class BookRelationship(
    val kind: String,
    val materialId: String,
    val materialType: BookType
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(kind)
        out.writeString(materialId)
        out.writeString(materialType.name)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<BookRelationship> = object : Parcelable.Creator<BookRelationship> {

            // The !! calls throw if a string was null, and BookType.valueOf throws for a type name
            // that is not a constant.
            override fun createFromParcel(parcel: Parcel) : BookRelationship {
                return BookRelationship(
                    kind = parcel.readString()!!,
                    materialId = parcel.readString()!!,
                    materialType = BookType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int) : Array<BookRelationship?> {
                return arrayOfNulls(size)
            }

        }
    }
}
