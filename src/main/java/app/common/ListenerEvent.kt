package app.common

/** An event delivered to one listener. */
fun interface ListenerEvent {
    fun invoke(listener: Any?)
}
