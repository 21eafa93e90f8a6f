package app.transport.backend

import app.transport.TransportEvent

/** A transport backend; it decorates events before they are stored. */
fun interface DefaultBackend {
    fun decorate(event: TransportEvent): TransportEvent
}
