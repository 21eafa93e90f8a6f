/*
 * Rebuilds parcelled objects and their arrays, choosing the class by the kind number given at
 * construction. Each kind's reads must follow the order in which its fields were written.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.perf.metrics.Trace
import app.util.LongPair
import app.util.ParcelFlag
import app.util.SaItem
import app.util.ParcelItemB
import app.util.ParcelItemC
import app.util.ParcelItemD
import app.util.IdName
import app.size.PixelSize
import app.size.OriginalSize

class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        // Any type outside 0 to 9, negative ones included, falls through to ParcelItemD.
        return when(type) {
            // Kinds 0, 1, 3, 6 and 9 hand the parcel to the class's own constructor, which does
            // the reading.
            0 -> GoogleAuthHelper(parcel)
            1 -> Trace(parcel, false)
            2 -> ParcelFlag(parcel).apply {
                // A flag byte of 0 reads as false, and any other value reads as true.
                flag = parcel.readByte().toInt() != 0
            }
            3 -> SaItem(parcel)
            // Arguments are evaluated left to right, so the first long written becomes the first
            // constructor value.
            4 -> LongPair(parcel.readLong(), parcel.readLong())
            5 -> {
                // The name is written before the id
                val name = parcel.readString()!!
                val id = parcel.readInt()
                IdName(id, name)
            }
            6 -> ParcelItemB(parcel)
            7 -> {
                // The int is read only to move past it. Every entry of this kind yields the same
                // OriginalSize.
                parcel.readInt()
                OriginalSize
            }
            8 -> PixelSize(parcel.readInt(), parcel.readInt())
            9 -> ParcelItemC(parcel)
            else -> ParcelItemD(parcel)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // The element class matches the kind that createFromParcel picks, with the same fallback
        // for all other kinds.
        return when(type) {
            0 -> arrayOfNulls<GoogleAuthHelper>(size)
            1 -> arrayOfNulls<Trace>(size)
            2 -> arrayOfNulls<ParcelFlag>(size)
            3 -> arrayOfNulls<SaItem>(size)
            4 -> arrayOfNulls<LongPair>(size)
            5 -> arrayOfNulls<IdName>(size)
            6 -> arrayOfNulls<ParcelItemB>(size)
            7 -> arrayOfNulls<OriginalSize>(size)
            8 -> arrayOfNulls<PixelSize>(size)
            9 -> arrayOfNulls<ParcelItemC>(size)
            else -> arrayOfNulls<ParcelItemD>(size)
        } as Array<Any?>
    }
}
