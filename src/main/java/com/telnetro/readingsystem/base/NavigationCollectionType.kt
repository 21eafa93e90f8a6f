/*
 * Lists the kinds of navigation collection as enum constants written as a JSON string equal to
 * their name, with parse mapping that text back to the constant.
 */
package com.telnetro.readingsystem.base

enum class NavigationCollectionType (val value: String) {
    TOC("TOC"),
    PAGE_LIST("PAGE_LIST"),
    LANDMARKS("LANDMARKS"),
    CUSTOM("CUSTOM"),
    LIST_OF_AUDIO_CLIPS("LIST_OF_AUDIO_CLIPS"),
    LIST_OF_ILLUSTRATIONS("LIST_OF_ILLUSTRATIONS"),
    LIST_OF_TABLES("LIST_OF_TABLES"),
    LIST_OF_VIDEO_CLIPS("LIST_OF_VIDEO_CLIPS");

    @Throws(java.io.IOException::class)
    fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        private val valueMapper: Map<String, NavigationCollectionType> by lazy(app.enumlookup.EnumLookupFactory(0, 7) as () -> Map<String, NavigationCollectionType>)

        @Throws(java.io.IOException::class)
        fun parse(node: com.fasterxml.jackson.databind.JsonNode): NavigationCollectionType {
            // Lookup is exact on the node's text, so "toc" in lower case is not matched and throws
            // IOException quoting the raw node.
            return valueMapper[node.asText()] ?: throw java.io.IOException("JsonParser: Unexpected enum value for NavigationCollectionType: '$node'")
        }
    }
}
