package app.login

import app.logging.CrashLogger

/**
 * Sends each throwable it receives to the crash logger.
 */
object CrashReportingHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        CrashLogger.instance.record(throwable)
    }
}
