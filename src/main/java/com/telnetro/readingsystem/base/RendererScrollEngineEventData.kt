/*
 * Carries a renderer scroll event, made up of the scroll distance, the top offset and whether a
 * user caused the scroll, on top of the base engine event fields. `serialize` writes the base
 * fields and then appends these three, and `parse` rebuilds the object from a JSON object node.
 * When parsing, `objectType` falls back to the renderer-scroll default, but every other field must
 * be present.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public class RendererScrollEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.RENDERER_SCROLL_ENGINE_EVENT,
    type: EngineEventDataType,
    public val scrollDistance: Double,
    public val scrollTop: Double,
    public val userGenerated: Boolean,
) : ReaderViewEngineEventData(objectType, type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Only field/value pairs are written here, so the generator must already be inside a JSON
        // object, with the base class writing its fields first.
        super.serialize(generator)
        generator.writeFieldName("scrollDistance")
        generator.writeNumber(scrollDistance)
        generator.writeFieldName("scrollTop")
        generator.writeNumber(scrollTop)
        generator.writeFieldName("userGenerated")
        generator.writeBoolean(userGenerated)
    }

    public companion object {
        /** Constructs a RendererScrollEngineEventData from a JSON node */
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): RendererScrollEngineEventData {
            // A missing objectType is tolerated and defaults to the renderer-scroll type.
            val objectType = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) }
                ?: EngineEventDataObjectType.RENDERER_SCROLL_ENGINE_EVENT
            val type = node.get("type")?.let { EngineEventDataType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'type'")
            // Only an absent key throws. Jackson's `asDouble` turns a JSON null or non-numeric
            // value into 0.0, and a numeric string such as "12.5" into 12.5.
            val scrollDistance = node.get("scrollDistance")?.asDouble()
                ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'scrollDistance'")
            val scrollTop = node.get("scrollTop")?.asDouble()
                ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'scrollTop'")
            // `asBoolean` likewise yields false for null or non-boolean values, and true for the
            // text "true".
            val userGenerated = node.get("userGenerated")?.asBoolean()
                ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEngineEventData: 'userGenerated'")

            return RendererScrollEngineEventData(
                objectType = objectType,
                type = type,
                scrollDistance = scrollDistance,
                scrollTop = scrollTop,
                userGenerated = userGenerated,
            )
        }
    }
}
