/*
 * Defines the JSON form of an incoming fetch request for a random-access data source, identified
 * by sourceId with start and end positions. serialize writes the base message and then the three
 * fields in order, and parse reads them back, throwing IOException when any of the keys is
 * missing.
 */
package com.telnetro.nativebridge.message.randomaccessdatasource

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class RandomAccessDataSourceIncomingRequest(type: String) : NativeBridgeMessage(type) {
	override fun serialize(generator: JsonGenerator) {
		super.serialize(generator)
	}

	/**
	 * start and end are Long, so positions beyond Int.MAX_VALUE survive the round trip, while
	 * sourceId stays an Int.
	 */
	class Fetch(val sourceId: Int, val start: Long, val end: Long) : RandomAccessDataSourceIncomingRequest("IRandomAccessDataSourceFetchRequest") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)

			generator.writeFieldName("sourceId")
			generator.writeNumber(sourceId)

			generator.writeFieldName("start")
			generator.writeNumber(start)

			generator.writeFieldName("end")
			generator.writeNumber(end)
		}

		companion object {
			fun parse(node: ObjectNode): Fetch {
				val sourceId = run {
					// Only a missing key throws; a present key holding a JSON null yields sourceId
					// 0 through asInt.
					val childNode = node.get("sourceId") ?: throw IOException("JsonParser: Property missing when parsing Fetch: 'sourceId'")

					childNode.asInt()
				}

				val start = run {
					val childNode = node.get("start") ?: throw IOException("JsonParser: Property missing when parsing Fetch: 'start'")

					// asLong likewise gives 0 for JSON null or non-numeric text, so such input
					// becomes position 0 instead of an error.
					childNode.asLong()
				}

				val end = run {
					val childNode = node.get("end") ?: throw IOException("JsonParser: Property missing when parsing Fetch: 'end'")

					childNode.asLong()
				}

				return Fetch(sourceId = sourceId, start = start, end = end)
			}
		}
	}
}
