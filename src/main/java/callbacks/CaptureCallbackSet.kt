package callbacks

import android.util.ArrayMap
import java.util.concurrent.Executor

/** The capture callbacks of a camera session, each with the executor it runs on. */
class CaptureCallbackSet {
    @JvmField val callbacks: HashSet<Any?> = HashSet()
    @JvmField val callbackExecutors: ArrayMap<Any?, Executor> = ArrayMap()
}
