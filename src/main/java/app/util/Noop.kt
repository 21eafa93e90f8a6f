package app.util

/** Accepts a callback argument and does nothing with it, for callbacks that have nothing to do. */
fun noop(value: Any?) {
}
