/*
 * Holds two strings and an integer angle, with fallbacks of "#000000", "#ffffff" and 0, and builds
 * them from parcels or plain maps.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.downloads.toInt

class ThemeBackground(
    val start: String,
    val end: String,
    val angle: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel: start, end, then angle.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(start)
        dest.writeString(end)
        dest.writeInt(angle)
    }

    companion object {
        const val THEME_START = "start"
        const val THEME_END = "end"
        const val THEME_ANGLE = "angle"

        private const val defaultStart = "#000000"
        private const val defaultEnd = "#ffffff"
        private const val defaultAngle = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ThemeBackground> {
            override fun createFromParcel(parcel: Parcel): ThemeBackground {
                // readString()!! throws if a string slot is null, which writeToParcel never writes
                // because start and end are non-null.
                return ThemeBackground(
                    start = parcel.readString()!!,
                    end = parcel.readString()!!,
                    angle = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ThemeBackground?> {
                return arrayOfNulls(size)
            }
        }

        fun emptyThemeBackground(): ThemeBackground {
            return ThemeBackground(defaultStart, defaultEnd, defaultAngle)
        }

        /**
         * Each key falls back on its own default: a missing or non-String start, such as 5, gives
         * "#000000", and angle uses 0 when toInt yields null.
         */
        fun fromMap(data: Map<String, Any?>): ThemeBackground {
            return ThemeBackground(
                start = data[THEME_START] as? String ?: defaultStart,
                end = data[THEME_END] as? String ?: defaultEnd,
                angle = data[THEME_ANGLE].toInt() ?: defaultAngle,
            )
        }
    }
}
