/*
 * Holds two boolean switches and converts them to and from JSON with Jackson: serialize writes
 * both as fields into an object the caller has opened, and parse requires both keys.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

public data class WebClientOptions(
    public val enableNativeDataSourceRequests: Boolean,
    public val useCustomProtocolsForRequestInterception: Boolean
) {
    public fun serialize(generator: JsonGenerator): Unit {
        generator.writeFieldName("enableNativeDataSourceRequests")
        generator.writeBoolean(this.enableNativeDataSourceRequests)
        generator.writeFieldName("useCustomProtocolsForRequestInterception")
        generator.writeBoolean(this.useCustomProtocolsForRequestInterception)
    }

    public companion object {
        public fun parse(node: ObjectNode): WebClientOptions {
            // Throws IOException for whichever key is absent first, but asBoolean coerces a
            // present value, so "yes" reads as false rather than failing.
            val enableNativeDataSourceRequests = node["enableNativeDataSourceRequests"]?.let { valueNode ->
                valueNode.asBoolean()
            } ?: throw IOException("JsonParser: Property missing when parsing WebClientOptions: 'enableNativeDataSourceRequests'")
            val useCustomProtocolsForRequestInterception = node["useCustomProtocolsForRequestInterception"]?.let { valueNode ->
                valueNode.asBoolean()
            } ?: throw IOException("JsonParser: Property missing when parsing WebClientOptions: 'useCustomProtocolsForRequestInterception'")
            return WebClientOptions(
                enableNativeDataSourceRequests,
                useCustomProtocolsForRequestInterception
            )
        }
    }
}
