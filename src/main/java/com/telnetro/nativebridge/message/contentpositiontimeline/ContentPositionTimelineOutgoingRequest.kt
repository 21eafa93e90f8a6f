/*
 * Defines the JSON request messages for a content-position timeline, one nested class per request
 * kind, each passing a fixed type string to NativeBridgeMessage. To write a message, a subclass
 * first calls the base serialize and then writes its own fields in a fixed order. To read one, its
 * companion parse reads the same property names back from an ObjectNode and throws IOException
 * naming the class and the property when a key is absent. Locator payloads are written by
 * SimpleLocatorData.serialize and read by LocatorParser.parse.
 */
package com.telnetro.nativebridge.message.contentpositiontimeline

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

sealed class ContentPositionTimelineOutgoingRequest(type: String) : NativeBridgeMessage(type) {
	/**
	 * Only forwards to NativeBridgeMessage.serialize, and every subclass calls it before writing
	 * its own fields, so the base output always comes first.
	 */
	override fun serialize(generator: JsonGenerator) {
		super.serialize(generator)
	}

	/**
	 * Both values are written as JSON numbers under the same property names that parse reads, so a
	 * serialize then parse round trip rebuilds an equal pair.
	 */
	class FetchLocator(val timelineId: Int, val contentPosition: Int) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchLocatorRequest") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)

			generator.writeFieldName("timelineId")
			generator.writeNumber(timelineId)

			generator.writeFieldName("contentPosition")
			generator.writeNumber(contentPosition)
		}

		companion object {
			/**
			 * Jackson's asInt does not fail on a present key with a wrong type: a JSON null or
			 * non-numeric text becomes 0, so {"timelineId": null} parses as timelineId 0.
			 */
			fun parse(node: ObjectNode): FetchLocator {
				val timelineId = run {
					// get returns null only when the key is absent; an explicit JSON null yields a
					// NullNode, which passes this check.
					val childNode = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelineId'")

					childNode.asInt()
				}

				val contentPosition = run {
					val childNode = node.get("contentPosition") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'contentPosition'")

					childNode.asInt()
				}

				return FetchLocator(timelineId = timelineId, contentPosition = contentPosition)
			}
		}
	}

	class FetchLocatorAsRange(val timelineId: Int, val startPosition: Int, val endPosition: Int?) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchLocatorAsRangeRequest") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)

			generator.writeFieldName("timelineId")
			generator.writeNumber(timelineId)

			generator.writeFieldName("startPosition")
			generator.writeNumber(startPosition)

			// A null endPosition is still written, as an explicit JSON null, because parse below
			// throws when the key is missing altogether.
			if (endPosition != null) {
				generator.writeFieldName("endPosition")
				generator.writeNumber(endPosition)

			} else {
				generator.writeNullField("endPosition")
			}
		}

		companion object {
			fun parse(node: ObjectNode): FetchLocatorAsRange {
				val timelineId = run {
					val childNode = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'timelineId'")

					childNode.asInt()
				}

				val startPosition = run {
					val childNode = node.get("startPosition") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'startPosition'")

					childNode.asInt()
				}

				val endPosition = run {
					// The key must be present even when it holds no value: {"endPosition": null}
					// yields null, but leaving the key out throws.
					val childNode = node.get("endPosition") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'endPosition'")

					// Without this check, asInt would turn a JSON null into 0 and the range would
					// silently gain an end at position 0.
					if (!childNode.isNull) {
						childNode.asInt()

					} else {
						null
					}
				}

				return FetchLocatorAsRange(timelineId = timelineId, startPosition = startPosition, endPosition = endPosition)
			}
		}
	}

	class FetchTimelinePosition(val timelineId: Int, val locator: SimpleLocatorData) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchTimelinePositionRequest") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)

			generator.writeFieldName("timelineId")
			generator.writeNumber(timelineId)

			// writeObjectFieldStart opens "locator": { so that SimpleLocatorData.serialize writes
			// into an already open object, and writeEndObject closes it; dropping either call
			// leaves the JSON unbalanced.
			generator.writeObjectFieldStart("locator")
			locator.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			fun parse(node: ObjectNode): FetchTimelinePosition {
				val timelineId = run {
					val childNode = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelineId'")

					childNode.asInt()
				}

				val locator = run {
					val childNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'locator'")

					// Only an object node is passed to LocatorParser; a string, number, array or
					// null under "locator" throws, with the node's text in the message.
					if (childNode is ObjectNode) {
						LocatorParser.parse(childNode)

					} else {
						throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $childNode")
					}
				}

				return FetchTimelinePosition(timelineId = timelineId, locator = locator)
			}
		}
	}

	/**
	 * Same fields and parsing as FetchTimelinePosition; only the type string and the class named
	 * in the error texts differ.
	 */
	class FetchTimelineRange(val timelineId: Int, val locator: SimpleLocatorData) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchTimelineRangeRequest") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)

			generator.writeFieldName("timelineId")
			generator.writeNumber(timelineId)

			generator.writeObjectFieldStart("locator")
			locator.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			fun parse(node: ObjectNode): FetchTimelineRange {
				val timelineId = run {
					val childNode = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineId'")

					childNode.asInt()
				}

				val locator = run {
					val childNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'locator'")

					if (childNode is ObjectNode) {
						LocatorParser.parse(childNode)

					} else {
						throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $childNode")
					}
				}

				return FetchTimelineRange(timelineId = timelineId, locator = locator)
			}
		}
	}

	/**
	 * Same layout as FetchTimelinePosition again: timelineId as a number, then the locator as a
	 * nested object.
	 */
	class IntersectsLocator(val timelineId: Int, val locator: SimpleLocatorData) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineIntersectsLocatorRequest") {
		override fun serialize(generator: JsonGenerator) {
			super.serialize(generator)

			generator.writeFieldName("timelineId")
			generator.writeNumber(timelineId)

			generator.writeObjectFieldStart("locator")
			locator.serialize(generator)
			generator.writeEndObject()
		}

		companion object {
			fun parse(node: ObjectNode): IntersectsLocator {
				val timelineId = run {
					val childNode = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing IntersectsLocator: 'timelineId'")

					childNode.asInt()
				}

				val locator = run {
					val childNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing IntersectsLocator: 'locator'")

					if (childNode is ObjectNode) {
						LocatorParser.parse(childNode)

					} else {
						throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $childNode")
					}
				}

				return IntersectsLocator(timelineId = timelineId, locator = locator)
			}
		}
	}
}
