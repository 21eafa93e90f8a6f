package app.reader

/** Collects [AudioBookPlayer.playerPositionState] and hands the values to the player. */
class FlowCollectJob(
    private val owner: AudioBookPlayer,
) {
    suspend fun run() {
        // This suspends for as long as the flow emits values, so it ends only when the collecting
        // coroutine is cancelled.
        owner.playerPositionState.collect { owner.setPlaybackState(it) }
    }
}
