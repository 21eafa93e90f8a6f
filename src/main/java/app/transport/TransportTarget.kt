package app.transport

/** Where transport events go: the backend by name. */
class TransportTarget(@JvmField val backendName: String)
