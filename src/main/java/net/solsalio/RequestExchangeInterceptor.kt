/*
 * Carries one HTTP request over an exchange and builds its response. When the request has "Expect:
 * 100-continue", it waits for that reply before sending the body, then finishes the request and
 * reads the response headers, skipping an interim 100. It then attaches the response body and
 * stops reuse of the connection when either side asks to close. Calls on exchangeFinder must keep
 * this order: prepare, body, finishRequest, readResponseHeaders, openResponseBody.
 */
package net.solsalio

import http.CollapseToStartContinuation
import http.Headers
import app.reader2.IsAfterContinuation
import app.reader2.IsBeforeContinuation
import app.ui.shared.UiComposables
import util.buffer
import java.io.IOException
import java.net.ProtocolException

class RequestExchangeInterceptor : CollapseToStartContinuation {
    @Throws(IOException::class)
    override fun intercept(chain: InterceptorChain): IsBeforeContinuation {
        val exchangeFinder = chain.exchangeFinder
        val request = chain.request
        // The time is taken before anything is sent, so the recorded sent time covers the whole
        // exchange.
        val sentRequestMillis = System.currentTimeMillis()

        var responseBuilder: IsAfterContinuation? = null
        exchangeFinder.prepare(request)

        if (UiComposables.canHaveBody(request.method) && request.body != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return
            // what we did get (such as a 4xx response) without ever transmitting the request body.
            if ("100-continue".equals((request.headers as Headers)["Expect"], ignoreCase = true)) {
                exchangeFinder.flushRequest()
                responseBuilder = exchangeFinder.readResponseHeaders(true)
            }

            // Write the request body if the "Expect: 100-continue" expectation was met.
            if (responseBuilder == null) {
                // byteCount is an Int, so it is widened for the sink's declared length and also
                // used as the write count.
                val size = request.body!!.byteCount

                val requestBodyOut = exchangeFinder.createRequestBody(request, size.toLong())
                val buffered = RequestBodySink(requestBodyOut).buffer()
                buffered.write(request.body!!.bytes, 0, size)
                // Closing flushes the whole body before finishRequest runs.
                buffered.close()
            } else if (chain.connection.http2Connection == null) {
                chain.streamAllocation.noNewExchanges()
            }
        }

        exchangeFinder.finishRequest()

        if (responseBuilder == null) {
            // This runs when no early response was read, either because there was no body or
            // because the continue arrived.
            responseBuilder = exchangeFinder!!.readResponseHeaders(false)
        }

        var response = responseBuilder
            .request(request)
            .handshake(chain.streamAllocation.connection().handshake)
            .sentRequestAtMillis(sentRequestMillis)
            .receivedResponseAtMillis(System.currentTimeMillis())
            .build()

        var code = response.code

        // A 100 can still arrive here, and the real status follows it.
        if (code == 100) {
            // try again to read the actual response
            response = exchangeFinder.readResponseHeaders(false)
                .request(request)
                .handshake(chain.streamAllocation.connection().handshake)
                .sentRequestAtMillis(sentRequestMillis)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()

            code = response.code
        }

        // The headers are complete at this point, so the body stream is opened only now.
        response = response.newBuilder()
            .body(exchangeFinder.openResponseBody(response))
            .build()

        if ("close".equals(
                response.request.headers["Connection"],
                ignoreCase = true
            )
            || "close".equals(response.header("Connection"), ignoreCase = true)
        ) {
            chain.streamAllocation.noNewExchanges()
        }

        // 204 and 205 carry no body, so a 204 with Content-Length 12, for example, throws instead
        // of being returned.
        if ((code == 204 || code == 205) && response.body.contentLength() > 0L) {
            throw ProtocolException(
                "HTTP " + code + " had non-zero Content-Length: " + response.body.contentLength()
            )
        }

        return response
    }
}
