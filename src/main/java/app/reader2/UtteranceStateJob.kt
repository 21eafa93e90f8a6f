/*
 * Applies a state change to the synthesizer only while utteranceId is still active: mode 0 handles
 * completion, and any other mode handles a pause.
 */
package app.reader2

class UtteranceStateJob(
    private val mode: Int,
    private val player: TextToSpeechSynthesizer,
    private val utteranceId: String
) {
    fun run() {
        when (mode) {
            0 -> {
                if (player.isActiveUtteranceId(utteranceId)) {
                    val originalUtteranceId = player.originalActiveUtteranceId!!
                    player.assignUtteranceId(null)
                    // The finished entry is dequeued and the active id cleared first, so peek
                    // shows what speakNext will play. For example, after the first of two entries
                    // from the same original utterance, no end is reported.
                    player.utteranceQueue.poll()

                    val nextUtterance = player.utteranceQueue.peek()
                    val originTtsUtteranceData = nextUtterance?.originTtsUtteranceData

                    // Report the end only when the next queued utterance does not belong to the same original utterance
                    if (nextUtterance === null || originTtsUtteranceData === null || originTtsUtteranceData.id != originalUtteranceId) {
                        player.callbacks?.onUtteranceEnd(originalUtteranceId)
                    }

                    // The offset resets so that the next utterance starts from its beginning.
                    player.currentOffset = 0
                    player.speakNext()
                }
            }

            else -> {
                if (player.isActiveUtteranceId(utteranceId)) {
                    val activeUtteranceId = player.originalActiveUtteranceId!!

                    // The playing check stops repeated pause events from reporting
                    // onUtterancePaused more than once.
                    if (player.playing) {
                        player.callbacks?.onUtterancePaused(activeUtteranceId)
                        player.playing = false
                    }
                }
            }
        }
    }
}
