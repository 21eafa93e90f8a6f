package app.transport.scheduling

import java.util.logging.Logger

/** Schedules transport events: the registered backends and the guard events are stored under. */
class EventScheduler(@JvmField val backends: Backends, @JvmField val guard: Any?) {
    /** The registered backends by name. */
    fun interface Backends {
        fun getBackend(name: String): Any?
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger("EventScheduler")
    }
}
