/*
 * Writes and reads the EPUB remote-resource options (a policy type plus whitelist directives) as
 * Jackson JSON. serialize emits only field names and values, so the caller must already have
 * opened the enclosing object. Each directive gets its own start/end object wrapper, because the
 * directive's own serialize writes bare fields. parse reverses this from an ObjectNode and falls
 * back to the constructor defaults, DENY_ALL and an empty list, when a key is absent.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for how remote resources are handled in EPUB publications.
 */
data class EpubRemoteResourceOptions(
    /**
     * The policy that will be used for remote resources.
     * @see EpubRemoteResourcePolicyType
     */
    val policyType: EpubRemoteResourcePolicyType = EpubRemoteResourcePolicyType.DENY_ALL,

    /**
     * The whitelist directives that will be used when fetching remote resources.
     * @see EpubRemoteResourcePolicyType
     */
    val whitelistDirectives: List<EpubRemoteResourceWhitelistDirective> = emptyList(),
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("policyType")
        policyType.serialize(generator)

        generator.writeFieldName("whitelistDirectives")
        generator.writeStartArray()
        whitelistDirectives.forEach { item ->
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        fun parse(node: ObjectNode): EpubRemoteResourceOptions {
            val policyTypeNode = node.get("policyType")
            // Only an absent key gives DENY_ALL. An explicit JSON null is a NullNode, whose text
            // "null" matches no enum value, so it makes the enum parse throw IOException.
            val policyType = if (policyTypeNode == null) {
                EpubRemoteResourcePolicyType.DENY_ALL
            } else {
                EpubRemoteResourcePolicyType.parse(policyTypeNode)
            }

            val whitelistDirectivesArray = node.get("whitelistDirectives")
            val whitelistDirectives = if (whitelistDirectivesArray == null) {
                emptyList()
            } else {
                val list = mutableListOf<EpubRemoteResourceWhitelistDirective>()

                // Any non-object element aborts the whole parse with IOException rather than being
                // skipped.
                whitelistDirectivesArray.forEach { value ->
                    if (value !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubRemoteResourceWhitelistDirective. Actual: ${value}")
                    }
                    list.add(EpubRemoteResourceWhitelistDirective.parse(value))
                }

                list
            }

            return EpubRemoteResourceOptions(
                policyType = policyType,
                whitelistDirectives = whitelistDirectives,
            )
        }
    }
}
