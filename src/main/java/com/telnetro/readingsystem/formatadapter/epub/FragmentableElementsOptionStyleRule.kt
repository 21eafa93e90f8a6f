/*
 * Pairs a style property with a list of string values, read from and written to fields of a JSON
 * object. The property's own parse and serialize handle its encoding.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class FragmentableElementsOptionStyleRule (
	val property: FragmentableElementsOptionStyleRuleProperty,
	val values: List<String>,
) {
	companion object {
		@Throws(IOException::class)
		fun parse(node: ObjectNode): FragmentableElementsOptionStyleRule {
			// Both fields are required, and an absent one throws. values iterates the node, so [1,
			// 2] becomes ["1", "2"], and a scalar yields an empty list.
			return FragmentableElementsOptionStyleRule(
				property = FragmentableElementsOptionStyleRuleProperty.parse(node.get("property") ?: throw IOException("JsonParser: Property missing when parsing FragmentableElementsOptionStyleRule: 'property'")),
				values = node.get("values")?.map { node -> node.asText() } ?: throw IOException("JsonParser: Property missing when parsing FragmentableElementsOptionStyleRule: 'values'"),
			)
		}
	}

	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator) {
		generator.writeFieldName("property")
		this.property.serialize(generator)

		generator.writeFieldName("values")
		generator.writeStartArray()
		for (value in this.values) {
			generator.writeString(value)
		}
		generator.writeEndArray()
	}
}
