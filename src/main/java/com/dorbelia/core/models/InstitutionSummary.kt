/*
 * Holds a user's role, main group, group list and student level within an institution, built from
 * a map and passed between components as a Parcelable.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.downloads.toInt

class InstitutionSummary(
    val role: InstitutionRole,
    val mainGroupId: String?,
    val groups: List<String>,
    val studentLevel: String?
) : Parcelable {

    /**
     * Fields are written in constructor order, and CREATOR reads them back in the same order, so
     * changing one side alone misaligns every later field; the role is stored by its enum name and
     * restored with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(role.name)
        parcel.writeString(mainGroupId)
        parcel.writeStringList(groups)
        parcel.writeString(studentLevel)
    }

    companion object {
        const val ROLE = "role"
        const val GROUPS = "groups"
        const val MAIN_GROUP_ID = "main_group_id"
        const val STUDENT_LEVEL = "student_level"


        fun fromMap(data: Map<String, Any>): InstitutionSummary {
            // InstitutionRole.from turns a null or unmatched level into Student, and a missing or
            // non-list groups entry becomes an empty list.
            val role = data[ROLE].toInt()
            return InstitutionSummary(
                InstitutionRole.from(role),
                data[MAIN_GROUP_ID] as? String,
                data[GROUPS] as? List<String> ?: listOf(),
                data[STUDENT_LEVEL] as? String
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InstitutionSummary> = object : Parcelable.Creator<InstitutionSummary> {
            override fun createFromParcel(parcelIn: Parcel): InstitutionSummary {
                return InstitutionSummary(
                    InstitutionRole.valueOf(parcelIn.readString()!!),
                    parcelIn.readString(),
                    parcelIn.createStringArrayList()!!,
                    parcelIn.readString()
                )

            }

            override fun newArray(size: Int): Array<InstitutionSummary?> = arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0
}
