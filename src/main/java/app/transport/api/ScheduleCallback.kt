package app.transport.api

/** Told once an event was scheduled: null on success, else the error. */
fun interface ScheduleCallback {
    fun onScheduled(error: Exception?)
}
