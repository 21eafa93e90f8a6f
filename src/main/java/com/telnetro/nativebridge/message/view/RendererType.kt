/*
 * Enumerates the renderer kinds and maps each to and from its JSON string. A lazily built lookup
 * table handles parsing, and the constant's value handles serialization.
 */
package com.telnetro.nativebridge.message.view

enum class RendererType(val value: String) {
    FLIP_BOOK("FLIP_BOOK"),
    SINGLE_DOCUMENT_SCROLL("SINGLE_DOCUMENT_SCROLL"),
    SINGLE_PAGE_SWIPE("SINGLE_PAGE_SWIPE"),
    SPREAD_SWIPE("SPREAD_SWIPE"),
    STACK("STACK");

    companion object {
        // Maps each serialized value to its enum constant.
        private val valueMapper: kotlin.collections.Map<String, RendererType> by lazy {
                val result = HashMap<String, RendererType>()
                for (type in RendererType.values()) {
                    result[type.value] = type
                }
                result
            }

        @Throws(java.io.IOException::class)
        fun parse(node: com.fasterxml.jackson.databind.JsonNode): RendererType {
                // asText on a non-text node returns its text form, so a number never matches and
                // JSON null becomes "null", which doesn't match either. The lookup is
                // case-sensitive, so "STACK" gives STACK but "stack" throws.
                return valueMapper[node.asText()]
                    ?: throw java.io.IOException(
                        "JsonParser: Unexpected enum value for RendererType: '$node'"
                    )
            }
    }

    @Throws(java.io.IOException::class)
    fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
            generator.writeString(value)
        }
}
