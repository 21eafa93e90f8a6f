/*
 * Holds one text-to-speech utterance and converts it to and from JSON: a character offset, an id,
 * optional element node data and localizable text. serialize writes the four properties as fields
 * into an object the caller has already opened, nesting nodeData and text as sub-objects. parse
 * reads them back from an ObjectNode by name. nodeData is always written, as an explicit null when
 * absent, and parse accepts that null, so a round trip keeps a missing nodeData as null.
 */
package com.telnetro.readingsystem.base

import parsing.parseLocalizableString
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import xmlmodel.LocalizableString

data class TtsUtteranceData(
    val charOffset: Int,
    val id: Int,
    val nodeData: EngineEventTargetXmlElementNodeData?,
    val text: LocalizableString
) {
    /**
     * Writes field/value pairs only, so the caller must call writeStartObject before and
     * writeEndObject after, as the nested calls here do for nodeData and text.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("charOffset")
        generator.writeNumber(charOffset)

        generator.writeFieldName("id")
        generator.writeNumber(id)

        this.nodeData?.let {
            generator.writeFieldName("nodeData")
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        } ?: run {
            generator.writeNullField("nodeData")
        }

        generator.writeFieldName("text")
        generator.writeStartObject()
        text.writeJson(generator)
        generator.writeEndObject()
    }

    companion object {
        /**
         * Each property is looked up by name, so input order does not matter, and any missing
         * property raises an IOException naming it, so a partial object never yields an instance.
         */
        fun parse(node: ObjectNode): TtsUtteranceData {
            val charOffset = node.get("charOffset")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'charOffset'")

            val id = node.get("id")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'id'")

            // The property must be present, but may be an explicit JSON null
            val nodeData = (node.get("nodeData")
                ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'nodeData'")).let {
                if (it.isNull) {
                    null
                } else {
                    if (it is ObjectNode) {
                        EngineEventTargetXmlElementNodeData.parse(it)
                    } else {
                        throw IOException(
                            "JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: " + it
                        )
                    }
                }
            }

            val text = node.get("text")?.let {
                if (it is ObjectNode) {
                    parseLocalizableString(it)
                } else {
                    throw IOException(
                        "JsonParser: Expected an object when parsing LocalizableString. Actual: " + it
                    )
                }
            } ?: run {
                throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'text'")
            }

            return TtsUtteranceData(charOffset, id, nodeData, text)
        }
    }
}
