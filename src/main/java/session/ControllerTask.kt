package session

/** A task run for one controller of a media session. */
fun interface ControllerTask {
    fun run(controller: SessionControllerInfo?)
}
