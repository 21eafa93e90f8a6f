/*
 * Holds one organization record and builds it either from a loosely typed key-value map or from an
 * Android Parcel. The companion's private map reads every field with casts and defaults. Both
 * fromMap and the lambda from fromMapOrigin go through it, differing only in the ProviderOrigin
 * they record. writeToParcel and Creator.createFromParcel are a matched pair: the reader consumes
 * values in exactly the order and shape the writer emits, so adding or reordering a field means
 * changing both.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

class Organization (
    val id: String,
    val name: String,
    val owners: List<String> = emptyList(),
    val type: OrganizationType = OrganizationType.Municipality,
    val ancestors: List<String> = emptyList(),
    val ancestorTypes: List<OrganizationType> = emptyList(),
    val origin: ProviderOrigin = ProviderOrigin.Dorbelia,
    val appTheme: String? = null,
    val appLogoUrl: String? = null,
    val appMessage: AppMessage? = null,
    val address : OrganizationAddress? = null,
    val contactInfo : OrganizationContactInfo? = null,
    val disableCustomNames : Boolean = false,
    val isStrict : Boolean = false,
) : Parcelable {

    companion object {
        /**
         * name uses a hard cast, so a missing or non-String name throws instead of defaulting.
         * Every other field uses a safe cast and falls back to empty, null or false; for example,
         * a map holding only name gives empty owner and ancestor lists and both flags false.
         */
        private fun map(data: Map<String, Any?>, key: String, origin: ProviderOrigin) : Organization {
            val name = data["name"] as String
            // Because of type erasure, this cast checks only that the value is a List, not that
            // its elements are Strings.
            val owners = (data["owners"] as? List<String>) ?: emptyList()
            val type = data["type"] as? String
            val orgType = OrganizationType.from(type)
            val ancestors = data["ancestors"] as? List<String> ?: emptyList()
            val ancestorTypes = (data["ancestor_types"] as? List<String>)?.map { (OrganizationType.from(it)) } ?: emptyList()
            val appTheme = data["app_theme"] as? String
            val appLogoUrl = data["app_logo_url"] as? String
            val appMessageMap = data["app_message"] as? Map<String, Any>
            val appMessage = appMessageMap?.let { AppMessage.fromMap(it) }
            // Absent nested maps are still passed on, since each fromMap returns null when given
            // null.
            val address = OrganizationAddress.fromMap(data["address"] as? Map<String, Any?>)
            val contactInfo = OrganizationContactInfo.fromMap(data["contact_info"] as? Map<String, Any?>)
            val disableCustomNames = data["disable_custom_names"] as? Boolean ?: false
            val isStrict = data["is_strict"] as? Boolean ?: false

            return Organization(id = key, name = name, owners = owners, type = orgType, ancestors = ancestors, ancestorTypes = ancestorTypes, origin = origin, appTheme = appTheme, appLogoUrl = appLogoUrl, appMessage = appMessage, address = address, contactInfo = contactInfo, disableCustomNames = disableCustomNames, isStrict = isStrict)
        }

        fun fromMap(data: Map<String, Any?>, key: String): Organization {
            return map(data, key, ProviderOrigin.Dorbelia)
        }

        /**
         * Returns a mapper with the same (data, key) shape as fromMap but bound to the given
         * origin. For example, fromMapOrigin(o)(data, "k") yields an Organization with id "k" and
         * origin o.
         */
        fun fromMapOrigin(origin: ProviderOrigin): (Map<String, Any?>, String) -> Organization {
            return { data, key -> map( data, key, origin) }
        }

        fun toMap(obj: Mappable): Map<String, Any> {
            throw NotImplementedError()
        }


        const val NAME = "name"
        const val OWNERS = "owners"
        const val TYPE = "type"
        const val ANCESTORS = "ancestors"
        const val ANCESTOR_TYPES = "ancestor_types"
        const val APP_THEME = "app_theme"
        const val APP_LOGO_URL = "app_logo_url"
        const val APP_MESSAGE = "app_message"
        const val ADDRESS = "address"
        const val CONTACT_INFO = "contact_info"
        const val DISABLE_CUSTOM_NAME = "disable_custom_names"
        const val IS_STRICT  = "is_strict"

        // Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<Organization> = Creator()
    }

    class Creator : Parcelable.Creator<Organization> {
        /**
         * Reads fields in the exact order writeToParcel writes them: ancestorTypes as a count
         * followed by that many enum names, each nested object only when its preceding flag is
         * non-zero, and the booleans as ints. valueOf throws if a stored name matches no enum
         * entry.
         */
        override fun createFromParcel(parcel: Parcel): Organization {
            return Organization(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                owners = parcel.createStringArrayList()!!,
                type = OrganizationType.valueOf(parcel.readString()!!),
                ancestors = parcel.createStringArrayList()!!,
                ancestorTypes = List(parcel.readInt()) { OrganizationType.valueOf(parcel.readString()!!) },
                origin = ProviderOrigin.valueOf(parcel.readString()!!),
                appTheme = parcel.readString(),
                appLogoUrl = parcel.readString(),
                appMessage = if (parcel.readInt() != 0) AppMessage.CREATOR.createFromParcel(parcel) else null,
                address = if (parcel.readInt() != 0) OrganizationAddress.CREATOR.createFromParcel(parcel) else null,
                contactInfo = if (parcel.readInt() != 0) OrganizationContactInfo.CREATOR.createFromParcel(parcel) else null,
                disableCustomNames = parcel.readInt() != 0,
                isStrict = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Organization?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Two organizations match here when their ids are equal, whatever their other fields hold. As
     * an overload rather than an override of equals(Any?), it applies only where it is called with
     * an Organization argument.
     */
    fun equals(other: Organization ): Boolean {
        return this.id == other.id
    }

    /**
     * True only when the type is in a non-empty list. For example, [Municipality] with type
     * Municipality gives true, while an empty list always gives false.
     */
    fun hasCommunityAccess(allowedTypes: List<OrganizationType> ): Boolean {
        return (allowedTypes.isNotEmpty() && (allowedTypes.any { it == type }))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(owners)
        parcel.writeString(type.name)
        parcel.writeStringList(ancestors)
        // The count goes first so the reader knows how many enum names follow.
        parcel.writeInt(ancestorTypes.size)
        for (ancestorType in ancestorTypes) {
            parcel.writeString(ancestorType.name)
        }
        parcel.writeString(origin.name)
        parcel.writeString(appTheme)
        parcel.writeString(appLogoUrl)
        // A 0/1 flag before each optional nested object lets the reader tell null apart from a
        // written object.
        if (appMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appMessage.writeToParcel(parcel, flags)
        }
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        if (contactInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contactInfo.writeToParcel(parcel, flags)
        }
        // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (disableCustomNames) 1 else 0)
        parcel.writeInt(if (isStrict) 1 else 0)
    }

    override fun toString(): String {
        // Create a string representation of the object
        return "Organization(id=$id, " +
                "name=$name, " +
                "owners=$owners, " +
                "type=$type, " +
                "ancestors=$ancestors, " +
                "ancestorTypes=$ancestorTypes, " +
                "origin=$origin, " +
                "appTheme=$appTheme, " +
                "appLogoUrl=$appLogoUrl, " +
                "appMessage=$appMessage, " +
                "address=$address, " +
                "contactInfo=$contactInfo)"
    }

}
