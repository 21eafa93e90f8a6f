/*
 * Describes a bookshelf with a search filter string, a list of preview books, a start time and an
 * optional end time, on top of BookshelfBase's id, type and title. The class is open, so
 * subclasses can override its value fields. Instances come from stored maps through fromMap, which
 * reuses BookshelfBase.fromMap for the type and title. They also travel as Parcelables, so the
 * write order and the read order must stay in step.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import app.time.toJodaInstant
import com.google.firebase.Timestamp
import org.joda.time.Instant

open class DefaultBookShelf(override val id: String,
                            override val bookShelfType: BookshelfType,
                            override val title: String,
                            open val appSearchFilters: String,
                            open val previewMaterial: List<PreviewBook>,
                            open val start: Instant,
                            open val end: Instant?) : BookshelfBase(id, bookShelfType,title), Parcelable {

    /**
     * Writes fields in a fixed order that Creator.createFromParcel mirrors, sending the preview
     * list as a count followed by each item.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(bookShelfType.name)
        out.writeString(title)
        out.writeString(appSearchFilters)
        // The count tells the reader how many preview parcelables to read back.
        out.writeInt(previewMaterial.size)
        for(pe in previewMaterial) {
            out.writeParcelable(pe, flags)
        }
        // Joda Instants are written as Serializable values, and end may be null.
        out.writeSerializable(start)
        out.writeSerializable(end)
    }

    class Creator : Parcelable.Creator<DefaultBookShelf> {
        override fun createFromParcel(parcel: Parcel): DefaultBookShelf {
            val id = parcel.readString()!!
            val type = BookshelfType.valueOf(parcel.readString()!!)
            val title = parcel.readString()!!
            val appSearchFilters = parcel.readString()!!
            // Pre-sizes the list to the stored count, then reads exactly that many previews; a
            // null entry fails the !! check.
            val size = parcel.readInt()
            val previewMaterial = ArrayList<PreviewBook>(size)
            for (i in 0 until size) {
                previewMaterial.add(parcel.readParcelable<PreviewBook>(DefaultBookShelf::class.java.classLoader)!!)
            }
            // Casts back from Serializable; start is required, while end may come back null.
            val start = parcel.readSerializable() as Instant
            val end = parcel.readSerializable() as Instant?
            return DefaultBookShelf(id, type, title, appSearchFilters, previewMaterial, start, end)
        }

        override fun newArray(size: Int): Array<DefaultBookShelf?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DefaultBookShelf> = Creator()

        const val START = "start"
        const val END = "end"
        const val QUERY = "app_search_filters"
        const val PREVIEW_MATERIALS = "preview_materials"

        /**
         * Builds a shelf from a stored map, using the map key as its id and taking the type and
         * title from BookshelfBase.fromMap.
         */
        fun fromMap(data: Map<String, Any?>,
                    key : String): DefaultBookShelf {
            val base = BookshelfBase.fromMap(data, key)
            // The preview list is required, so a missing or non-list value makes the cast throw;
            // each preview is parsed with an empty key.
            val previewMaterials = (data[PREVIEW_MATERIALS] as List<Map<String, Any?>>).map {
                PreviewBook.fromMap(it, "")
            }
            // Missing filters become an empty string, a missing or non-Timestamp start falls back
            // to the current time, and end stays null when it is absent.
            return DefaultBookShelf(
                key,
                base.bookShelfType,
                base.title,
                data[QUERY] as String? ?: "",
                previewMaterials,
                (data[START] as? Timestamp)?.toJodaInstant() ?: Instant(),
                (data[END] as? Timestamp)?.toJodaInstant()
            )
        }
    }
}
