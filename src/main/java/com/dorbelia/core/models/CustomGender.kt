/*
 * Models a user's gender choice plus an optional custom name, keyed by an id. It crosses process
 * boundaries as a Parcelable: writeToParcel stores the id, the gender name and the custom name in
 * that order, and the nested Creator reads them back in the same order. The companion builds
 * instances from stored maps, either plain through fromMap or with each field decrypted through
 * fromEncryptedMap.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.coroutines.NotImplementedException
import app.downloads.decryptString
import androidx.datastore.preferences.core.MutablePreferences

class CustomGender(override val id: String,
                   val genderType: Gender,
                   val genderCustomName: String?): Mappable, Parcelable {

    /**
     * The field order here must match Creator.createFromParcel, and the gender is stored by its
     * name so valueOf can restore it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(genderType.name)
        out.writeString(genderCustomName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CustomGender> {
        override fun createFromParcel(parcel: Parcel): CustomGender {
            // Reads values in the order writeToParcel wrote them; a null id or gender string fails
            // the !! check and throws.
            return CustomGender(parcel.readString()!!,
                Gender.valueOf(parcel.readString()!!),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CustomGender?> {
            return arrayOfNulls(size)
        }
    }

    companion object : Mapper {

        @JvmField
        val CREATOR: Parcelable.Creator<CustomGender> = Creator()

        const val GENDER_TYPE = "gender_type"
        const val GENDER_CUSTOM_NAME = "gender_custom_name"

        /**
         * Decrypts each field using the uid and preferences before parsing; a missing or
         * non-string entry skips decryption and passes null on, and the uid also becomes the id.
         */
        fun fromEncryptedMap(data: Map<String, Any?>, uid : String, preferences : MutablePreferences?) : CustomGender {
            return CustomGender(
                uid,
                Gender.from((data[GENDER_TYPE] as? String)?.let { decryptString(it, uid, preferences) }),
                (data[GENDER_CUSTOM_NAME] as? String)?.let { decryptString(it, uid, preferences) }
            )
        }

        override fun toMap(obj: Mappable): Map<String, Any?> = throw NotImplementedException()

        /**
         * Reads the same keys without decryption and uses the map key as the id.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): CustomGender =
            CustomGender(
                key,
                Gender.from(data[GENDER_TYPE] as? String),
                data[GENDER_CUSTOM_NAME] as? String
            )
    }

}
