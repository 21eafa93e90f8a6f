/*
 * A loan's license: an id plus an optional provider, read from a stored map or carried through a
 * Parcel inside a Loan.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

public class LoanLicense(
    override val id: String,
    public val type: LoanProvider?
) : Mappable, Parcelable {
    public companion object : Mapper {
        override fun toMap(obj: Mappable): MutableMap<String, Any?> {
            throw NotImplementedError()
        }

        /**
         * A missing or non-string id becomes an empty string. An absent or unrecognized type
         * string becomes a null provider through LoanProvider.from.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): LoanLicense {
            return LoanLicense(
                id = data[ID] as? String ?: "",
                type = LoanProvider.from(data[TYPE] as? String)
            )
        }

        const val ID = "id"
        const val TYPE = "type"

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoanLicense> {
            override fun createFromParcel(parcel: Parcel): LoanLicense {
                return LoanLicense(
                    id = parcel.readString()!!,
                    type = if (parcel.readInt() == 0) null else LoanProvider.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<LoanLicense?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The provider is written as a 0/1 flag and then its enum name. createFromParcel reads it in
     * the same order and restores it with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (type == null ) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
    }

    override fun describeContents(): Int = 0
}
