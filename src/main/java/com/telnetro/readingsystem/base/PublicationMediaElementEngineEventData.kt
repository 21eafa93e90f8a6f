/*
 * Carries a playback event for a publication media element, with position and duration in
 * milliseconds plus nested media-resource and target objects, and converts it to and from JSON
 * with Jackson. serialize writes fields only, and the caller opens and closes the enclosing
 * object. parse reads an ObjectNode, fills a default or throws IOException for each missing or
 * wrongly shaped property, and picks the target's concrete class from its objectType text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class PublicationMediaElementEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT,
    type: EngineEventDataType,

    val currentTimeMs: Int,
    val durationMs: Int,
    val mediaResource: EngineEventMediaResourceData,
    val target: EngineEventTargetData
) : ReaderViewEngineEventData(
	objectType,
	type
) {
	override fun serialize(generator: JsonGenerator) {
		// The parent class writes its fields before this class writes its own, so the parent's
		// fields come first in the output object.
		super.serialize(generator)

		generator.writeFieldName("currentTimeMs")
		generator.writeNumber(currentTimeMs)
		generator.writeFieldName("durationMs")
		generator.writeNumber(durationMs)

		generator.writeFieldName("mediaResource")
		// The nested serialize methods write only fields, so each nested object is opened and
		// closed here around the call.
		generator.writeStartObject()
		mediaResource.serialize(generator)
		generator.writeEndObject()

		generator.writeFieldName("target")
		generator.writeStartObject()
		target.serialize(generator)
		generator.writeEndObject()
	}

	companion object {
		fun parse(node: ObjectNode): PublicationMediaElementEngineEventData {
			// A missing objectType falls back to the media-element event type, but type and every
			// later property are required.
			val objectType = if (node["objectType"] == null) {
				EngineEventDataObjectType.PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT
			} else {
				EngineEventDataObjectType.parse(node["objectType"])
			}

			val type = if (node["type"] == null) {
				throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'type'")
			} else {
				EngineEventDataType.parse(node["type"])
			}

			val currentTimeMs = if (node["currentTimeMs"] == null) {
				throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'currentTimeMs'")
			} else {
				// A present value that is not numeric, including an explicit JSON null, gives 0
				// through asInt rather than an error.
				node["currentTimeMs"].asInt()
			}

			val durationMs = if (node["durationMs"] == null) {
				throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'durationMs'")
			} else {
				node["durationMs"].asInt()
			}

			val mediaResource = if (node["mediaResource"] == null) {
				throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'mediaResource'")
			} else {
				if (node["mediaResource"] !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: ${node["mediaResource"]}")
				}
				EngineEventMediaResourceData.parse(node["mediaResource"] as ObjectNode)
			}

			val target = if (node["target"] == null) {
				throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'target'")
			} else {
				if (node["target"] !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing EngineEventTargetData. Actual: ${node["target"]}")
				}
				// The target's own objectType text chooses the class. ENGINE_EVENT_TARGET builds
				// the base target and SYNC_MEDIA_SEGMENT_TARGET builds the sync-segment target. A
				// missing or unknown value throws IOException.
				when (val subtypeValue = ((node["target"] as ObjectNode)["objectType"] ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'objectType'")).asText()) {
					"ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(node["target"] as ObjectNode)
					"SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(node["target"] as ObjectNode)
					else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetData: \'$subtypeValue\'")
				}
			}

			return PublicationMediaElementEngineEventData(objectType, type, currentTimeMs, durationMs, mediaResource, target)
		}
	}
}
