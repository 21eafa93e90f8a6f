package cameraimpl

import java.util.concurrent.atomic.AtomicBoolean

/** Forwards observed updates to its observer while active. */
class ObserverAdapter(@JvmField val observer: Observer) {
    @JvmField val active = AtomicBoolean(true)

    fun interface Observer {
        fun onUpdate(value: Any?)
    }
}
