package concurrent

import com.google.common.util.concurrent.AbstractFuture

/** A future that is already done with its value. */
class DoneFuture(value: Any?) : AbstractFuture<Any?>(), PendingFuture {
    init {
        set(value)
    }

    companion object {
        @JvmField
        val NULL_RESULT = DoneFuture(null)
    }
}
