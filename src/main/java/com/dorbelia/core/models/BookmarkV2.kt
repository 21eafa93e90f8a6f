/*
 * Holds a location in a book (cfi, progress, section index), selected text, an optional highlight
 * colour, and a note in encrypted and possibly decrypted form. toMap builds the string-keyed map
 * for storage, and fromMap rebuilds an instance from such a map plus a Preferences store that
 * supplies the decrypted note. writeToParcel and CREATOR move the whole object across Parcels.
 * Only the parcel form carries id, progress and decryptedNote.
 */
package com.dorbelia.core.models

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.downloads.toDouble
import android.os.Parcel
import android.os.Parcelable

data class BookmarkV2(
    val id: String = "",
    val materialId: String = "",
    val cfi: String = "",
    val progress: Double = 0.0,
    val sectionIndex: Int = -1,
    val selectionText: String = "",
    val highlightColor: BookmarkColor? = null,
    val encryptedNote: String? = null,
    val decryptedNote: String? = null,
) : Parcelable {
    /**
     * Leaves out id, progress and decryptedNote, so the note is stored only in encrypted form. The
     * colour key is added only when a colour is set, and it holds the hex code rather than the
     * enum name.
     */
    fun toMap(): Map<String, Any?> {
        val map = mutableMapOf(
            MATERIAL_ID to materialId,
            CFI to cfi,
            SECTION_INDEX to sectionIndex,
            SELECTION_TEXT to selectionText,
            ENCRYPTED_NOTE to encryptedNote,
        )
        if (highlightColor != null)
            // The literal "color" equals HIGHLIGHT_COLOR, the key that fromMap reads.
            map["color"] = highlightColor.hexCode
        return map
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the exact order CREATOR reads. The nullable notes go through writeString, which
     * accepts null, while the colour needs an explicit marker because its enum name is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(materialId)
        parcel.writeString(cfi)
        parcel.writeDouble(progress)
        parcel.writeInt(sectionIndex)
        parcel.writeString(selectionText)

        // Marker 0 means no colour. Marker 1 is followed by the enum name, which CREATOR resolves
        // with valueOf.
        if (highlightColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(highlightColor.name)
        }
        parcel.writeString(encryptedNote)
        parcel.writeString(decryptedNote)
    }

    companion object {
        const val MATERIAL_ID = "isbn"
        const val CFI = "cfi"
        const val PROGRESS = "progress"
        const val SECTION_INDEX = "section_index"
        const val SELECTION_TEXT = "text"
        const val HIGHLIGHT_COLOR = "color"
        const val ENCRYPTED_NOTE = "encrypted_note"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BookmarkV2> {
            override fun createFromParcel(parcel: Parcel): BookmarkV2 {
                return BookmarkV2(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    when (parcel.readInt()) {
                        // Pairs with the 0 marker from writeToParcel; any other value means the
                        // colour name string comes next.
                        0 -> null
                        else -> BookmarkColor.valueOf(parcel.readString()!!)
                    },
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<BookmarkV2?> {
                return arrayOfNulls<BookmarkV2>(size)
            }
        }

        /**
         * mutablePreferences maps each encrypted note string to its decrypted text. With no
         * encrypted note, or no entry under that key, decryptedNote is null.
         */
        fun fromMap(
            data: Map<String, Any>,
            key: String,
            mutablePreferences: Preferences
        ): BookmarkV2 {
            val encryptedNote = data[ENCRYPTED_NOTE] as? String
            val decryptedNote =
                encryptedNote?.let { mutablePreferences[stringPreferencesKey(it)] }
            return BookmarkV2(
                id = key,
                materialId = data[MATERIAL_ID] as String,
                cfi = data[CFI] as? String ?: "",
                progress = data[PROGRESS].toDouble() ?: 0.0,
                sectionIndex = (data[SECTION_INDEX] as? Long)?.toInt() ?: 0,
                selectionText = (data[SELECTION_TEXT] as? String) ?: "",
                highlightColor = BookmarkColor.from(data[HIGHLIGHT_COLOR] as? String),
                encryptedNote = encryptedNote,
                decryptedNote = decryptedNote
            )
        }
    }
}
