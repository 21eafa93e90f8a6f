package app.common

/** One listener of a listener set, with the event flags gathered during an iteration. */
class ListenerEntry(@JvmField val listener: Any?) {
    @JvmField var released: Boolean = false
    @JvmField var needsIterationFinished: Boolean = false
    @JvmField val flags: MutableSet<Int> = HashSet()
}
