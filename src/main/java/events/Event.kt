package events

/** An event a session is created for. */
interface Event
