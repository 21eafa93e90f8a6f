/*
 * Wraps one required penalty integer and reads or writes it as a JSON object field of the same
 * name.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class FloatingOrphanPenalizerOptions (
	val penalty: Int,
) {
	companion object {
		@Throws(IOException::class)
		fun parse(node: ObjectNode): FloatingOrphanPenalizerOptions {
			// There is no default: an absent penalty throws IOException, while a present null
			// becomes 0 through asInt.
			return FloatingOrphanPenalizerOptions(
				penalty = node.get("penalty")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing FloatingOrphanPenalizerOptions: 'penalty'"),
			)
		}
	}

	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator) {
		generator.writeFieldName("penalty")
		generator.writeNumber(penalty)
	}
}
