package app.runtime

import androidx.compose.runtime.Composer

/** Slot-table markers of the Composer. */
object RememberSlots {
    /** The value of a remembered slot that was never written. */
    @JvmField
    val EMPTY: Any = Composer.Empty
}
