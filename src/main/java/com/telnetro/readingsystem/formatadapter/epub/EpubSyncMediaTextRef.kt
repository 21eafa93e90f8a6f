/*
 * Reference to one text object in a sync media structure, tagged "MO_TEXT" through the base class
 * constructor. parse demands all four properties and throws IOException naming the first one
 * missing. Values are coerced with asInt/asText, so a wrong type yields a converted value, not an
 * error. serialize lets the base class write first, then appends the four fields in the same order
 * parse reads them.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.SyncMediaObjectRef
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class EpubSyncMediaTextRef(
    val moContainerPath: List<Int>,
    val moNodeIndex: Int,
    val objectIndex: Int,
    val selector: String,
    ) : SyncMediaObjectRef("MO_TEXT") {

    companion object {
        fun parse(node: ObjectNode): EpubSyncMediaTextRef {
            val moContainerPathNode = node.get("moContainerPath") ?: throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'moContainerPath'")
            val moContainerPath = mutableListOf<Int>()
            // Entries keep their JSON order, so [2, 0, 5] becomes the list 2, 0, 5. A non-numeric
            // entry such as "x" becomes 0 through asInt.
            for (item in moContainerPathNode) {
                moContainerPath.add(item.asInt())
            }

            val moNodeIndexNode = node.get("moNodeIndex") ?: throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'moNodeIndex'")
            // The presence check only catches a missing key. A value like "abc" still parses to 0,
            // and "7" parses to 7.
            val moNodeIndex = moNodeIndexNode.asInt()

            val objectIndexNode = node.get("objectIndex") ?: throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'objectIndex'")
            val objectIndex = objectIndexNode.asInt()

            val selectorNode = node.get("selector") ?: throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'selector'")
            val selector = selectorNode.asText()

            return EpubSyncMediaTextRef(
                moContainerPath = moContainerPath,
                moNodeIndex = moNodeIndex,
                objectIndex = objectIndex,
                selector = selector,
            )
        }
    }

    override fun serialize(generator: JsonGenerator) {
        // The base class output must come first so its part of the object precedes these fields.
        super.serialize(generator)

        generator.writeFieldName("moContainerPath")
        generator.writeStartArray()
        moContainerPath.forEach { item ->
            generator.writeNumber(item)
        }
        generator.writeEndArray()

        generator.writeFieldName("moNodeIndex")
        generator.writeNumber(moNodeIndex)

        generator.writeFieldName("objectIndex")
        generator.writeNumber(objectIndex)

        generator.writeFieldName("selector")
        generator.writeString(selector)
    }
}
