package media

/** A source of player state. */
fun interface StateSource {
    fun currentState(): Any?
}
