package futures

/** A thread waiting on a future. */
interface Waiter
