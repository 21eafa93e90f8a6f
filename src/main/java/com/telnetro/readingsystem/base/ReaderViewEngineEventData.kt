/*
 * Represents a reader-view engine event as JSON-serializable data that adds only a default object
 * type to its base class; parse builds it from a Jackson node, and serialize hands all writing to
 * the base class.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

open class ReaderViewEngineEventData internal constructor(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.READER_VIEW_ENGINE_EVENT,
    type: EngineEventDataType) : EngineEventData(objectType, type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewEngineEventData {
            // A missing "objectType" falls back to READER_VIEW_ENGINE_EVENT, matching the
            // constructor default.
            val objectType = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.READER_VIEW_ENGINE_EVENT
            // "type" has no default, so its absence throws IOException instead.
            val type = node.get("type")?.let{ EngineEventDataType.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing ReaderViewEngineEventData: 'type'")

            return ReaderViewEngineEventData(
                objectType,
                type
            )
        }
    }
}
