package app.support3

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** R8-shortened name of the Facebook SDK crash shield check. */
fun CrashShieldHandler.isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)
