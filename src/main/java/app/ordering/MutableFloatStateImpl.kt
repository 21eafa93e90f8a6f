/*
 * Snapshot-aware mutable Float state. Reads take the record visible to the current snapshot. A
 * write that changes the value gets an overwritable record under the global snapshot lock, sets
 * it, then notifies the snapshot system after the lock is released. next heads the record chain
 * that the snapshot system reads and replaces through firstStateRecord. Concurrent writes merge
 * only when their values match, and parcelling stores just the current value.
 */
package app.ordering

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import internals.FloatCompat
import androidx.compose.runtime.snapshots.Snapshot
import snapshots.SnapshotKt
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy

class MutableFloatStateImpl(
    value: Float
) : StateObjectImpl(), Parcelable, SnapshotMutableState<Float>, MutableState<Float>, ValueHolder<Float> {
    var next: FloatStateStateRecord = FloatStateStateRecord(value)

    override fun valueSetter(): (Any?) -> Any? = StateCallback(this, 3)

    override fun component1(): Float = floatValue

    override val policy: SnapshotMutationPolicy<Float>
        get() = RuntimeDefaults.DefaultPolicy

    override var value: Float
        get() = floatValue
        set(value) {
            floatValue = value
        }

    var floatValue: Float
        get() = (SnapshotKt.readable(next, this) as FloatStateStateRecord).value
        set(floatValue) {
            // Equal values return without writing, so no change is signalled. Because != compares
            // IEEE values, writing 0.0f over -0.0f counts as no change.
            val current = SnapshotKt.current(next) as FloatStateStateRecord
            val currentValue = current.value
            // Before API 23 a NaN on either side counts as a change.
            if (if (Build.VERSION.SDK_INT >= 23) currentValue != floatValue
                else FloatCompat.isNaN(currentValue) || FloatCompat.isNaN(floatValue) || currentValue != floatValue
            ) {
                val record = next
                val snapshot: Snapshot
                synchronized(SnapshotKt.lock) {
                    snapshot = SnapshotKt.currentSnapshot()
                    (SnapshotKt.overwritableRecord(record, this, snapshot, current) as FloatStateStateRecord).value =
                        floatValue
                }
                // Notification runs outside the lock, for the same snapshot the record was written
                // in.
                SnapshotKt.notifyWrite(snapshot, this)
            }
        }

    /**
     * next must be a FloatStateStateRecord; the cast throws ClassCastException for any other
     * record type.
     */
    override var firstStateRecord: StateRecord
        get() = next
        set(value) {
            next = value as FloatStateStateRecord
        }

    /**
     * Reads the current record, producing text such as MutableFloatState(value=1.5)@ followed by
     * the hash code.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("MutableFloatState(value=")
        sb.append((SnapshotKt.current(next) as FloatStateStateRecord).value)
        sb.append(")")
        sb.append("@")
        sb.append(hashCode())
        return sb.toString()
    }

    /**
     * Merges only when both sides hold the same value. Example: current 1.5 and applied 1.5 return
     * current, while 1.5 and 2.0 return null and the merge fails. previous is not consulted.
     */
    override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? {
        val currentValue = (current as FloatStateStateRecord).value
        val appliedValue = (applied as FloatStateStateRecord).value
        return if (if (Build.VERSION.SDK_INT >= 23) currentValue != appliedValue
            else FloatCompat.isNaN(currentValue) || FloatCompat.isNaN(appliedValue) || currentValue != appliedValue
        ) null else current
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the value visible in the current snapshot; the record chain is not parcelled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(floatValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutableFloatStateImpl> = StateCreator(0)
    }
}
