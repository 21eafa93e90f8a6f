package session

/** An operation a controller command runs on the session player. */
fun interface ControllerPlayerOperation {
    fun run(session: SessionImpl, controller: SessionControllerInfo?)
}
