package concurrent

import com.google.common.util.concurrent.AbstractFuture

/** A future set once from outside with a value or an exception. */
class SettableResultFuture : AbstractFuture<Any?>(), PendingFuture {
    public override fun set(value: Any?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
