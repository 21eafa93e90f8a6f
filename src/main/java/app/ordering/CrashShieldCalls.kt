package app.ordering

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** R8-shortened names of the Facebook SDK crash shield calls. */
fun CrashShieldHandler.isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

fun CrashShieldHandler.handle(e: Throwable, o: Any) = CrashShieldHandler.handleThrowable(e, o)
