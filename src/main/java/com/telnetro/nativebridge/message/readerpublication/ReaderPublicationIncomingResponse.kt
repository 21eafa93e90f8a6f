/*
 * Defines the reply messages that arrive over the native bridge for reader-publication requests.
 * Each reply can write itself to a Jackson JsonGenerator and can be rebuilt from a parsed
 * ObjectNode. Each subclass passes a fixed type string to NativeBridgeMessage and keeps its
 * payload in constructor properties. Writing runs super.serialize first and then emits the payload
 * fields, so the caller must already have opened the enclosing JSON object. Reading goes through
 * each subclass's companion parse, which looks up every property by name, throws IOException when
 * one is absent, and hands nested objects to the parse functions of their data types.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

/**
 * Because the class is sealed, every response is one of the nested classes below, so a when over a
 * ReaderPublicationIncomingResponse can be exhaustive without an else branch. The type argument is
 * only forwarded to NativeBridgeMessage. Each subclass fixes it to a literal, so no instance
 * carries a type chosen by a caller.
 */
sealed class ReaderPublicationIncomingResponse(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing to the base output. Subclasses reach NativeBridgeMessage.serialize through this
     * override, so whatever the base writes appears before their own fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Carries the navigation data of a publication under the key publicationNavigation.
     */
    class Navigation(val publicationNavigation: ReaderPublicationNavigationData) : ReaderPublicationIncomingResponse("IReaderPublicationNavigationResponse") {
        /**
         * The result is a "publicationNavigation" property holding a nested object, placed inside
         * the object the caller has already opened.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // writeFieldName is only legal inside a JSON object, so this relies on the caller
            // starting the message object before calling serialize and ending it afterwards.
            generator.writeFieldName("publicationNavigation")
            // The nested data's serialize writes fields only, so the braces for the nested value
            // are written here around it. Dropping either call would leave its fields in the outer
            // message object or unbalance the generator.
            generator.writeStartObject()
            publicationNavigation.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            /**
             * Reads only the publicationNavigation property. Every other property of node,
             * including anything the base message wrote, is ignored, and key order in the JSON
             * does not matter.
             */
            fun parse(node: ObjectNode): Navigation {
                // node.get returns null only when the key is absent. An explicit JSON null yields
                // a NullNode, which passes this check and is then rejected by the object test
                // below.
                val publicationNavigationNode = node.get("publicationNavigation") ?: throw IOException("JsonParser: Property missing when parsing Navigation: 'publicationNavigation'")
                // The ObjectNode check raises a clear IOException for arrays, scalars or null
                // instead of passing the wrong node kind to ReaderPublicationNavigationData.parse,
                // which takes an ObjectNode.
                val publicationNavigation = if (publicationNavigationNode is ObjectNode) {
                    ReaderPublicationNavigationData.parse(publicationNavigationNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing ReaderPublicationNavigationData. Actual: $publicationNavigationNode")
                }
                return Navigation(publicationNavigation)
            }
        }
    }
    /**
     * Carries a single locator in result. It is written through the locator's own serialize and
     * read back through LocatorParser, so the two must agree on the field layout.
     */
    class EpubFetchLocatorFromHref(val result: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationEpubFetchLocatorFromHrefResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeStartObject()
            result.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): EpubFetchLocatorFromHref {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'result'")
                val result = if (resultNode is ObjectNode) {
                    // LocatorParser.parse builds the SimpleLocatorData. Every response in this
                    // file whose result is a locator uses the same parser.
                    LocatorParser.parse(resultNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $resultNode")
                }
                return EpubFetchLocatorFromHref(result)
            }
        }
    }
    /**
     * Has the same shape as CreateTtsSyncMediaTimeline below and differs only in the type string,
     * so the two are told apart by type, not by payload.
     */
    class CreateEpubSyncMediaTimeline(val syncMediaTimelineData: SyncMediaTimelineData) : ReaderPublicationIncomingResponse("IReaderPublicationCreateEpubSyncMediaTimelineResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("syncMediaTimelineData")
            generator.writeStartObject()
            syncMediaTimelineData.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): CreateEpubSyncMediaTimeline {
                // The exception text names the class being parsed; apart from that and the
                // constructed class, this parse matches the TTS variant.
                val syncMediaTimelineDataNode = node.get("syncMediaTimelineData") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'syncMediaTimelineData'")
                val syncMediaTimelineData = if (syncMediaTimelineDataNode is ObjectNode) {
                    SyncMediaTimelineData.parse(syncMediaTimelineDataNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineData. Actual: $syncMediaTimelineDataNode")
                }
                return CreateEpubSyncMediaTimeline(syncMediaTimelineData)
            }
        }
    }
    /**
     * Describes a timeline as three scalar properties: a length, a unit, and a serialized string
     * that is passed through unchanged.
     */
    class CreatePdfContentPositionTimeline(val timelineLength: Int, val unit: ContentPositionTimelineUnit, val serializedData: String) : ReaderPublicationIncomingResponse("IReaderPublicationCreatePdfContentPositionTimelineResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineLength")
            // timelineLength is written as a JSON integer and read back with asInt, so it
            // round-trips unchanged.
            generator.writeNumber(timelineLength)
            generator.writeFieldName("unit")
            // There is no writeStartObject here: ContentPositionTimelineUnit writes its own value
            // right after the field name, in whatever JSON form it uses.
            unit.serialize(generator)
            generator.writeFieldName("serializedData")
            generator.writeString(serializedData)
        }
        companion object {
            fun parse(node: ObjectNode): CreatePdfContentPositionTimeline {
                val timelineLengthNode = node.get("timelineLength") ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'timelineLength'")
                // asInt converts leniently. A numeric string such as "120" yields 120, and a value
                // that is neither a number nor a numeric string yields 0 instead of an error.
                val timelineLength = timelineLengthNode.asInt()
                val unitNode = node.get("unit") ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'unit'")
                // Unlike the object-typed properties, the unit node is passed on without a kind
                // check, so validating it is left to ContentPositionTimelineUnit.parse.
                val unit = ContentPositionTimelineUnit.parse(unitNode)
                val serializedDataNode = node.get("serializedData") ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'serializedData'")
                // asText renders a non-text scalar as text, so the number 5 becomes "5". The
                // string is stored as received and is not interpreted here.
                val serializedData = serializedDataNode.asText()
                return CreatePdfContentPositionTimeline(timelineLength, unit, serializedData)
            }
        }
    }
    /**
     * Same layout as CreatePdfContentPositionTimeline; only the type string differs.
     */
    class CreateEpubContentPositionTimeline(val timelineLength: Int, val unit: ContentPositionTimelineUnit, val serializedData: String) : ReaderPublicationIncomingResponse("IReaderPublicationCreateEpubContentPositionTimelineResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineLength")
            generator.writeNumber(timelineLength)
            generator.writeFieldName("unit")
            unit.serialize(generator)
            generator.writeFieldName("serializedData")
            generator.writeString(serializedData)
        }
        companion object {
            fun parse(node: ObjectNode): CreateEpubContentPositionTimeline {
                val timelineLengthNode = node.get("timelineLength") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'timelineLength'")
                // Uses the same lenient conversion as the PDF variant: a missing key throws, but a
                // non-numeric value becomes 0.
                val timelineLength = timelineLengthNode.asInt()
                val unitNode = node.get("unit") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'unit'")
                val unit = ContentPositionTimelineUnit.parse(unitNode)
                val serializedDataNode = node.get("serializedData") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'serializedData'")
                val serializedData = serializedDataNode.asText()
                return CreateEpubContentPositionTimeline(timelineLength, unit, serializedData)
            }
        }
    }
    /**
     * Carries the same syncMediaTimelineData payload as CreateEpubSyncMediaTimeline under a
     * different type string.
     */
    class CreateTtsSyncMediaTimeline(val syncMediaTimelineData: SyncMediaTimelineData) : ReaderPublicationIncomingResponse("IReaderPublicationCreateTtsSyncMediaTimelineResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("syncMediaTimelineData")
            generator.writeStartObject()
            syncMediaTimelineData.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): CreateTtsSyncMediaTimeline {
                val syncMediaTimelineDataNode = node.get("syncMediaTimelineData") ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'syncMediaTimelineData'")
                val syncMediaTimelineData = if (syncMediaTimelineDataNode is ObjectNode) {
                    SyncMediaTimelineData.parse(syncMediaTimelineDataNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineData. Actual: $syncMediaTimelineDataNode")
                }
                return CreateTtsSyncMediaTimeline(syncMediaTimelineData)
            }
        }
    }
    /**
     * Returns its result as a locator, using the same result layout as EpubFetchLocatorFromHref.
     */
    class LocationCreateRange(val result: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCreateRangeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeStartObject()
            result.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): LocationCreateRange {
                // A missing result and a non-object result raise different messages, so the
                // exception text tells which of the two occurred.
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationCreateRange: 'result'")
                val result = if (resultNode is ObjectNode) {
                    LocatorParser.parse(resultNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $resultNode")
                }
                return LocationCreateRange(result)
            }
        }
    }
    /**
     * The three text-content responses share one layout: a single string in result, told apart
     * only by type string.
     */
    class LocationTextContentBefore(val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentBeforeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeString(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationTextContentBefore {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'result'")
                // asText does not fail on non-text nodes. A number or boolean in result is
                // accepted and turned into its text form, and an object or array gives an empty
                // string.
                val result = resultNode.asText()
                return LocationTextContentBefore(result)
            }
        }
    }
    /**
     * Same single-string layout as LocationTextContentBefore.
     */
    class LocationTextContent(val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeString(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationTextContent {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationTextContent: 'result'")
                val result = resultNode.asText()
                return LocationTextContent(result)
            }
        }
    }
    /**
     * Same single-string layout as the two text responses above.
     */
    class LocationTextContentAfter(val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentAfterResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeString(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationTextContentAfter {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'result'")
                val result = resultNode.asText()
                return LocationTextContentAfter(result)
            }
        }
    }
    /**
     * Each location comparison response from here through LocationEquals carries one boolean in
     * result and differs from the others only in the type string.
     */
    class LocationContains(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationContainsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            // writeBoolean emits a JSON true or false, which parse reads back unchanged through
            // asBoolean.
            generator.writeBoolean(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationContains {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationContains: 'result'")
                // asBoolean is lenient. It returns true for JSON true, the text "true" or a
                // non-zero integer, and false for anything else, such as "yes" or an object, so
                // malformed input becomes false without an error.
                val result = resultNode.asBoolean()
                return LocationContains(result)
            }
        }
    }
    class LocationIntersects(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIntersectsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationIntersects {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationIntersects: 'result'")
                // Uses the same lenient boolean reading as LocationContains.
                val result = resultNode.asBoolean()
                return LocationIntersects(result)
            }
        }
    }
    class LocationIsAfter(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIsAfterResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationIsAfter {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationIsAfter: 'result'")
                // Same lenient boolean reading as LocationContains.
                val result = resultNode.asBoolean()
                return LocationIsAfter(result)
            }
        }
    }
    class LocationIsBefore(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationIsBeforeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationIsBefore {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationIsBefore: 'result'")
                // Same lenient boolean reading as LocationContains.
                val result = resultNode.asBoolean()
                return LocationIsBefore(result)
            }
        }
    }
    class LocationEquals(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationEqualsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationEquals {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationEquals: 'result'")
                // Same lenient boolean reading as LocationContains.
                val result = resultNode.asBoolean()
                return LocationEquals(result)
            }
        }
    }
    /**
     * Returns a locator, parsed and written exactly like the other locator results in this file.
     */
    class LocationCollapseToStart(val result: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCollapseToStartResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeStartObject()
            result.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): LocationCollapseToStart {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToStart: 'result'")
                val result = if (resultNode is ObjectNode) {
                    LocatorParser.parse(resultNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $resultNode")
                }
                return LocationCollapseToStart(result)
            }
        }
    }
    /**
     * Same locator layout as LocationCollapseToStart under its own type string.
     */
    class LocationCollapseToEnd(val result: SimpleLocatorData) : ReaderPublicationIncomingResponse("IReaderPublicationLocationCollapseToEndResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeStartObject()
            result.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): LocationCollapseToEnd {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToEnd: 'result'")
                val result = if (resultNode is ObjectNode) {
                    LocatorParser.parse(resultNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $resultNode")
                }
                return LocationCollapseToEnd(result)
            }
        }
    }
    /**
     * Carries a list of reader document indexes, written as a JSON array of integers.
     */
    class LocationFetchReaderDocuments(val readerDocumentIndexes: List<Int>) : ReaderPublicationIncomingResponse("IReaderPublicationLocationFetchReaderDocumentsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("readerDocumentIndexes")
            // An empty list still produces an empty array, so the property is always present and
            // parse does not fail on it.
            generator.writeStartArray()
            
            for (item in readerDocumentIndexes) {
                generator.writeNumber(item)
            }
            generator.writeEndArray()
        }
        companion object {
            fun parse(node: ObjectNode): LocationFetchReaderDocuments {
                val readerDocumentIndexesNode = node.get("readerDocumentIndexes") ?: throw IOException("JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'readerDocumentIndexes'")
                // Iterating a JsonNode walks its elements. An array such as [0, 2, 5] becomes
                // listOf(0, 2, 5), an object yields its values, and a scalar has no elements and
                // gives an empty list. Each element goes through asInt, so a non-numeric element
                // becomes 0.
                val readerDocumentIndexes = readerDocumentIndexesNode.map { item -> item.asInt() }
                return LocationFetchReaderDocuments(readerDocumentIndexes)
            }
        }
    }
    /**
     * Wraps the references result. Like the navigation payload, it is checked to be an object and
     * handed to FetchNavigationItemReferencesResultData.parse.
     */
    class FetchNavigationItemReferences(val result: FetchNavigationItemReferencesResultData) : ReaderPublicationIncomingResponse("IReaderPublicationFetchNavigationItemReferencesResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeStartObject()
            result.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): FetchNavigationItemReferences {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'result'")
                val result = if (resultNode is ObjectNode) {
                    FetchNavigationItemReferencesResultData.parse(resultNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing FetchNavigationItemReferencesResultData. Actual: $resultNode")
                }
                return FetchNavigationItemReferences(result)
            }
        }
    }
    /**
     * Carries a streamId, an optional size, a done flag and an optional base64 text, where the two
     * optional values map to JSON null when absent.
     */
    class ResourceStreamStart(val streamId: Int, val size: Long?, val done: Boolean, val base64: String?) : ReaderPublicationIncomingResponse("IReaderPublicationResourceStreamStartResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("streamId")
            generator.writeNumber(streamId)
            // Absent values are written as explicit JSON nulls rather than omitted, because parse
            // treats a missing key as an error but accepts a null value. Omitting the field would
            // make the message unreadable by this class.
            if (size != null)  {
                generator.writeFieldName("size")
                generator.writeNumber(size)
            } else {
                generator.writeNullField("size")
            }
            generator.writeFieldName("done")
            generator.writeBoolean(done)
            if (base64 != null)  {
                generator.writeFieldName("base64")
                generator.writeString(base64)
            } else {
                generator.writeNullField("base64")
            }
        }
        companion object {
            /**
             * All four keys must be present. For example, {"streamId": 4, "size": null, "done":
             * false, "base64": null} parses to ResourceStreamStart(4, null, false, null), while
             * leaving out "size" throws.
             */
            fun parse(node: ObjectNode): ResourceStreamStart {
                val streamIdNode = node.get("streamId") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'streamId'")
                val streamId = streamIdNode.asInt()
                val sizeNode = node.get("size") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'size'")
                // isNull separates an explicit null from a value. A number such as 2048 becomes
                // 2048L, while a non-numeric, non-null value becomes 0 through asLong.
                val size = if (sizeNode.isNull) null else sizeNode.asLong()
                val doneNode = node.get("done") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'done'")
                val done = doneNode.asBoolean()
                val base64Node = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'base64'")
                // Only JSON null maps to Kotlin null; an empty string stays an empty string.
                val base64 = if (base64Node.isNull) null else base64Node.asText()
                return ResourceStreamStart(streamId, size, done, base64)
            }
        }
    }
    /**
     * Carries no streamId of its own, only the done flag and an optional base64 text, handled as
     * in ResourceStreamStart.
     */
    class ResourceStreamNext(val done: Boolean, val base64: String?) : ReaderPublicationIncomingResponse("IReaderPublicationResourceStreamNextResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("done")
            generator.writeBoolean(done)
            // Follows the same explicit-null rule as ResourceStreamStart, so parse, which requires
            // the key, can read the message back.
            if (base64 != null)  {
                generator.writeFieldName("base64")
                generator.writeString(base64)
            } else {
                generator.writeNullField("base64")
            }
        }
        companion object {
            fun parse(node: ObjectNode): ResourceStreamNext {
                val doneNode = node.get("done") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'done'")
                val done = doneNode.asBoolean()
                // The key must be present even when there is no text. A missing base64 throws,
                // while "base64": null parses to a null value.
                val base64Node = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'base64'")
                val base64 = if (base64Node.isNull) null else base64Node.asText()
                return ResourceStreamNext(done, base64)
            }
        }
    }
}
