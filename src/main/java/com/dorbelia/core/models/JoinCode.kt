/*
 * Describes a code for joining a group, with its creation and expiry times and the group and
 * organisation it belongs to. It is built from a stored map whose key is the code's id, and it
 * travels between components as a Parcelable that stores the two Instants as strings.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.Instant

class JoinCode(
    override val id: String,
    val created: Instant,
    val expires: Instant,
    val groupId: String,
    val groupName: String,
    val orgId: String? = null,
    val orgName: String? = null,
    val groupOwner: String
) : Mappable, Parcelable {

    companion object : Mapper {
        const val CREATED = "created"
        const val EXPIRES = "expires"
        const val GROUP_ID = "group_id"
        const val GROUP_NAME = "group_name"
        const val ORG_ID = "org_id"
        const val ORG_NAME = "org_name"
        const val GROUP_OWNER = "group_owner"


        override fun toMap(obj: Mappable): Map<String, Any> {
            TODO("Not yet implemented")
        }

        /**
         * Created, expires, group id and group name are required and a missing one throws; org id
         * and org name may be null, and a missing or non-string group owner is replaced by an
         * empty string rather than throwing.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): JoinCode {
            return JoinCode(
                key,
                Instant.parse(data[CREATED] as String),
                Instant.parse(data[EXPIRES] as String),
                data[GROUP_ID] as String,
                data[GROUP_NAME] as String,
                data[ORG_ID] as? String,
                data[ORG_NAME] as? String,
                data[GROUP_OWNER] as? String ?: ""
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<JoinCode> = object : Parcelable.Creator<JoinCode> {
            // Reads fields in exactly the order writeToParcel writes them, and each Instant is
            // parsed back from the text its toString produced.
            override fun createFromParcel(parcel: Parcel): JoinCode {
                return JoinCode(

                    parcel.readString()!!,
                    Instant.parse(parcel.readString()),
                    Instant.parse(parcel.readString()),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                )

            }

            override fun newArray(size: Int): Array<JoinCode?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(created.toString())
        parcel.writeString(expires.toString())
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeString(groupOwner)
    }

    override fun describeContents(): Int = 0
}
