/*
 * Models the notifications a search agent sends about annotations on one reader document. Each
 * variant reads itself from a Jackson ObjectNode and writes itself back through a JsonGenerator.
 * Parsing goes through each companion parse, which reads every required property and throws
 * IOException naming the variant and the property when one is absent. Serializing calls the base
 * class first and then writes this variant's fields in a fixed order. No start or end object is
 * written, so the caller must already have opened the enclosing JSON object. Each variant passes
 * its own fixed type string to the base constructor.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SearchResultItem
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class SearchIncomingNotification(type: String) : NativeBridgeMessage(type) {

    class AgentRemoveAnnotations(
        val agentId: Int,
        val publicationId: Int,
        val readerDocumentIndex: Int
    ) : SearchIncomingNotification("ISearchAgentRemoveAnnotationsNotification") {
        companion object {
            /**
             * Only an absent key throws here, because a key that is present with an explicit JSON
             * null or a non-numeric value gets 0 from Jackson's asInt. For example, {"agentId":
             * null, ...} parses to agentId 0.
             */
            fun parse(node: ObjectNode): AgentRemoveAnnotations {
                val agentId = node.get("agentId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentRemoveAnnotations: 'agentId'")
                val publicationId = node.get("publicationId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentRemoveAnnotations: 'publicationId'")
                val readerDocumentIndex = node.get("readerDocumentIndex")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentRemoveAnnotations: 'readerDocumentIndex'")
                return AgentRemoveAnnotations(agentId = agentId, publicationId = publicationId, readerDocumentIndex = readerDocumentIndex)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(this.agentId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(this.readerDocumentIndex)
        }
    }

    class AgentReplaceAnnotations(
        val agentId: Int,
        val publicationId: Int,
        val readerDocumentIndex: Int,
        val items: List<SearchResultItem>
    ) : SearchIncomingNotification("ISearchAgentReplaceAnnotationsNotification") {
        companion object {
            fun parse(node: ObjectNode): AgentReplaceAnnotations {
                val agentId = node.get("agentId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'agentId'")
                val publicationId = node.get("publicationId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'publicationId'")
                val readerDocumentIndex = node.get("readerDocumentIndex")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'readerDocumentIndex'")
                // Jackson iterates an array's elements in order, so an empty array gives an empty
                // list. Any element that is not an object aborts the whole parse with an
                // IOException that shows the offending node.
                val items = (node.get("items") ?: throw IOException("JsonParser: Property missing when parsing AgentReplaceAnnotations: 'items'")).map { item ->
                    if (item is ObjectNode) SearchResultItem.parse(item) else throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $item")
                }
                return AgentReplaceAnnotations(agentId = agentId, publicationId = publicationId, readerDocumentIndex = readerDocumentIndex, items = items)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("agentId")
            generator.writeNumber(this.agentId)
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(this.readerDocumentIndex)
            generator.writeFieldName("items")
            // Each item writes only its own fields, so every element is wrapped in its own start
            // and end object here. An empty list still writes "items" as [].
            generator.writeStartArray()
            for (item in this.items) {
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
    }

    /**
     * Subclasses reach the base serialization through this override, which adds no fields of its
     * own.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
