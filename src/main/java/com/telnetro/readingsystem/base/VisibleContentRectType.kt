/*
 * Lists the kinds of visible content rectangle and ties each to the integer used for it in JSON,
 * writing that number and looking the constant up by it on read.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class VisibleContentRectType(val value: Int) {
    LINE_BOX(1),
    ELEMENT(2);

    fun serialize(generator: JsonGenerator) {
        generator.writeNumber(value)
    }

    companion object {
        fun parse(node: JsonNode): VisibleContentRectType {
            // A numeric string such as "1" also resolves, because asInt converts it.
            return valueMapper[node.asInt()] ?: run {
                throw IOException("JsonParser: Unexpected enum value for VisibleContentRectType: '" + node + "'")
            }
        }

        private val valueMapper: Map<Int, VisibleContentRectType> by lazy(app.enumlookup.EnumLookupFactory(0, 26) as () -> Map<Int, VisibleContentRectType>)
    }
}
