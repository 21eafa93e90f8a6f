/*
 * Represents a TTS string along with the content-block ranges it was built from, and converts it
 * to and from Jackson JSON trees. serialize has the superclass write its fields, then appends a
 * "sources" array and a "text" object. parse reads the same two properties, hands each array
 * element to SyncMediaTtsContentBlockRefSource.parse and hands the text to parseLocalizableString.
 * The caller opens and closes the enclosing JSON object around serialize.
 */
package com.telnetro.readingsystem.base

import parsing.parseLocalizableString
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import xmlmodel.LocalizableString
import java.io.IOException

class SyncMediaTtsContentBlockRef(
    /**
     * A reference to each part of the content blocks that the TTS string is based on.
     */
    val sources: List<SyncMediaTtsContentBlockRefSource>,
    val text: LocalizableString
) : SyncMediaObjectRef(type = "TTS_CONTENT_BLOCK") {
    
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("sources")
        generator.writeStartArray()
        for (element in sources) {
            // SyncMediaTtsContentBlockRefSource.serialize writes bare fields, so each element
            // needs its own start and end object here.
            generator.writeStartObject()
            element.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("text")
        generator.writeStartObject()
        text.writeJson(generator)
        generator.writeEndObject()
    }
    
    companion object {
        fun parse(node: ObjectNode): SyncMediaTtsContentBlockRef {
            return SyncMediaTtsContentBlockRef(
                sources = (node.get("sources") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRef: 'sources'")).map { listNode ->
                    when (listNode) {
                        is ObjectNode -> SyncMediaTtsContentBlockRefSource.parse(listNode)
                        else -> throw IOException("JsonParser: Expected an object when parsing SyncMediaTtsContentBlockRefSource. Actual: $listNode")
                    }
                },
                text = run {
                    // An explicit JSON null comes back as a non-object node, so it fails the
                    // object check below just as a wrong type does.
                    val subNode = node.get("text") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRef: 'text'")
                    when (subNode) {
                        is ObjectNode -> parseLocalizableString(subNode)
                        else -> throw IOException("JsonParser: Expected an object when parsing LocalizableString. Actual: $subNode")
                    }
                },
            )
        }
    }
}
