/*
 * Carries no payload of its own: serializing writes only the inherited type field, and parsing
 * ignores the node's contents and returns a new instance.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

class BridgeReadyNotification : NativeBridgeMessage(
    type = "IChannelReadyNotification",
) {

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    companion object {

        fun parse(node: ObjectNode): BridgeReadyNotification {
            return BridgeReadyNotification()
        }
    }
}
