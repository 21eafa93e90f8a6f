/*
 * Holds an old and a new gesture type for an engine event and converts it to and from Jackson
 * JSON. serialize lets the parent class write its fields first, then adds newGestureType and
 * oldGestureType. The companion parse reads objectType, type and both gesture fields from an
 * ObjectNode and builds a new instance. Both gesture keys are always written, even when a value is
 * null, so serialize's output always has the two keys that parse requires.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * objectType and type are passed to ReaderViewEngineEventData and are not stored as properties
 * here.
 */
class ActiveGestureTypeChangedEngineEventData constructor(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT,
    type: EngineEventDataType,
    val newGestureType: ReaderViewGestureType?,
    val oldGestureType: ReaderViewGestureType?
) : ReaderViewEngineEventData(objectType, type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // The parent's fields come first in the same JSON object. The caller must already have
        // opened that object, because this method writes only field names and values.
        super.serialize(generator)

        val newGestureType = this.newGestureType
        if (newGestureType != null) {
            generator.writeFieldName("newGestureType")
            newGestureType.serialize(generator)
        } else {
            // A null gesture is written as an explicit JSON null, not left out, because parse
            // throws when the key is absent.
            generator.writeNullField("newGestureType")
        }

        val oldGestureType = this.oldGestureType
        if (oldGestureType != null) {
            generator.writeFieldName("oldGestureType")
            oldGestureType.serialize(generator)
        } else {
            generator.writeNullField("oldGestureType")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ActiveGestureTypeChangedEngineEventData {
            // If objectType is missing, the default constant is used. A value that is present but
            // not recognized still throws from EngineEventDataObjectType.parse.
            val objectType: EngineEventDataObjectType = node.get("objectType")?.let {
                EngineEventDataObjectType.parse(it)
            } ?: EngineEventDataObjectType.ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT

            // Unlike objectType, type has no fallback and a missing key fails the whole parse.
            val type: EngineEventDataType = node.get("type")?.let {
                EngineEventDataType.parse(it)
            } ?: throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChangedEngineEventData: 'type'")

            // The property must be present, but may be an explicit JSON null.
            val newGestureTypeNode: JsonNode = node.get("newGestureType")
                ?: throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChangedEngineEventData: 'newGestureType'")
            // ReaderViewGestureType.parse receives only non-null nodes, and it may throw on values
            // it does not recognize.
            val newGestureType: ReaderViewGestureType? = if (newGestureTypeNode.isNull)
                null
            else
                ReaderViewGestureType.parse(newGestureTypeNode)

            val oldGestureTypeNode: JsonNode = node.get("oldGestureType")
                ?: throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChangedEngineEventData: 'oldGestureType'")
            // This follows the same rule as newGestureType: the key is required, and a JSON null
            // gives a null field.
            val oldGestureType: ReaderViewGestureType? = if (oldGestureTypeNode.isNull)
                null
            else
                ReaderViewGestureType.parse(oldGestureTypeNode)

            return ActiveGestureTypeChangedEngineEventData(
                objectType,
                type,
                newGestureType,
                oldGestureType
            )
        }
    }
}
