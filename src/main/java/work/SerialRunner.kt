package work

/** Runs tasks one after another: each finished task schedules the next. */
interface SerialRunner {
    fun scheduleNext()
}
