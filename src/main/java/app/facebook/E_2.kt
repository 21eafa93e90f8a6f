// Settles R8-renamed names of the Facebook SDK (com.facebook.internal.Logger): the first commit's calls stay
// as written.
package app.facebook

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

/** com.facebook.internal.Logger (companion statics). */
object E_2 {
    /** Logger.log(behavior, tag, format, args). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun M(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) =
        Logger.Companion.log(behavior, tag, format, *(args as Array<out Any>))
}
