/*
 * Holds optional website, email and phone values and builds them from a key-value map or an
 * Android Parcel, with the parcel writer and reader using the same field order.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

class OrganizationContactInfo(
    val website: String?,
    val email: String?,
    val phone: String?) : Parcelable {

        companion object {
            /**
             * Each field is read with its own safe cast, so a non-null map always yields an object
             * and missing or non-String entries just become null. For example, {"email": 5} gives
             * all three fields null. Only a null map returns null.
             */
            fun fromMap(data: Map<String, Any?>?): OrganizationContactInfo? {
                    return if (data != null) OrganizationContactInfo(
                        website = data["website"] as? String,
                        email = data["email"] as? String,
                        phone = data["phone"] as? String
                    ) else null

            }

            const val WEBSITE = "website"
            const val EMAIL = "email"
            const val PHONE = "phone"

            @JvmField
            val CREATOR: Parcelable.Creator<OrganizationContactInfo> = Creator()
        }

        class Creator : Parcelable.Creator<OrganizationContactInfo> {
            override fun createFromParcel(parcel: Parcel): OrganizationContactInfo {
                return OrganizationContactInfo(
                    website = parcel.readString(),
                    email = parcel.readString(),
                    phone = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrganizationContactInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeString accepts null and readString returns it, so null fields round-trip without a
         * presence flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(website)
            parcel.writeString(email)
            parcel.writeString(phone)
        }
    }
