/*
 * Implements every synthesizer callback with an empty body, so end, error, pause and boundary
 * events are ignored.
 */
package app.reader

import com.telnetro.readingsystem.base.TtsSynthesizerCallbacks

/**
 * No-op TtsSynthesizerCallbacks.
 */
class TtsCallbacks : TtsSynthesizerCallbacks {
    override fun onUtteranceEnd(utteranceIndex: Int) {}
    override fun onUtteranceError(utteranceIndex: Int, errorMessage: String) {}
    override fun onUtterancePaused(utteranceIndex: Int) {}
    override fun onUtteranceBoundary(utteranceIndex: Int, charIndex: Int, wordIndex: Int?) {}
}
