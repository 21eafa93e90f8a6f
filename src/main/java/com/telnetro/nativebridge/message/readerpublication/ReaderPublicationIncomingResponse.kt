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
 * These are replies to reader publication requests, one subclass per reply type. Each subclass
 * passes its type string to NativeBridgeMessage, writes the base fields through super.serialize
 * first, and then appends its own fields. parse in each companion is the inverse and reads exactly
 * the keys that serialize writes.
 */
sealed class ReaderPublicationIncomingResponse(type: String) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class Navigation(val publicationNavigation: ReaderPublicationNavigationData) : ReaderPublicationIncomingResponse("IReaderPublicationNavigationResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationNavigation")
            // The object braces are opened and closed here, so the nested serialize must write
            // only fields. The same pattern appears at each writeStartObject below.
            generator.writeStartObject()
            publicationNavigation.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): Navigation {
                val publicationNavigation = node.get("publicationNavigation") ?: throw IOException("JsonParser: Property missing when parsing Navigation: 'publicationNavigation'")
                // A present key whose value is not an object, including a JSON null, is rejected
                // here instead of being passed to the nested parser.
                val publicationNavigation_ = if (publicationNavigation is ObjectNode) {
                    ReaderPublicationNavigationData.parse(publicationNavigation)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing ReaderPublicationNavigationData. Actual: $publicationNavigation")
                }
                return Navigation(publicationNavigation_)
            }
        }
    }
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
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'result'")
                // Both a missing key and a non-object value throw IOException, so callers only
                // need to handle that one exception type for shape errors.
                val result_ = if (result is ObjectNode) {
                    LocatorParser.parse(result)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $result")
                }
                return EpubFetchLocatorFromHref(result_)
            }
        }
    }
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
                val syncMediaTimelineData = node.get("syncMediaTimelineData") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'syncMediaTimelineData'")
                val syncMediaTimelineData_ = if (syncMediaTimelineData is ObjectNode) {
                    SyncMediaTimelineData.parse(syncMediaTimelineData)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineData. Actual: $syncMediaTimelineData")
                }
                return CreateEpubSyncMediaTimeline(syncMediaTimelineData_)
            }
        }
    }
    class CreatePdfContentPositionTimeline(val timelineLength: Int, val unit: ContentPositionTimelineUnit, val serializedData: String) : ReaderPublicationIncomingResponse("IReaderPublicationCreatePdfContentPositionTimelineResponse") {
        /**
         * Field order is timelineLength, unit, serializedData. parse reads the fields by name, so
         * the order matters only to readers that compare raw output.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineLength")
            generator.writeNumber(timelineLength)
            generator.writeFieldName("unit")
            // Unlike the nested objects above, no start or end object is written around unit here,
            // so its serialize writes a complete value by itself.
            unit.serialize(generator)
            generator.writeFieldName("serializedData")
            generator.writeString(serializedData)
        }
        companion object {
            fun parse(node: ObjectNode): CreatePdfContentPositionTimeline {
                val timelineLength = node.get("timelineLength") ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'timelineLength'")
                // asInt() does not reject a wrong type. A non-numeric text or a non-number node
                // becomes 0, and a numeric string is converted. Only an absent key throws.
                val timelineLength_ = timelineLength.asInt()
                val unit = node.get("unit") ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'unit'")
                // The raw node, of whatever JSON type, is passed to
                // ContentPositionTimelineUnit.parse, which decides what it accepts.
                val unit_ = ContentPositionTimelineUnit.parse(unit)
                val serializedData = node.get("serializedData") ?: throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'serializedData'")
                // asText() on a JSON null gives the text "null", and on an object or array it
                // gives an empty string. The value is not otherwise checked.
                val serializedData_ = serializedData.asText()
                return CreatePdfContentPositionTimeline(timelineLength_, unit_, serializedData_)
            }
        }
    }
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
                val timelineLength = node.get("timelineLength") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'timelineLength'")
                // asInt() does not reject a wrong type. A non-numeric value becomes 0, and only an
                // absent key throws.
                val timelineLength_ = timelineLength.asInt()
                val unit = node.get("unit") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'unit'")
                val unit_ = ContentPositionTimelineUnit.parse(unit)
                val serializedData = node.get("serializedData") ?: throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'serializedData'")
                // asText() on a JSON null gives "null" rather than failing, so that value passes
                // through as ordinary text.
                val serializedData_ = serializedData.asText()
                return CreateEpubContentPositionTimeline(timelineLength_, unit_, serializedData_)
            }
        }
    }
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
                val syncMediaTimelineData = node.get("syncMediaTimelineData") ?: throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'syncMediaTimelineData'")
                val syncMediaTimelineData_ = if (syncMediaTimelineData is ObjectNode) {
                    SyncMediaTimelineData.parse(syncMediaTimelineData)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineData. Actual: $syncMediaTimelineData")
                }
                return CreateTtsSyncMediaTimeline(syncMediaTimelineData_)
            }
        }
    }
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
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationCreateRange: 'result'")
                val result_ = if (result is ObjectNode) {
                    LocatorParser.parse(result)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $result")
                }
                return LocationCreateRange(result_)
            }
        }
    }
    class LocationTextContentBefore(val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentBeforeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeString(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationTextContentBefore {
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'result'")
                // A JSON null becomes the text "null" here instead of an error or an empty string.
                val result_ = result.asText()
                return LocationTextContentBefore(result_)
            }
        }
    }
    class LocationTextContent(val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeString(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationTextContent {
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationTextContent: 'result'")
                // A JSON null becomes the text "null" here instead of an error or an empty string.
                val result_ = result.asText()
                return LocationTextContent(result_)
            }
        }
    }
    class LocationTextContentAfter(val result: String) : ReaderPublicationIncomingResponse("IReaderPublicationLocationTextContentAfterResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeString(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationTextContentAfter {
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'result'")
                // A JSON null becomes the text "null" here instead of an error or an empty string.
                val result_ = result.asText()
                return LocationTextContentAfter(result_)
            }
        }
    }
    class LocationContains(val result: Boolean) : ReaderPublicationIncomingResponse("IReaderPublicationLocationContainsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(result)
        }
        companion object {
            fun parse(node: ObjectNode): LocationContains {
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationContains: 'result'")
                // asBoolean() maps anything it cannot read as true to false, including a JSON
                // null, a number 0 or an unexpected string. Only an absent key throws.
                val result_ = result.asBoolean()
                return LocationContains(result_)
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
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationIntersects: 'result'")
                // A non-boolean value reads as false here instead of raising an error.
                val result_ = result.asBoolean()
                return LocationIntersects(result_)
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
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationIsAfter: 'result'")
                // A non-boolean value reads as false instead of raising an error.
                val result_ = result.asBoolean()
                return LocationIsAfter(result_)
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
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationIsBefore: 'result'")
                // A non-boolean value reads as false instead of raising an error.
                val result_ = result.asBoolean()
                return LocationIsBefore(result_)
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
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationEquals: 'result'")
                // A non-boolean value reads as false instead of raising an error.
                val result_ = result.asBoolean()
                return LocationEquals(result_)
            }
        }
    }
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
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToStart: 'result'")
                val result_ = if (result is ObjectNode) {
                    LocatorParser.parse(result)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $result")
                }
                return LocationCollapseToStart(result_)
            }
        }
    }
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
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing LocationCollapseToEnd: 'result'")
                val result_ = if (result is ObjectNode) {
                    LocatorParser.parse(result)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $result")
                }
                return LocationCollapseToEnd(result_)
            }
        }
    }
    class LocationFetchReaderDocuments(val readerDocumentIndexes: List<Int>) : ReaderPublicationIncomingResponse("IReaderPublicationLocationFetchReaderDocumentsResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("readerDocumentIndexes")
            // An empty list is written as [], never omitted, because parse requires the key to
            // exist.
            generator.writeStartArray()
            
            for (item in readerDocumentIndexes) {
                generator.writeNumber(item)
            }
            generator.writeEndArray()
        }
        companion object {
            fun parse(node: ObjectNode): LocationFetchReaderDocuments {
                val readerDocumentIndexes = node.get("readerDocumentIndexes") ?: throw IOException("JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'readerDocumentIndexes'")
                // The node is iterated as a Jackson Iterable. An array yields its elements, an
                // object yields its field values, and a scalar yields nothing, so a malformed
                // value gives an empty or odd list rather than an error. Each element that is not
                // numeric becomes 0 through asInt().
                val readerDocumentIndexes_ = readerDocumentIndexes.map { item -> item.asInt() }
                return LocationFetchReaderDocuments(readerDocumentIndexes_)
            }
        }
    }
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
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'result'")
                // A JSON null for "result" is a NullNode, not an ObjectNode, so it is rejected
                // here even though the key is present.
                val result_ = if (result is ObjectNode) {
                    FetchNavigationItemReferencesResultData.parse(result)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing FetchNavigationItemReferencesResultData. Actual: $result")
                }
                return FetchNavigationItemReferences(result_)
            }
        }
    }
    /**
     * This is the first reply of a resource stream. "streamId" identifies the stream, and
     * ResourceStreamNext carries no such id. "size" may be null, and the first chunk may already
     * set done to true with or without data. All four keys must be present when parsing; only size
     * and base64 may be null.
     */
    class ResourceStreamStart(val streamId: Int, val size: Long?, val done: Boolean, val base64: String?) : ReaderPublicationIncomingResponse("IReaderPublicationResourceStreamStartResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("streamId")
            generator.writeNumber(streamId)
            // Writes an explicit JSON null rather than leaving the key out, because parse throws
            // when "size" is missing altogether. Dropping the else branch would make serialized
            // output unreadable by parse.
            if (size != null)  {
                generator.writeFieldName("size")
                generator.writeNumber(size)
            } else {
                generator.writeNullField("size")
            }
            generator.writeFieldName("done")
            generator.writeBoolean(done)
            // Same rule as "size": parse requires the "base64" key to be present even when its
            // value is null, so the null must be written out.
            if (base64 != null)  {
                generator.writeFieldName("base64")
                generator.writeString(base64)
            } else {
                generator.writeNullField("base64")
            }
        }
        companion object {
            fun parse(node: ObjectNode): ResourceStreamStart {
                val streamId = node.get("streamId") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'streamId'")
                val streamId_ = streamId.asInt()
                val size = node.get("size") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'size'")
                // A JSON null and an absent key are handled differently: an absent "size" throws
                // above, while an explicit null reaches this line as a NullNode and becomes Kotlin
                // null. Without the isNull check, asLong() would quietly turn that null into 0.
                val size_ = if (size.isNull) null else size.asLong()
                val done = node.get("done") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'done'")
                val done_ = done.asBoolean()
                val base64 = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'base64'")
                // The same distinction applies here. Without the isNull check, asText() on a
                // NullNode returns the four-letter text "null" rather than Kotlin null, so a chunk
                // with no payload would carry a bogus string.
                val base64_ = if (base64.isNull) null else base64.asText()
                return ResourceStreamStart(streamId_, size_, done_, base64_)
            }
        }
    }
    /**
     * A later chunk of a stream started by ResourceStreamStart. "done" and "base64" must both be
     * present, and base64 may be null.
     */
    class ResourceStreamNext(val done: Boolean, val base64: String?) : ReaderPublicationIncomingResponse("IReaderPublicationResourceStreamNextResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("done")
            generator.writeBoolean(done)
            // The "base64" key is always written, null or not, because parse rejects a message
            // that lacks it.
            if (base64 != null)  {
                generator.writeFieldName("base64")
                generator.writeString(base64)
            } else {
                generator.writeNullField("base64")
            }
        }
        companion object {
            fun parse(node: ObjectNode): ResourceStreamNext {
                val done = node.get("done") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'done'")
                val done_ = done.asBoolean()
                val base64 = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'base64'")
                // Keeps a JSON null as Kotlin null instead of letting asText() produce the text
                // "null", matching how ResourceStreamStart reads the same field.
                val base64_ = if (base64.isNull) null else base64.asText()
                return ResourceStreamNext(done_, base64_)
            }
        }
    }
}
