/*
 * Base class for a channel that talks to a NativeBridge under one channel id. The bridge is
 * attached once with setBridgeInput, and then send and the subclass requests go through it.
 */
package app.publication

import app.webview.NativeBridge
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeMessage

abstract class BridgeChannel {

    @get:JvmName("bridgeInputValue")
    @set:JvmName("bridgeInputValue")
    internal lateinit var bridgeInput: NativeBridge

    internal fun setBridgeInput(nativeBridgeInput: NativeBridge) {
        this.bridgeInput = nativeBridgeInput
    }

    open fun reset() {
    }

    abstract fun channelId(): NativeBridgeChannelId

    fun send(message: NativeBridgeMessage) {
        val channelId = channelId()
        getBridgeInput().runIfNotDestroyed { nativeBridge ->
            nativeBridge.send(message, channelId)
        }
    }

    internal fun getBridgeInput(): NativeBridge = bridgeInput
}
