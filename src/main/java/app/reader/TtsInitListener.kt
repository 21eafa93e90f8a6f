/*
 * Sets owner.ready when text-to-speech initialization succeeds; failures leave it unchanged.
 */
package app.reader

import android.speech.tts.TextToSpeech

class TtsInitListener(val owner: ReaderBookmarks) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) owner.ready = true
    }
}
