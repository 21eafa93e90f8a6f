/*
 * Wraps one of two lifecycle steps for a NativeBridge as a no-argument function, picked by the
 * integer given at construction. One step clears the bridge's queues and resets every stage in its
 * config. The other step switches the bridge from queuing to delivering.
 */
package app.webview

internal class BridgeAction(private val bridge: NativeBridge, private val actionId: Int) : () -> Unit {

    override fun invoke(): Unit {
        // Action 0 destroys the bridge, any other marks it initialized and flushes the queued envelopes
        when (actionId) {
            0 -> {
                bridge.run {
                    destroyed = true

                    pendingEnvelopes.clear()
                    pendingResponses.clear()
                    messageListener = null

                    config.stages.forEach {
                        it.reset()
                    }
                }
            }
            else -> {
                bridge.run {
                    if (!initialized) {
                        // This is set before the loop below so that each sendEnvelope call hands
                        // the envelope to the listener. Otherwise it would add the envelope back
                        // to pendingEnvelopes while that list is being iterated. A second run
                        // finds the flag set and sends nothing.
                        initialized = true

                        pendingEnvelopes.let { nonNullEnvelopes ->
                            nonNullEnvelopes.forEach {
                                sendEnvelope(it)
                            }

                            nonNullEnvelopes.clear()
                        }
                    }
                }
            }
        }

        return@invoke
    }
}
