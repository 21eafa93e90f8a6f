package capture

import concurrent.SettableResultFuture
import session.PlayerOperation
import session.SessionImpl

/**
 * Kind 11 runs a player operation on a session; kind 9 runs that step and then completes the
 * future with the result.
 */
class CombinedRunnable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (second as PlayerOperation?)?.run(first as SessionImpl)
            else -> {
                (second as Runnable).run()
                (first as SettableResultFuture).set(third)
            }
        }
    }
}
