package app.transport

/** An event sent through the transport. */
class TransportEvent(@JvmField val payload: Any?)
