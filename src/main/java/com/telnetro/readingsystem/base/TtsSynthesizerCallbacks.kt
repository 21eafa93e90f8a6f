package com.telnetro.readingsystem.base

import app.reader2.WordResult

/** What a [TtsSynthesizer] reports back to the reading system while it speaks. */
interface TtsSynthesizerCallbacks {
    fun onError(errorCode: Int?) {}

    fun onEndOfUtteranceQueue() {}

    fun onWordBegin(result: WordResult) {}

    fun onUtteranceEnd(utteranceIndex: Int)

    fun onUtteranceError(utteranceIndex: Int, errorMessage: String)

    fun onUtterancePaused(utteranceIndex: Int)

    fun onUtteranceBoundary(utteranceIndex: Int, charIndex: Int, wordIndex: Int?)
}
