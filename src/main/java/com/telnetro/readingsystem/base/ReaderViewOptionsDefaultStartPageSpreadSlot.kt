/*
 * Lists the allowed start page spread slots with the strings they are written as in JSON, and
 * converts between the two.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class ReaderViewOptionsDefaultStartPageSpreadSlot(public val `value`: String) {
    LEFT("LEFT"),
    RIGHT("RIGHT"),
    AUTO("AUTO");

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {
        /**
         * Created on first access and reused by every later parse call.
         */
        private val valueMapper: Map<String, ReaderViewOptionsDefaultStartPageSpreadSlot> by lazy(app.enumlookup.EnumLookupFactory(0, 12) as () -> Map<String, ReaderViewOptionsDefaultStartPageSpreadSlot>)

        @Throws(IOException::class)
        public fun parse(node: JsonNode): ReaderViewOptionsDefaultStartPageSpreadSlot =
            valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for ReaderViewOptionsDefaultStartPageSpreadSlot: '${node}'")
    }
}
