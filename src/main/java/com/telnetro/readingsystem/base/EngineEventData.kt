/*
 * Base event data that carries an objectType and a type. serialize writes both as field name and
 * value pairs into an object the caller has opened, and it is open so that subclasses can add
 * fields. parse reads the same two fields back.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

open class EngineEventData constructor(
    val objectType: EngineEventDataObjectType = EngineEventDataObjectType.ENGINE_EVENT,
    val type: EngineEventDataType
) {
    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
        val objectType = this.objectType
        run {
            generator.writeFieldName("objectType")
            objectType.serialize(generator)
        }

        val type = this.type
        run {
            generator.writeFieldName("type")
            type.serialize(generator)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventData {
            // If objectType is absent, it falls back to ENGINE_EVENT.
            val objectType: EngineEventDataObjectType = node.get("objectType")?.let {
                EngineEventDataObjectType.parse(it)
            } ?: EngineEventDataObjectType.ENGINE_EVENT

            val type: EngineEventDataType = node.get("type")?.let {
                EngineEventDataType.parse(it)
            } ?: throw IOException("JsonParser: Property missing when parsing EngineEventData: 'type'")

            // This always builds a plain EngineEventData, even when objectType names a subtype.
            // For example, "MOUSE_ENGINE_EVENT" gives a base instance with that objectType and no
            // extra fields.
            return EngineEventData(objectType, type)
        }
    }
}
