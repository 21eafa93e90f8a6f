@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch

import com.facebook.appevents.codeless.CodelessManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** R8-shortened names of the Facebook SDK crash shield calls. */
fun CrashShieldHandler.isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

fun CrashShieldHandler.handle(e: Throwable, o: Any) = CrashShieldHandler.handleThrowable(e, o)

/** The codeless manager instance. */
val CodelessManager.shared: CodelessManager get() = CodelessManager

private var codelessSessionCheckStarted = false

/** Whether the background check of the codeless session has been started. */
var CodelessManager.sessionCheckStarted: Boolean
    get() = codelessSessionCheckStarted
    set(value) {
        codelessSessionCheckStarted = value
    }
