/*
 * Represents a bookshelf of the Standard type that can be sent through a Parcel. Its fields go to
 * DefaultBookShelf together with BookshelfType.Standard. writeToParcel and CREATOR serialize them
 * in one fixed order. fromMap builds the shelf by letting DefaultBookShelf parse the map and then
 * copying the result.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.Instant

class StandardBookshelf(
    id: String,
    title: String,
    appSearchFilters: String,
    previewMaterial: List<PreviewBook>,
    start: Instant,
    end: Instant?
) : DefaultBookShelf(id, BookshelfType.Standard, title, appSearchFilters, previewMaterial, start, end), Parcelable {
    /**
     * Each of these overrides returns the value stored by DefaultBookShelf unchanged.
     */
    override val id: String
        get() = super.id

    override val title: String
        get() = super.title

    override val appSearchFilters: String
        get() = super.appSearchFilters

    override val previewMaterial: List<PreviewBook>
        get() = super.previewMaterial

    override val start: Instant
        get() = super.start

    override val end: Instant?
        get() = super.end

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel. The preview list is written as its size
     * followed by each book, so three books write 3 and then three parcelables. end may be written
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(appSearchFilters)
        parcel.writeInt(previewMaterial.size)
        previewMaterial.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StandardBookshelf> = object : Parcelable.Creator<StandardBookshelf> {
            // Reads the fields in the order writeToParcel wrote them. The stored count sets how
            // many PreviewBook entries are read, using this class's loader. start and end come
            // back from serializable form, and end may be null.
            override fun createFromParcel(parcel: Parcel): StandardBookshelf {
                return StandardBookshelf(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    appSearchFilters = parcel.readString()!!,
                    previewMaterial = List(parcel.readInt()) {
                        parcel.readParcelable<PreviewBook>(StandardBookshelf::class.java.classLoader)
                    } as List<PreviewBook>,
                    start = parcel.readSerializable() as Instant,
                    end = parcel.readSerializable() as Instant?
                )
            }

            override fun newArray(size: Int): Array<StandardBookshelf?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Uses DefaultBookShelf.fromMap for parsing and copies its fields into a new object so
         * that the result has the Standard type. key is passed through unchanged.
         */
        fun fromMap(data: Map<String, Any>, key: String): StandardBookshelf {
            val bookshelf = DefaultBookShelf.fromMap(data, key)
            return StandardBookshelf(
                bookshelf.id,
                bookshelf.title,
                bookshelf.appSearchFilters,
                bookshelf.previewMaterial,
                bookshelf.start,
                bookshelf.end
            )
        }
    }
}
