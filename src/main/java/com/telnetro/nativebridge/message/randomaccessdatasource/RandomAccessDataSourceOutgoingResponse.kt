/*
 * Defines the JSON form of the reply to a random-access fetch, which carries its data as a single
 * base64 string. serialize writes the base message and then that string, and parse reads it back
 * from an ObjectNode.
 */
package com.telnetro.nativebridge.message.randomaccessdatasource

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class RandomAccessDataSourceOutgoingResponse(type: String) : NativeBridgeMessage(type) {
	override fun serialize(generator: JsonGenerator) {
		super.serialize(generator)
	}

	class Fetch(val base64: String) : RandomAccessDataSourceOutgoingResponse("IRandomAccessDataSourceFetchResponse") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)

			generator.writeFieldName("base64")
			// The string is written exactly as given; nothing here encodes or checks it.
			generator.writeString(base64)
		}

		companion object {
			fun parse(node: ObjectNode): Fetch {
				val base64 = run {
					val childNode = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing Fetch: 'base64'")

					// asText returns a text form for non-string nodes instead of throwing, so the
					// content is never checked to be valid base64.
					childNode.asText()
				}

				return Fetch(base64 = base64)
			}
		}
	}
}
