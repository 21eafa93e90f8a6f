/*
 * Lists the navigation actions as enum constants whose JSON text equals their name, and converts
 * each one to and from a JSON string.
 */
package com.telnetro.readingsystem.base

enum class NavigationAction (val value: String) {
    NEXT_CONTENT_RANGE("NEXT_CONTENT_RANGE"),

    PREVIOUS_CONTENT_RANGE("PREVIOUS_CONTENT_RANGE"),

    NEXT_RENDERABLE_PAGE("NEXT_RENDERABLE_PAGE"),

    PREVIOUS_RENDERABLE_PAGE("PREVIOUS_RENDERABLE_PAGE"),

    CURRENT("CURRENT"),

    GOTO("GOTO");

    @Throws(java.io.IOException::class)
    fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built on first use instead of at class load; parse looks the node's text up in it, and
         * text that is not found throws IOException.
         */
        private val valueMapper: Map<String, NavigationAction> by lazy(app.enumlookup.EnumLookupFactory(0, 6) as () -> Map<String, NavigationAction>)

        @Throws(java.io.IOException::class)
        fun parse(node: com.fasterxml.jackson.databind.JsonNode): NavigationAction {
            return valueMapper[node.asText()] ?: throw java.io.IOException("JsonParser: Unexpected enum value for NavigationAction: '$node'")
        }
    }
}
