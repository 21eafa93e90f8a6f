/*
 * Holds an audiobook's saved progress together with its playback speed and position, and converts
 * it to and from a string-keyed map and an Android Parcel. fromMap takes material id and progress
 * from BaseBookProgress.fromMap, then parses timestamp and speed, which may arrive as several
 * numeric types or as strings. map extends the parent's map with those two keys. writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

class AudioBookProgress(
    override val id: String,
    override val progress: Double,
    override val type: BookType = BookType.Audiobook,
    override val materialId: String,
    val playbackSpeed: Float,
    val timestampSeconds: Long
) : BaseBookProgress(id, materialId, progress, type), Parcelable {

    companion object {
        private const val TIMESTAMP_SECONDS = "timestamp_seconds"
        private const val PLAYBACK_SPEED = "playback_speed"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioBookProgress> {
            // Reads fields in exactly the order writeToParcel writes them (id, progress, type
            // name, materialId, speed, timestamp), so a change on one side must be mirrored here;
            // a null string read back makes the !! throw.
            override fun createFromParcel(parcel: Parcel) =
                AudioBookProgress(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    BookType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readLong()
                )

            override fun newArray(size: Int) = arrayOfNulls<AudioBookProgress>(size)
        }

        /**
         * The returned id is always the key argument; only materialId and progress are used from
         * the parent's parsed result.
         */
        fun fromMap(data: Map<String, Any?>, key: String): AudioBookProgress {
            val progress = BaseBookProgress.fromMap(data)
            val materialId = progress.materialId
            val prog = progress.progress

            val rawTimestamp = data[TIMESTAMP_SECONDS]
            // Fractional numbers are truncated, so 12.9 becomes 12, but the string "12.9" fails
            // toLongOrNull and falls back to 0, as do missing or other-typed values.
            val ts = when (rawTimestamp) {
                is Int -> rawTimestamp.toLong()
                is Long -> rawTimestamp
                is Double -> rawTimestamp.toLong()
                is Float -> rawTimestamp.toLong()
                is String -> rawTimestamp.toLongOrNull()
                else -> null
            } ?: 0L

            // A stored speed is kept within 0.5x..2.0x; a missing one means normal speed
            val rawSpeed = data[PLAYBACK_SPEED]
            // Worked cases: 3 becomes 2.0f, "0.25" becomes 0.5f, and an unparsable string such as
            // "fast" gives 1.0f.
            val speed = when (rawSpeed) {
                is Int -> rawSpeed.toFloat()
                is Long -> rawSpeed.toFloat()
                is Double -> rawSpeed.toFloat()
                is Float -> rawSpeed
                is String -> rawSpeed.toFloatOrNull()
                else -> null
            }?.coerceIn(0.5f, 2.0f) ?: 1.0f

            return AudioBookProgress(
                id = key,
                progress = prog,
                materialId = materialId,
                playbackSpeed = speed,
                timestampSeconds = ts,
            )
        }
    }

    /**
     * Parent entries come first, so on a key clash the values added here win.
     */
    override val map: Map<String, Any?>
        get() = super.map + mapOf(
            TIMESTAMP_SECONDS to timestampSeconds,
            PLAYBACK_SPEED to playbackSpeed
        )

    override fun describeContents() = 0
    /**
     * Type goes out as its enum name and comes back through BookType.valueOf, so renaming an enum
     * constant breaks parcels written before the rename.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeDouble(progress)
        writeString(type.name)
        writeString(materialId)
        writeFloat(playbackSpeed)
        writeLong(timestampSeconds)
    }
}
