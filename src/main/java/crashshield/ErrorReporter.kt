package crashshield

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK crash shield: classes that crashed are switched off and their errors kept. */
object ErrorReporter {
    fun isDisabled(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    fun report(t: Throwable, o: Any) = CrashShieldHandler.handleThrowable(t, o)
}
