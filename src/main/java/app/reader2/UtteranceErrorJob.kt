/*
 * Reports a playback error to the synthesizer callbacks only while utteranceId is still active,
 * naming the original active utterance id and the system error code.
 */
package app.reader2

class UtteranceErrorJob(
    private val player: TextToSpeechSynthesizer,
    private val utteranceId: String,
    private val errorCode: Int?
) {
    fun run() {
        if (player.isActiveUtteranceId(utteranceId)) {
            val activeUtteranceId = player.getOriginalActiveUtteranceId()!!
            player.callbacks?.onUtteranceError(activeUtteranceId, "Error while playing utterance id: $activeUtteranceId. System error code: $errorCode")
        }
    }
}
