package app.events

/** Holds the listener that coded events are delivered to. */
class EventSource(@JvmField val listener: Any?)
