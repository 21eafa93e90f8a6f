/*
 * Models a mouse event reported by the reader view engine as a flat set of button, modifier,
 * coordinate and context fields, and converts it to and from Jackson JSON trees. The companion
 * parse reads an ObjectNode field by field, failing with IOException on any missing property, and
 * hands nested values to the parse functions of their own types. serialize does the reverse: the
 * base class writes its fields first, then this class appends its own in a fixed order, writing
 * explicit nulls so every key is always present. Output of serialize therefore meets parse's rule
 * that each key exist.
 */
package com.telnetro.readingsystem.base

import java.io.IOException

/**
 * Open so that other event classes can extend it; they can pass their own objectType, while the
 * default marks a plain mouse event. The two nullable fields are the only optional values, and
 * even they must appear as keys when parsed.
 */
open class MouseEngineEventData (
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.MOUSE_ENGINE_EVENT,
    type: EngineEventDataType,
    val button: Int,
    val buttons: Int,
    val clientX: Double,
    val clientY: Double,
    val ctrlKey: Boolean,
    val mediaResource: EngineEventMediaResourceData?,
    val metaKey: Boolean,
    val pageX: Double,
    val pageY: Double,
    val readerDocumentEventState: ReaderDocumentEventState,
    val relativeClientX: Double,
    val relativeClientY: Double,
    val relativeScreenX: Double,
    val relativeScreenY: Double,
    val screenX: Double,
    val screenY: Double,
    val target: EngineEventTargetData?,
    val userGenerated: Boolean
) : ReaderViewEngineEventData(
    objectType,
    type
) {
    companion object
    {
        @Throws(IOException::class)
        fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): MouseEngineEventData {
            val objectType: com.telnetro.readingsystem.base.EngineEventDataObjectType = run {
                // A missing objectType falls back to MOUSE_ENGINE_EVENT instead of failing, unlike
                // every other property here; a present one goes through
                // EngineEventDataObjectType.parse.
                val fieldNode = node["objectType"] ?: return@run com.telnetro.readingsystem.base.EngineEventDataObjectType.MOUSE_ENGINE_EVENT
                com.telnetro.readingsystem.base.EngineEventDataObjectType.parse(fieldNode)
            }
            val type: com.telnetro.readingsystem.base.EngineEventDataType = com.telnetro.readingsystem.base.EngineEventDataType.parse(node["type"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'type'"))
            // Presence is checked but type is not: Jackson's asInt, asDouble and asBoolean coerce
            // values, so text "abc" here yields 0, and text other than "true" for a Boolean yields
            // false, with no error.
            val button: Int = (node["button"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'button'")).asInt()
            val buttons: Int = (node["buttons"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'buttons'")).asInt()
            val clientX: Double = (node["clientX"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'clientX'")).asDouble()
            val clientY: Double = (node["clientY"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'clientY'")).asDouble()
            val ctrlKey: Boolean = (node["ctrlKey"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'ctrlKey'")).asBoolean()
            val mediaResource: com.telnetro.readingsystem.base.EngineEventMediaResourceData? = run {
                val fieldNode = node["mediaResource"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'mediaResource'")
                // The key itself is mandatory, but a JSON null is accepted and maps to a null
                // mediaResource; any other non-object value, such as a string or number, throws.
                if (fieldNode.isNull) {
                    return@run null
                } else if (fieldNode is com.fasterxml.jackson.databind.node.ObjectNode ) {
                    return@run com.telnetro.readingsystem.base.EngineEventMediaResourceData.parse(fieldNode)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: $fieldNode")
                }
            }
            val metaKey: Boolean = (node["metaKey"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'metaKey'")).asBoolean()
            val pageX: Double = (node["pageX"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'pageX'")).asDouble()
            val pageY: Double = (node["pageY"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'pageY'")).asDouble()
            // Unlike mediaResource and target, this value gets no ObjectNode check here and goes
            // to ReaderDocumentEventState.parse as a plain JsonNode.
            val readerDocumentEventState: com.telnetro.readingsystem.base.ReaderDocumentEventState = com.telnetro.readingsystem.base.ReaderDocumentEventState.parse(node["readerDocumentEventState"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'readerDocumentEventState'"))
            val relativeClientX: Double = (node["relativeClientX"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeClientX'")).asDouble()
            val relativeClientY: Double = (node["relativeClientY"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeClientY'")).asDouble()
            val relativeScreenX: Double = (node["relativeScreenX"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeScreenX'")).asDouble()
            val relativeScreenY: Double = (node["relativeScreenY"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'relativeScreenY'")).asDouble()
            val screenX: Double = (node["screenX"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'screenX'")).asDouble()
            val screenY: Double = (node["screenY"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'screenY'")).asDouble()
            val target: com.telnetro.readingsystem.base.EngineEventTargetData? = run {
                val fieldNode = node["target"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'target'")
                if (fieldNode.isNull) {
                    return@run null
                } else if (fieldNode is com.fasterxml.jackson.databind.node.ObjectNode ) {
                    // The subtype is chosen by the nested objectType text; a missing one throws.
                    val objectType = (fieldNode["objectType"] ?: throw java.io.IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'objectType'")).asText()
                    // Matching is exact and case-sensitive: "ENGINE_EVENT_TARGET" yields the base
                    // EngineEventTargetData, "SYNC_MEDIA_SEGMENT_TARGET" the
                    // SyncMediaSegmentTargetData subtype, and any other text, e.g.
                    // "engine_event_target", throws. A new target subtype needs its own branch
                    // here to be parsed.
                    if ( objectType == "ENGINE_EVENT_TARGET" ) {
                        return@run com.telnetro.readingsystem.base.EngineEventTargetData.parse(fieldNode)
                    } else if ( objectType == "SYNC_MEDIA_SEGMENT_TARGET" ) {
                        return@run com.telnetro.readingsystem.base.SyncMediaSegmentTargetData.parse(fieldNode)
                    } else {
                        throw java.io.IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetData: '$objectType'")
                    }
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing EngineEventTargetData. Actual: $fieldNode")
                }
            }
            val userGenerated: Boolean = (node["userGenerated"] ?: throw java.io.IOException("JsonParser: Property missing when parsing MouseEngineEventData: 'userGenerated'")).asBoolean()
            // Arguments are positional and must follow the constructor order exactly; neighbours
            // share types (relativeClientX and relativeClientY are both Double), so a swap would
            // still compile and silently mix up coordinates.
            return MouseEngineEventData(
                objectType,
                type,
                button,
                buttons,
                clientX,
                clientY,
                ctrlKey,
                mediaResource,
                metaKey,
                pageX,
                pageY,
                readerDocumentEventState,
                relativeClientX,
                relativeClientY,
                relativeScreenX,
                relativeScreenY,
                screenX,
                screenY,
                target,
                userGenerated
            )
        }
    }

    @Throws(java.io.IOException::class)
    override fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
        // The inherited keys come first in the output; parse does not depend on this order because
        // it reads by key.
        super.serialize(generator)
        generator.writeFieldName("button")
        generator.writeNumber(button)
        generator.writeFieldName("buttons")
        generator.writeNumber(buttons)
        generator.writeFieldName("clientX")
        generator.writeNumber(clientX)
        generator.writeFieldName("clientY")
        generator.writeNumber(clientY)
        generator.writeFieldName("ctrlKey")
        generator.writeBoolean(ctrlKey)
        // A null value is written as an explicit null field instead of being omitted, because
        // parse rejects a missing key but accepts null.
        if (mediaResource != null) {
            generator.writeFieldName("mediaResource")
            generator.writeStartObject()
            mediaResource.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("mediaResource")
        }
        generator.writeFieldName("metaKey")
        generator.writeBoolean(metaKey)
        generator.writeFieldName("pageX")
        generator.writeNumber(pageX)
        generator.writeFieldName("pageY")
        generator.writeNumber(pageY)
        generator.writeFieldName("readerDocumentEventState")
        // No braces are written around this value here, unlike mediaResource and target, so its
        // serialize call has to emit the complete value after the field name.
        readerDocumentEventState.serialize(generator)
        generator.writeFieldName("relativeClientX")
        generator.writeNumber(relativeClientX)
        generator.writeFieldName("relativeClientY")
        generator.writeNumber(relativeClientY)
        generator.writeFieldName("relativeScreenX")
        generator.writeNumber(relativeScreenX)
        generator.writeFieldName("relativeScreenY")
        generator.writeNumber(relativeScreenY)
        generator.writeFieldName("screenX")
        generator.writeNumber(screenX)
        generator.writeFieldName("screenY")
        generator.writeNumber(screenY)
        // Same explicit-null rule as mediaResource; a non-null target of either subtype is wrapped
        // in its own braces.
        if (target != null) {
            generator.writeFieldName("target")
            generator.writeStartObject()
            target.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("target")
        }
        generator.writeFieldName("userGenerated")
        generator.writeBoolean(userGenerated)
    }
}
