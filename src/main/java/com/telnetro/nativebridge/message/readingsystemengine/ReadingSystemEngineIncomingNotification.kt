/*
 * Defines the notifications the reading-system engine sends across the native bridge as a sealed
 * family of `NativeBridgeMessage`, with each subclass passing its fixed type string to the base
 * constructor. Serialization is chained: a subclass first calls `super.serialize` to write the
 * base message fields, then appends its own payload. `LicenseEvent` is the only case, and its
 * `parse` reads the nested `licenseEvent` object and hands it to `LicenseEngineEventData.parse`.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

sealed class ReadingSystemEngineIncomingNotification constructor(type: String) : NativeBridgeMessage(type) {

    /**
     * Adds nothing to the base output, so every subclass gets exactly the `NativeBridgeMessage`
     * fields before its own.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class LicenseEvent(
        val licenseEvent: LicenseEngineEventData
    ) : ReadingSystemEngineIncomingNotification("IReadingSystemEngineLicenseEventNotification") {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // The base fields come first, so they precede `licenseEvent` in the output object.
            super.serialize(generator)
            generator.writeFieldName("licenseEvent")
            generator.writeStartObject()
            // The event writes only its fields here, and the surrounding start and end calls
            // supply its braces.
            licenseEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            @Throws(IOException::class)
            fun parse(node: ObjectNode): LicenseEvent {
                // The type string is not checked here, so the caller must already have chosen this
                // subclass.
                val licenseEventElement = node.get("licenseEvent") ?: throw IOException("JsonParser: Property missing when parsing LicenseEvent: 'licenseEvent'")
                val licenseEventValue: LicenseEngineEventData
                // A JSON null, an array or a scalar under `licenseEvent` is rejected rather than
                // coerced.
                when (licenseEventElement) {
                    is ObjectNode -> {
                        licenseEventValue = LicenseEngineEventData.parse(licenseEventElement)
                    }

                    else -> {
                        throw IOException("JsonParser: Expected an object when parsing LicenseEngineEventData. Actual: $licenseEventElement")
                    }
                }

                return LicenseEvent(
                    licenseEvent = licenseEventValue
                )
            }
        }
    }
}
