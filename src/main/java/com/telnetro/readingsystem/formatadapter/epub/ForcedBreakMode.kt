/*
 * Lists the forced break modes, each tied to the lowercase string that parse accepts and serialize
 * writes.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ForcedBreakMode (
	val value: String,
) {
	PAGE("page"),
	LEFT("left"),
	RIGHT("right"),
	RECTO("recto"),
	VERSO("verso");

	companion object {
		// Maps each serialized value to its enum constant
		private val valueMapper: Map<String, ForcedBreakMode> by lazy { values().associateBy { it.value } }

		@Throws(IOException::class)
		fun parse(node: JsonNode): ForcedBreakMode {
			// asText turns any node into text first, so the number 5 becomes "5", finds no entry
			// and throws. Matching is case-sensitive, so "Page" is rejected.
			return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ForcedBreakMode: '${node}'")
		}
	}

	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator) {
		generator.writeString(this.value)
	}
}
