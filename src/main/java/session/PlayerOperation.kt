package session

/** An operation a command runs on the session player. */
fun interface PlayerOperation {
    fun run(session: SessionImpl)
}
