/*
 * Holds one download's id, file path, material, state and progress, and writes it to and reads it
 * back from an Android Parcel. The read and write steps must keep the same field order, because
 * the parcel stores no field names.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

data class DownloadStatus(
    val id: Long = 0,
    val filePath: String = "",
    val materialId: String = "",
    val state: DownloadState = DownloadState.NotStarted,
    val progress: Double = 0.0
) : Parcelable {
    val isDownloaded: Boolean
        get() = state == DownloadState.Finished

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(filePath)
        out.writeString(materialId)
        // The state is stored by its name so the reader can rebuild it with valueOf, which throws
        // on a name that isn't in the enum.
        out.writeString(state.name)
        out.writeDouble(progress)
    }

    companion object CREATOR : Parcelable.Creator<DownloadStatus> {
        override fun createFromParcel(parcel: Parcel): DownloadStatus {
            return DownloadStatus(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                DownloadState.valueOf(parcel.readString()!!),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DownloadStatus?> {
            return arrayOfNulls(size)
        }
    }
}
