package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A whitelist directive below does not directly correspond to a single CSP directive,
 * but can be translated to one or more of them.
 */
data class EpubRemoteResourceWhitelistDirective (
    /**
     * Whitelist Directive.
     */
    val directive: EpubRemoteResourceWhitelistDirectiveDirective,

    /**
     * List of acceptable resources for the specified directive.
     */
   val sources: List<String>,
    ) {
    /**
     * Like the other serializers, this expects its enclosing object to be opened and closed by the
     * caller.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("directive")
        directive.serialize(generator)

        generator.writeFieldName("sources")
        generator.writeStartArray()
        sources.forEach { item ->
            generator.writeString(item)
        }
        generator.writeEndArray()
    }

    companion object {
        fun parse(node: ObjectNode): EpubRemoteResourceWhitelistDirective {
            // Unlike the options class, both properties are required here; a missing one throws
            // IOException rather than taking a default.
            val directiveNode = node.get("directive") ?: throw IOException("JsonParser: Property missing when parsing EpubRemoteResourceWhitelistDirective: 'directive'")
            val directive = EpubRemoteResourceWhitelistDirectiveDirective.parse(directiveNode)

            val sourcesNode = node.get("sources") ?: throw IOException("JsonParser: Property missing when parsing EpubRemoteResourceWhitelistDirective: 'sources'")
            val sources = mutableListOf<String>()
            // Every element is coerced with asText, so numbers are kept as their text and nested
            // objects or arrays become empty strings instead of failing.
            for (item in sourcesNode) {
                sources.add(item.asText())
            }

            return EpubRemoteResourceWhitelistDirective(
                directive = directive,
                sources = sources,
            )
        }
    }
}
