/*
 * Models ebook reading progress as a CFI position plus an optional start-today bookmark, built
 * from a string-keyed map or a Parcel and turned back into either. fromMap takes the shared fields
 * from BaseBookProgress.fromMap and reads the ebook keys itself, and map extends the base map the
 * same way. writeToParcel and CREATOR must keep the same field order, with an int flag saying
 * whether bookmark fields follow.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable

class EbookProgress(
    override val id: String,
    override val materialId: String,
    override val progress: Double,
    override val type: BookType = BookType.Ebook,
    val cfi: String,
    val startTodayBookmark: StartTodayBookmark? = null
) : BaseBookProgress(id, materialId, progress, type), Parcelable {
    companion object {
        const val CFI = "cfi"
        const val START_TODAY_BOOKMARK = "start_today_bookmark"
        const val DATE = "date"

        /**
         * The id comes from the key argument, not from the map. A missing or non-string cfi
         * becomes an empty string, and type is always Ebook here.
         */
        fun fromMap(data: Map<String, Any>, key: String): EbookProgress {
            val baseProgress = BaseBookProgress.fromMap(data)
            return EbookProgress(
                id = key,
                materialId = baseProgress.materialId,
                cfi = data[CFI] as? String ?: "",
                progress = baseProgress.progress,
                startTodayBookmark = (data[START_TODAY_BOOKMARK] as? Map<String, Any>)?.let {
                    StartTodayBookmark(
                        cfi = it[CFI] as? String ?: "",
                        date = it[DATE] as? String ?: ""
                    )
                }
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EbookProgress> {
            override fun createFromParcel(parcel: Parcel) = EbookProgress(
                id = parcel.readString()!!,
                materialId = parcel.readString()!!,
                progress = parcel.readDouble(),
                type = BookType.valueOf(parcel.readString()!!),
                cfi = parcel.readString()!!,
                startTodayBookmark = if (parcel.readInt() == 0) null else StartTodayBookmark.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<EbookProgress>(size)
        }
    }

    override val map: Map<String, Any?> get() {
        var result = super.map + (CFI to cfi)
        startTodayBookmark?.map?.let {
            result = result + ("$START_TODAY_BOOKMARK" to it)
        }
        return result
    }

    /**
     * Returns a new object instead of changing this one, and type falls back to its Ebook default
     * rather than copying the current type.
     */
    fun setStartTodayBookmark(bookmark: StartTodayBookmark): EbookProgress {
        return EbookProgress(
            id = id,
            materialId = materialId,
            progress = progress,
            cfi = cfi,
            startTodayBookmark = bookmark
        )
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(materialId)
        out.writeDouble(progress)
        out.writeString(type.name)
        out.writeString(cfi)
        // Writes 1 followed by the bookmark's own fields, or 0 alone. createFromParcel reads this
        // flag before deciding whether to parse a bookmark.
        out.writeInt(if (startTodayBookmark == null) 0 else 1)
        startTodayBookmark?.writeToParcel(out, flags)
    }
}
