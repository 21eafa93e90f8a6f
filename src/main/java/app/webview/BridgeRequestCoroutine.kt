/*
 * Extension functions on bridge-side types. One answers a request that arrives over the bridge: it
 * passes the request to the handler for its message type and replies with an envelope under the
 * same id. The other forwards a speech boundary event to the synthesizer's callbacks.
 */
package app.webview

import app.reader2.TextToSpeechSynthesizer
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeErrorResponse
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.readingsystem.exception.RequestHandleFailureException

/**
 * The reply reuses envelopeId so the other side can match it to its request. Only random-access
 * and reader-publication requests have handlers.
 */
internal suspend fun NativeBridge.handleIncomingRequest(message: NativeBridgeMessage, envelopeId: Int) {
    try {
        val response = when (message) {
            is RandomAccessDataSourceIncomingRequest -> {
                randomAccessHandler.handleRequest(message)
            }
            is ReaderPublicationIncomingRequest -> {
                readerPublicationHandler.handleRequest(message)
            }
            else -> {
                // An unknown message type is not dropped: it goes through the catch below and
                // produces an error reply.
                throw RequestHandleFailureException()
            }
        }

        sendEnvelope(NativeBridgeEnvelope(envelopeId, NativeEnvelopeType.RESPONSE_SUCCESS, response, null))
    } catch (exception: Exception) {
        // Any failure, from a handler or the unknown-type throw, is reported with the code
        // "undefined" and the exception's message. The message is empty when the exception has
        // none.
        sendEnvelope(NativeBridgeEnvelope(envelopeId, NativeEnvelopeType.RESPONSE_ERROR, NativeBridgeErrorResponse("undefined", exception.message ?: ""), null))
    }
}

internal fun TextToSpeechSynthesizer.notifyBoundary(utteranceId: String, charIndex: Int, charLength: Int) {
    if (isActiveUtteranceId(utteranceId)) {
        originalActiveUtteranceId!!.let { id ->
            val wordLength: Int = charLength

            callbacks?.onUtteranceBoundary(
                id,
                (utteranceQueue.peek()?.let {
                    (it.sectionOrder * maxSpeechInputLength + it.originTtsUtteranceData.charOffset + charIndex)
                } ?: 0),
                wordLength
            )

            // currentOffset advances by the length of each reported boundary.
            currentOffset += charLength
        }
    }
}
