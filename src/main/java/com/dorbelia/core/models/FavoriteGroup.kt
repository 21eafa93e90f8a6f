/*
 * Represents a favourite group, identified by an id and a group id and tied to a provider. It
 * converts to and from a string map and an Android Parcel. The map holds only the group id and the
 * provider id, and the id comes back in as fromMap's key. The Parcel stores id, groupId and the
 * provider name, in that order.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

class FavoriteGroup(override val id: String, val groupId: String, val provider: ProviderOrigin) : Mappable, Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them. The provider is restored by
     * enum name through valueOf, so an unknown name throws, and a null string fails the !! check.
     */
    constructor(from: Parcel) : this(from.readString()!!, from.readString()!!, ProviderOrigin.valueOf(from.readString()!!))

    companion object : Mapper {
        const val GROUP_ID = "group_id"
        const val PROVIDER = "provider"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoriteGroup> {
            override fun createFromParcel(source: Parcel) = FavoriteGroup(source)
            override fun newArray(size: Int) = arrayOfNulls<FavoriteGroup>(size)
        }

        // The id is left out of the map, because fromMap receives it separately as the key.
        override fun toMap(obj: Mappable): Map<String, Any?> {
            val item = obj as FavoriteGroup
            return mapOf(
                Pair(GROUP_ID, item.groupId),
                Pair(PROVIDER, item.provider?.id)
            )
        }

        // A missing group id becomes "", and a missing or unrecognised provider falls back to
        // ProviderOrigin.Dorbelia.
        override fun fromMap(data: Map<String, Any?>, key: String): FavoriteGroup {
            return FavoriteGroup(
                key,
                data[GROUP_ID] as? String ?: "",
                ProviderOrigin.from(data[PROVIDER] as? String ?: "") ?: ProviderOrigin.Dorbelia
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(groupId)
        writeString(provider.name)
    }

    override fun describeContents() = 0
}
