/*
 * Holds a postal address and rebuilds it from a key-value map or an Android Parcel. The map path
 * is all-or-nothing, so any missing field yields null for the whole address. The parcel pair
 * writes and reads the four strings in one fixed order.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

class OrganizationAddress(
    val street: String,
    val postcode: String,
    val city: String,
    val country: String) : Parcelable {

        companion object {
            fun fromMap(data: Map<String, Any?>?): OrganizationAddress? {
                // Each field uses a hard cast, so a missing or non-String value throws and the
                // catch turns it into null. For example, a map with street, city and country but
                // no postcode returns null rather than a partial address.
                try {
                    return if (data != null) OrganizationAddress(
                        data["street"] as String,
                        data["postcode"] as String,
                        data["city"] as String,
                        data["country"] as String
                    ) else null
                } catch (e: Exception) {
                    return null
                }
            }

            const val STREET = "street"
            const val POSTCODE = "postcode"
            const val CITY = "city"
            const val COUNTRY = "country"

            // Parcelable
            @JvmField
            val CREATOR: Parcelable.Creator<OrganizationAddress> = Creator()
        }

        class Creator : Parcelable.Creator<OrganizationAddress> {
            override fun createFromParcel(parcel: Parcel): OrganizationAddress {
                return OrganizationAddress(
                    street = parcel.readString()!!,
                    postcode = parcel.readString()!!,
                    city = parcel.readString()!!,
                    country = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OrganizationAddress?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order street, postcode, city, country must match createFromParcel, whose !! reads
         * rely on all four being non-null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(street)
            parcel.writeString(postcode)
            parcel.writeString(city)
            parcel.writeString(country)
        }

    }
