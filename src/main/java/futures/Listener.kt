package futures

/** A listener of a future. */
interface Listener
