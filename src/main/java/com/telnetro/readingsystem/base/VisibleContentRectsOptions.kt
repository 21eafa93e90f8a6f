/*
 * Carries one option, whether node data should be included, serialized as a single boolean field
 * and parsed with false as the default.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class VisibleContentRectsOptions(
    val includeNodeData: Boolean = false
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("includeNodeData")
        generator.writeBoolean(this.includeNodeData)
    }

    companion object {
        fun parse(node: ObjectNode): VisibleContentRectsOptions {
            // A missing property yields false, matching the constructor default.
            val includeNodeData = node.get("includeNodeData")?.asBoolean() ?: false
            return VisibleContentRectsOptions(includeNodeData)
        }
    }
}
