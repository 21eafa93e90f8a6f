/*
 * Carries the serializable state of a reader document: its sync media formats, spine position,
 * locator, layout flag, and its source content document held as a spine index rather than as the
 * document object the ReaderDocument interface exposes. serialize emits these as fields of an
 * object opened by the caller, and parse rebuilds the instance from an ObjectNode, rejecting any
 * missing property with an IOException.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

/*
 * This data model describes a reader document.
 */
public data class ReaderDocumentData(
    /*
     * A list of the sync media formats available for this document.
     */
    public val availableSyncMediaFormats: List<SyncMediaFormat>,
    /*
     * The index of this reader document in the spine.
     */
    public val indexInSpine: Int,
    /*
     * The locator of this document.
     */
    public val locator: SimpleLocatorData,
    /*
     * Specifies if the content document is using a reflowable layout or not.
     */
    public val reflowable: Boolean,
    /*
     * The index of the source content document in the spine.
     */
    public val sourceContentDocumentIndexInSpine: Int,
) {
    /**
     * Fields are written in a fixed order and without outer braces; the nested locator is the one
     * place this method opens and closes an object itself, so locator.serialize runs between those
     * two calls.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("availableSyncMediaFormats")
        generator.writeStartArray()

        availableSyncMediaFormats.forEach { it.serialize(generator) }

        generator.writeEndArray()
        generator.writeFieldName("indexInSpine")
        generator.writeNumber(indexInSpine)
        generator.writeFieldName("locator")
        generator.writeStartObject()

        locator.serialize(generator = generator)

        generator.writeEndObject()
        generator.writeFieldName("reflowable")
        generator.writeBoolean(reflowable)
        generator.writeFieldName("sourceContentDocumentIndexInSpine")
        generator.writeNumber(sourceContentDocumentIndexInSpine)
    }

    internal companion object {
        /**
         * Properties are looked up by name, so input order does not matter; every property is
         * required, while values of the wrong type are converted by Jackson's lenient accessors
         * instead of being rejected.
         */
        fun parse(node: ObjectNode): ReaderDocumentData {
            val availableSyncMediaFormats = run {
                val availableSyncMediaFormatsNode = node["availableSyncMediaFormats"] ?: throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'availableSyncMediaFormats'")
                val availableSyncMediaFormatsInner = availableSyncMediaFormatsNode.map {
                    SyncMediaFormat.parse(it)
                }
                availableSyncMediaFormatsInner
            }
            val indexInSpine = run {
                val indexInSpineNode = node["indexInSpine"] ?: throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'indexInSpine'")
                // asInt() parses numeric text, so "3" becomes 3, and gives 0 for a value it cannot
                // convert, such as the text "abc".
                indexInSpineNode.asInt()
            }
            val locator = run {
                val locatorNode = node["locator"] ?: throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'locator'")

                // Unlike the scalar properties, the locator is type-checked, so an array or string
                // here fails before LocatorParser.parse is reached.
                if (locatorNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                }

                LocatorParser.parse(node = locatorNode)
            }
            val reflowable = run {
                val reflowableNode = node["reflowable"] ?: throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'reflowable'")
                // A JSON true or the text "true" reads as true, while other text such as "yes"
                // reads as false.
                reflowableNode.asBoolean()
            }
            val sourceContentDocumentIndexInSpine = run {
                val sourceContentDocumentIndexInSpineNode = node["sourceContentDocumentIndexInSpine"] ?: throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'sourceContentDocumentIndexInSpine'")
                sourceContentDocumentIndexInSpineNode.asInt()
            }

            return ReaderDocumentData(availableSyncMediaFormats = availableSyncMediaFormats, indexInSpine = indexInSpine, locator = locator, reflowable = reflowable, sourceContentDocumentIndexInSpine = sourceContentDocumentIndexInSpine)
        }
    }
}
