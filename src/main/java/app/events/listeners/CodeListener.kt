package app.events.listeners

import java.io.Serializable

/** Receives an event code with its data. */
fun interface CodeListener {
    fun onEvent(code: Int, data: Serializable)
}
