package playback

/** Told when the player state changes. */
fun interface StateListener {
    fun onStateChanged(state: Any?)
}
