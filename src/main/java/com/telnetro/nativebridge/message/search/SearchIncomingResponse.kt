/*
 * Models the responses to search-iterator requests: one optional next item, a batch of taken
 * items, or all remaining items. Each variant parses from a Jackson ObjectNode and serializes back
 * through a JsonGenerator. Every parse requires its property to be present and otherwise throws
 * IOException naming the variant and the field. Each nested item must be a JSON object, which
 * SearchResultItem.parse then handles. Serialization writes the base fields first and then this
 * variant's fields into an object the caller has already opened.
 */
package com.telnetro.nativebridge.message.search

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SearchResultItem
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class SearchIncomingResponse(type: String) : NativeBridgeMessage(type) {

    class IteratorNext(
        val item: SearchResultItem?
    ) : SearchIncomingResponse("ISearchIteratorNextResponse") {
        companion object {
            fun parse(node: ObjectNode): IteratorNext {
                // The key must exist, but an explicit JSON null is accepted and becomes a null
                // item, while a value that is neither null nor an object throws. For example,
                // {"item": null} gives item == null, but {} throws.
                val item: SearchResultItem? = (node.get("item")
                    ?: throw IOException("JsonParser: Property missing when parsing IteratorNext: 'item'"))
                    .let { nullableItem -> if (nullableItem.isNull) null else (if (nullableItem is ObjectNode) SearchResultItem.parse(nullableItem) else throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $nullableItem")) }
                return IteratorNext(item = item)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // A null item is written as an explicit "item": null rather than left out, so the
            // parse above finds the key and turns it back into null.
            if (this.item != null) {
                generator.writeFieldName("item")
                generator.writeStartObject()
                (this.item).serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("item")
            }
        }
    }

    class IteratorTake(
        val items: List<SearchResultItem>
    ) : SearchIncomingResponse("ISearchIteratorTakeResponse") {
        companion object {
            fun parse(node: ObjectNode): IteratorTake {
                // Elements are parsed in array order, and an empty array yields an empty list. Any
                // element that is not an object fails the whole response with IOException.
                val items = (node.get("items") ?: throw IOException("JsonParser: Property missing when parsing IteratorTake: 'items'")).map { item ->
                    if (item is ObjectNode) SearchResultItem.parse(item) else throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $item")
                }
                return IteratorTake(items = items)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("items")
            generator.writeStartArray()
            for (item in this.items) {
                // SearchResultItem.serialize writes only fields, so each element is enclosed in
                // its own object braces here.
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
    }

    class IteratorTakeRemaining(
        val items: List<SearchResultItem>
    ) : SearchIncomingResponse("ISearchIteratorTakeRemainingResponse") {
        companion object {
            fun parse(node: ObjectNode): IteratorTakeRemaining {
                val items = (node.get("items") ?: throw IOException("JsonParser: Property missing when parsing IteratorTakeRemaining: 'items'")).map { item ->
                    if (item is ObjectNode) SearchResultItem.parse(item) else throw IOException("JsonParser: Expected an object when parsing SearchResultItem. Actual: $item")
                }
                return IteratorTakeRemaining(items = items)
            }
        }

        /**
         * Writes the same item array as IteratorTake; the only difference is the type string given
         * to the base constructor.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("items")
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
     * Subclasses reach the base serialization through this override, which adds nothing of its
     * own.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
