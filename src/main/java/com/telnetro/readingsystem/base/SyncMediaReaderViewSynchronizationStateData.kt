/*
 * Holds one snapshot of reader view synchronization and converts it to and from Jackson JSON.
 * serialize writes the seven properties as fields into an object the caller has already opened,
 * handing each nested value to its own serialize. The companion's parse reads the same properties
 * back by name from an ObjectNode and hands each one to that type's parse. The two halves agree on
 * shape: nested data types are written inside an object wrapper and read back only from an
 * ObjectNode. The two optional ranges are written as explicit JSON null, and when parsed they must
 * be present but may be null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Represents the state of the reader view synchronization.
 */
data class SyncMediaReaderViewSynchronizationStateData (
    /**
     * Describes the position of the media player in relation to the visible range.
     */
    val mediaPlayerPositionRelativeToVisibleRange: SyncMediaPositionRelativeToVisibleRange,
    /**
     * The next synchronized range, if any.
     */
    val nextTimelineRange: SyncMediaTimelineRangeData?,
    /**
     * The previous synchronized range, if any.
     */
    val previousTimelineRange: SyncMediaTimelineRangeData?,
    /**
     * The current media player position resolved to its corresponding reader view locator.
     */
    val resolvedMediaPlayerPosition: SyncMediaResolvedLocatorData,
    /**
     * The current reading position of the reader view.
     */
    val resolvedReaderViewReadingPosition: SyncMediaResolvedLocatorData,
    /**
     * Event that triggered the synchronization.
     */
    val triggeredBy: SyncMediaSyncEventTrigger,
    /**
     * The range in the reader view that is currently visible to the user
     */
    val visibleTimelineRange: SyncMediaTimelineRangeData
) {
    /**
     * Writes only field name and value pairs, with no enclosing writeStartObject or
     * writeEndObject, so the caller must already have an object open; fields go out in declaration
     * order, which is also alphabetical.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("mediaPlayerPositionRelativeToVisibleRange")
        // Written straight after the field name with no object wrapper around it, so this type
        // emits its own value; triggeredBy below is handled the same way.
        mediaPlayerPositionRelativeToVisibleRange.serialize(generator)
        if (nextTimelineRange != null) {
            generator.writeFieldName("nextTimelineRange")
            // Nested data types write only their fields, so each one is wrapped in its own object
            // here, giving for example {"nextTimelineRange":{...}}.
            generator.writeStartObject()
            nextTimelineRange.serialize(generator)
            generator.writeEndObject()
        } else {
            // An absent range becomes an explicit null field rather than being left out, because
            // parse rejects a missing nextTimelineRange or previousTimelineRange.
            generator.writeNullField("nextTimelineRange")
        }
        if (previousTimelineRange != null) {
            generator.writeFieldName("previousTimelineRange")
            generator.writeStartObject()
            previousTimelineRange.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("previousTimelineRange")
        }
        generator.writeFieldName("resolvedMediaPlayerPosition")
        generator.writeStartObject()
        resolvedMediaPlayerPosition.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("resolvedReaderViewReadingPosition")
        generator.writeStartObject()
        resolvedReaderViewReadingPosition.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("triggeredBy")
        triggeredBy.serialize(generator)
        generator.writeFieldName("visibleTimelineRange")
        generator.writeStartObject()
        visibleTimelineRange.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaReaderViewSynchronizationStateData {
            // JsonNode.get returns null only for a missing key, so the elvis throws only in that
            // case; any node that is present, including a JSON null, is passed as is to
            // SyncMediaPositionRelativeToVisibleRange.parse.
            val mediaPlayerPositionRelativeToVisibleRange = (node.get("mediaPlayerPositionRelativeToVisibleRange")?.let { SyncMediaPositionRelativeToVisibleRange.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'mediaPlayerPositionRelativeToVisibleRange'"))
            // The property must be present, but may be an explicit JSON null
            val nextTimelineRange = (node.get("nextTimelineRange") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'nextTimelineRange'")).let {
                if (!it.isNull) {
                    // A present value that is neither null nor an object, such as a number or a
                    // string, is rejected instead of being treated as absent.
                    if (it is ObjectNode) {
                        SyncMediaTimelineRangeData.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $it")
                    }
                } else {
                    null
                }
            }
            // Same rule as nextTimelineRange: the key is required, and an explicit JSON null maps
            // to a null range.
            val previousTimelineRange = (node.get("previousTimelineRange") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'previousTimelineRange'")).let {
                if (!it.isNull) {
                    if (it is ObjectNode) {
                        SyncMediaTimelineRangeData.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $it")
                    }
                } else {
                    null
                }
            }
            val resolvedMediaPlayerPosition = (node.get("resolvedMediaPlayerPosition")?.let {
                // Required object properties do not accept JSON null: a NullNode is not an
                // ObjectNode, so an explicit null fails here with the expected-object message
                // rather than the missing-property one.
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaResolvedLocatorData. Actual: $it")
                SyncMediaResolvedLocatorData.parse(it)
            } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'resolvedMediaPlayerPosition'"))
            val resolvedReaderViewReadingPosition = (node.get("resolvedReaderViewReadingPosition")?.let {
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaResolvedLocatorData. Actual: $it")
                SyncMediaResolvedLocatorData.parse(it)
            } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'resolvedReaderViewReadingPosition'"))
            val triggeredBy = (node.get("triggeredBy")?.let { SyncMediaSyncEventTrigger.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'triggeredBy'"))
            val visibleTimelineRange = (node.get("visibleTimelineRange")?.let {
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $it")
                SyncMediaTimelineRangeData.parse(it)
            } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'visibleTimelineRange'"))
            // Arguments are positional, so their order must match the constructor; the two
            // SyncMediaResolvedLocatorData values share a type, as do the two nullable ranges, so
            // swapping either pair would still compile.
            return SyncMediaReaderViewSynchronizationStateData(mediaPlayerPositionRelativeToVisibleRange, nextTimelineRange, previousTimelineRange, resolvedMediaPlayerPosition, resolvedReaderViewReadingPosition, triggeredBy, visibleTimelineRange)
        }
    }
}
