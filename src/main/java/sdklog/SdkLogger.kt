package sdklog

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

/** Logs through the Facebook SDK logger when the behaviour is enabled. */
object SdkLogger {
    fun log(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any) =
        Logger.log(behavior, tag, format, *args)
}
