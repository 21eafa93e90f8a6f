package app.reader

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import com.telnetro.readingsystem.base.TelnetroTtsSynthesizerConfigurationListener
import com.telnetro.readingsystem.base.TtsUtteranceData
import xmlmodel.LocalizableString

/**
 * TtsSynthesizerConfigurationListener that sets the voice and splits the text to speak
 * into words.
 */
class TtsConfigListener(
    val ttsPlayer: app.reader.TtsPlayer,
) : TelnetroTtsSynthesizerConfigurationListener {

    /**
     * Called before speaking each utterance.
     * Sets the voice from TTS state and splits text into words.
     */
    override fun onBeforeSpeak(textToSpeech: TextToSpeech, textBeSpoken: LocalizableString, utteranceData: TtsUtteranceData) {
        // Use let for null-safe voice assignment
        val lang = ttsPlayer.ttsState.voice
        // When no voice is stored, the engine keeps whichever voice it already has.
        lang?.let { voice: Voice ->
            textToSpeech.setVoice(voice)
        }
        // Split text into words
        val text = textBeSpoken.value
        // The word count is computed and then discarded, so splitting has no effect on what is
        // spoken.
        text.split(" ").size
    }

    override fun onShouldSkipUtterance(ttsUtteranceData: TtsUtteranceData): Boolean {
        // Always false: no utterance is ever skipped.
        return false
    }
}
