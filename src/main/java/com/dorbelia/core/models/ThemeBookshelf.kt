/*
 * Turns a theme bookshelf to and from a key-value map and a Parcel. fromMap lets
 * DefaultBookShelf.fromMap read the shared fields, then adds the description and background, using
 * empty values when they are missing. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, and the preview count comes before the books it counts.
 */
package com.dorbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.Instant

class ThemeBookshelf(
    override val id: String,
    override val title: String,
    override val appSearchFilters: String,
    override val previewMaterial: List<PreviewBook>,
    override val start: Instant,
    override val end: Instant?,
    val description: String,
    val background: ThemeBackground,
) : DefaultBookShelf(
    id, BookshelfType.Theme, title,
    appSearchFilters, previewMaterial, start, end
), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(appSearchFilters)
        // The count tells createFromParcel how many preview books to read back.
        parcel.writeInt(previewMaterial.size)
        previewMaterial.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeSerializable(start)
        // end may be null, and the reader casts it back as a nullable Instant.
        parcel.writeSerializable(end)
        parcel.writeString(description)
        // The background writes its fields straight into the same parcel, with no class header, so
        // the reader must call ThemeBackground.CREATOR directly at that same point.
        background.writeToParcel(parcel, flags)
    }

    companion object {
        fun fromMap(data: Map<String, Any>, key: String): ThemeBookshelf {
            val superSelection = DefaultBookShelf.fromMap(data, key)
            // A missing background, or one that is not a map, gives null here and so the empty
            // background below.
            val background = data[BACKGROUND] as? Map<String, Any>
            return ThemeBookshelf(
                id = key,
                title = superSelection.title,
                previewMaterial = superSelection.previewMaterial,
                appSearchFilters = superSelection.appSearchFilters,
                start = superSelection.start,
                end = superSelection.end,
                description = data[DESCRIPTION] as? String ?: "",
                background = background?.let { ThemeBackground.fromMap(it) }
                    ?: ThemeBackground.emptyThemeBackground(),
            )
        }

        const val DESCRIPTION = "description"
        const val BACKGROUND = "background"

        @JvmField
        val CREATOR: Parcelable.Creator<ThemeBookshelf> = object : Parcelable.Creator<ThemeBookshelf> {

            override fun createFromParcel(parcel: Parcel): ThemeBookshelf {
                // The !! calls throw if the parcel holds null, which writeToParcel never writes
                // for these Strings.
                val id = parcel.readString()!!
                val title = parcel.readString()!!
                val appSearchFilters = parcel.readString()!!
                val previewMaterialSize = parcel.readInt()

                val previewMaterialList: MutableList<PreviewBook> = arrayListOf()

                // Reads exactly as many books as writeToParcel counted; a different count would
                // shift every field after them.
                repeat(previewMaterialSize) {
                    val previewBook: PreviewBook = parcel.readParcelable(
                        ThemeBookshelf::class.java.classLoader
                    )!!
                    previewMaterialList.add(previewBook)
                }

                val start = parcel.readSerializable() as Instant
                val end = parcel.readSerializable() as Instant?
                val description = parcel.readString()!!
                val background: ThemeBackground = ThemeBackground.CREATOR.createFromParcel(parcel)

                return ThemeBookshelf(
                    id, title, appSearchFilters, previewMaterialList, start, end, description, background
                )
            }

            override fun newArray(size: Int): Array<ThemeBookshelf?> = arrayOfNulls(size)

        }
    }
}
