/*
 * Describes which elements may be fragmented: a required allowByDefault flag plus optional
 * blacklist selectors, blacklist style rules and whitelist selectors. parse builds it from a JSON
 * object and hands each style rule to FragmentableElementsOptionStyleRule.parse. serialize writes
 * all four fields back.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class FragmentableElementsOptions (
	val allowByDefault: Boolean,
	val blacklistSelectors: List<String> = listOf(),
	val blacklistStyles: List<FragmentableElementsOptionStyleRule> = listOf(),
	val whitelistSelectors: List<String> = listOf(),
) {
	companion object {
		@Throws(IOException::class)
		fun parse(node: ObjectNode): FragmentableElementsOptions {
			// Only allowByDefault is required, and each missing list becomes empty. As a result,
			// input holding only that flag still serializes with all four fields.
			return FragmentableElementsOptions(
				allowByDefault = node.get("allowByDefault")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing FragmentableElementsOptions: 'allowByDefault'"),
				blacklistSelectors = node.get("blacklistSelectors")?.map { node -> node.asText() } ?: listOf(),
				blacklistStyles = node.get("blacklistStyles")?.map { node ->
					if (node !is ObjectNode) throw IOException("${node.toString()}JsonParser: Expected an object when parsing FragmentableElementsOptionStyleRule. Actual: ")

					// Each blacklistStyles entry must be an object node, and any other entry
					// aborts the whole parse with IOException.
					FragmentableElementsOptionStyleRule.parse(node)
				} ?: listOf(),
				whitelistSelectors = node.get("whitelistSelectors")?.map { node -> node.asText() } ?: listOf(),
			)
		}
	}

	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator) {
		generator.writeFieldName("allowByDefault")
		generator.writeBoolean(allowByDefault)

		generator.writeFieldName("blacklistSelectors")
		generator.writeStartArray()
		for (selector in this.blacklistSelectors) {
			generator.writeString(selector)
		}
		generator.writeEndArray()

		generator.writeFieldName("blacklistStyles")
		generator.writeStartArray()
		for (item in this.blacklistStyles) {
			// The rule's serialize writes only its fields, so these calls give each rule its own
			// braces inside the array.
			generator.writeStartObject()
			item.serialize(generator)
			generator.writeEndObject()
		}
		generator.writeEndArray()

		generator.writeFieldName("whitelistSelectors")
		generator.writeStartArray()
		for (selector in this.whitelistSelectors) {
			generator.writeString(selector)
		}
		generator.writeEndArray()
	}
}
