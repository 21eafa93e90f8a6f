package app.tts

import app.publication.TtsSynthesizerRegistry
import com.telnetro.nativebridge.message.tts.TtsOutgoingNotification
import com.telnetro.readingsystem.base.TtsSynthesizerCallbacks

/**
 * The callbacks a registered TTS synthesizer reports through: each utterance event is sent to the
 * reading engine on the TTS channel under the synthesizer's registered [id].
 */
class TtsSynthesizerHandle(
    private val id: Int,
    private val ttsChannel: TtsSynthesizerRegistry,
) : TtsSynthesizerCallbacks {

    override fun onUtteranceEnd(utteranceIndex: Int) {
        ttsChannel.send(TtsOutgoingNotification.OnUtteranceEnd(id, utteranceIndex))
    }

    override fun onUtteranceError(utteranceIndex: Int, errorMessage: String) {
        ttsChannel.send(TtsOutgoingNotification.OnUtteranceError(id, utteranceIndex, errorMessage))
    }

    override fun onUtterancePaused(utteranceIndex: Int) {
        ttsChannel.send(TtsOutgoingNotification.OnUtterancePaused(id, utteranceIndex))
    }

    /** [wordIndex] carries the spoken word's length (see TextToSpeechSynthesizer.notifyBoundary). */
    override fun onUtteranceBoundary(utteranceIndex: Int, charIndex: Int, wordIndex: Int?) {
        ttsChannel.send(TtsOutgoingNotification.OnUtteranceBoundary(id, utteranceIndex, charIndex, wordIndex))
    }
}
