/*
 * Defines the notifications the native bridge sends to control synchronized-media players, one
 * subclass per notification, each tagged with a fixed type string that it hands to
 * NativeBridgeMessage. Every subclass carries a playerId. Its serialize first runs the base
 * serialize, then writes playerId and then its own fields into a JSON object that the caller has
 * already opened on the JsonGenerator. Nested data types are wrapped in
 * writeStartObject/writeEndObject here, so their own serialize writes only fields, while method
 * and behavior write themselves as single values. Each companion parse reads the same field names
 * back from an ObjectNode and throws IOException when a key is absent or when a non-object appears
 * where an object is required.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaManagedReaderViewSynchronizationOptions
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeOptions
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

/**
 * Sealed, so the set of notifications is fixed to the nested subclasses below, and a `when` over
 * this type can be exhaustive. The type argument is not stored as a property here; it is only
 * forwarded to NativeBridgeMessage.
 */
public sealed class SyncMediaOutgoingNotification(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing to the base output. Every subclass calls super.serialize before writing its own
     * fields, so whatever the base writes always comes before playerId.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Both timelinePosition and locator may be null. serialize still writes each key, with a JSON
     * null as its value, and parse requires each key to be present, so the two methods stay
     * symmetric.
     */
    public class AttemptReaderViewSynchronization(
        public val playerId: Int,
        public val method: SyncMediaReaderViewSynchronizationMethod,
        public val timelinePosition: SyncMediaTimelinePositionData?,
        public val locator: SimpleLocatorData?,
    ) : SyncMediaOutgoingNotification(
        "ISyncMediaAttemptReaderViewSynchronizationNotification",
        ) {

        /**
         * The field order is playerId, method, timelinePosition, locator. parse looks fields up by
         * name, so it does not depend on this order.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("method")
            // After writeFieldName the generator expects exactly one value, so method.serialize
            // must emit a single complete value with no field names. No start/end object is
            // written around it here, unlike the nested data types below.
            this.method.serialize(generator)
            // The property is copied to a local so that the null check and the smart cast to a
            // non-null type both apply to the same single read.
            val timelinePositionToSerialize = timelinePosition

            if (timelinePositionToSerialize != null) {
                generator.writeFieldName("timelinePosition")
                // The object is opened here because the nested serialize writes only fields.
                // Without this start/end pair, its fields would land directly inside the
                // notification object and break the shape that parse expects.
                generator.writeStartObject()

                timelinePositionToSerialize.serialize(generator)

                generator.writeEndObject()
            } else {
                // The key is written with a null value rather than left out, because parse throws
                // when "timelinePosition" is missing entirely.
                generator.writeNullField("timelinePosition")
            }
            val locatorToSerialize = locator

            if (locatorToSerialize != null) {
                generator.writeFieldName("locator")
                generator.writeStartObject()

                locatorToSerialize.serialize(generator)

                generator.writeEndObject()
            } else {
                generator.writeNullField("locator")
            }
        }

        public companion object {
            public fun parse(node: ObjectNode): AttemptReaderViewSynchronization {
                // ObjectNode.get returns null only for an absent key, which leads to IOException.
                // A key that is present with a JSON null value returns a NullNode instead and
                // passes this check.
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: \'playerId\'")
                // asInt converts rather than rejects. For example, 7 gives 7, "7" gives 7, 7.9 is
                // truncated to 7, and null or "abc" falls back to 0.
                val playerId = playerIdNode.asInt()

                val methodNode = node.get("method")
                    ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: \'method\'")
                // The node is passed as a plain JsonNode without an object check, because method
                // is serialized as a single value, not as an object. Any validation of that value
                // happens inside that parse.
                val method = SyncMediaReaderViewSynchronizationMethod.parse(methodNode)

                val timelinePositionNode = node.get("timelinePosition")
                    ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: \'timelinePosition\'")
                var timelinePosition: SyncMediaTimelinePositionData? = null
                // There are three cases. {"timelinePosition": null} yields null,
                // {"timelinePosition": {...}} is parsed, and {"timelinePosition": 5} throws below.
                // An absent key has already thrown above.
                if (!timelinePositionNode.isNull) {
                    if (timelinePositionNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $timelinePositionNode")
                    }
                    timelinePosition = SyncMediaTimelinePositionData.parse(timelinePositionNode)
                }

                val locatorNode = node.get("locator")
                    ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: \'locator\'")
                var locator: SimpleLocatorData? = null
                // This follows the same null-or-object rule as timelinePosition. A JSON null gives
                // a null locator, and any non-object value throws IOException.
                if (!locatorNode.isNull) {
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                    }
                    // SimpleLocatorData is built through LocatorParser, not through a parse method
                    // on the type itself. This is the only nested value in the file parsed that
                    // way.
                    locator = LocatorParser.parse(locatorNode)
                }

                return AttemptReaderViewSynchronization(
                    playerId = playerId,
                    method = method,
                    timelinePosition = timelinePosition,
                    locator = locator,
                )
            }
        }
    }

    /**
     * This has the same fields and the same serialize/parse logic as Play. The two differ only in
     * the type string passed to the base class.
     */
    public class Pause(
        public val playerId: Int,
        public val pausedStateCounter: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaPauseNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(this.pausedStateCounter)
        }

        public companion object {
            /**
             * parse reads only playerId and pausedStateCounter and never checks a type field.
             * Choosing Pause.parse rather than Play.parse for a given node is therefore up to the
             * caller.
             */
            public fun parse(node: ObjectNode): Pause {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing Pause: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val pausedStateCounterNode = node.get("pausedStateCounter")
                    ?: throw IOException("JsonParser: Property missing when parsing Pause: \'pausedStateCounter\'")
                // The counter is stored exactly as converted by asInt. A negative number or zero
                // passes through unchanged, and a JSON null becomes 0.
                val pausedStateCounter = pausedStateCounterNode.asInt()

                return Pause(
                    playerId = playerId,
                    pausedStateCounter = pausedStateCounter,
                )
            }
        }
    }

    /**
     * This mirrors Pause field for field. Only the "ISyncMediaPlayNotification" type string tells
     * the two apart.
     */
    public class Play(
        public val playerId: Int,
        public val pausedStateCounter: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaPlayNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(this.pausedStateCounter)
        }

        public companion object {
            public fun parse(node: ObjectNode): Play {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing Play: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val pausedStateCounterNode = node.get("pausedStateCounter")
                    ?: throw IOException("JsonParser: Property missing when parsing Play: \'pausedStateCounter\'")
                val pausedStateCounter = pausedStateCounterNode.asInt()

                return Play(
                    playerId = playerId,
                    pausedStateCounter = pausedStateCounter,
                )
            }
        }
    }

    /**
     * This carries nothing but playerId, so its serialized body is playerId alone after the base
     * output.
     */
    public class RemovePlaybackRange(
        public val playerId: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaRemovePlaybackRangeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
        }

        public companion object {
            public fun parse(node: ObjectNode): RemovePlaybackRange {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing RemovePlaybackRange: \'playerId\'")
                val playerId = playerIdNode.asInt()

                return RemovePlaybackRange(
                    playerId = playerId,
                )
            }
        }
    }

    /**
     * The elapsed time is an Int in milliseconds, so the largest value it can hold is
     * 2,147,483,647 ms, about 24.8 days.
     */
    public class SeekToApproximateElapsedTime(
        public val playerId: Int,
        public val approximateElapsedTimeMs: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToApproximateElapsedTimeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("approximateElapsedTimeMs")
            generator.writeNumber(this.approximateElapsedTimeMs)
        }

        public companion object {
            public fun parse(node: ObjectNode): SeekToApproximateElapsedTime {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing SeekToApproximateElapsedTime: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val approximateElapsedTimeMsNode = node.get("approximateElapsedTimeMs")
                    ?: throw IOException("JsonParser: Property missing when parsing SeekToApproximateElapsedTime: \'approximateElapsedTimeMs\'")
                // asDouble is not used here, so a fractional time is truncated. For example,
                // 1500.9 becomes 1500 and "1500" becomes 1500.
                val approximateElapsedTimeMs = approximateElapsedTimeMsNode.asInt()

                return SeekToApproximateElapsedTime(
                    playerId = playerId,
                    approximateElapsedTimeMs = approximateElapsedTimeMs,
                )
            }
        }
    }

    /**
     * This has the same shape as SeekToPreviousSegment: playerId plus a snapToVisiblePagesBoundary
     * Boolean written with writeBoolean.
     */
    public class SeekToNextSegment(
        public val playerId: Int,
        public val snapToVisiblePagesBoundary: Boolean,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToNextSegmentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("snapToVisiblePagesBoundary")
            generator.writeBoolean(this.snapToVisiblePagesBoundary)
        }

        public companion object {
            public fun parse(node: ObjectNode): SeekToNextSegment {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing SeekToNextSegment: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val snapToVisiblePagesBoundaryNode = node.get("snapToVisiblePagesBoundary")
                    ?: throw IOException("JsonParser: Property missing when parsing SeekToNextSegment: \'snapToVisiblePagesBoundary\'")
                // asBoolean converts rather than rejects. For example, true or "true" gives true,
                // 1 gives true, 0 gives false, and null or "yes" gives false.
                val snapToVisiblePagesBoundary = snapToVisiblePagesBoundaryNode.asBoolean()

                return SeekToNextSegment(
                    playerId = playerId,
                    snapToVisiblePagesBoundary = snapToVisiblePagesBoundary,
                )
            }
        }
    }

    /**
     * Apart from its type string, this is identical to SeekToNextSegment, including the asBoolean
     * conversion in parse.
     */
    public class SeekToPreviousSegment(
        public val playerId: Int,
        public val snapToVisiblePagesBoundary: Boolean,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToPreviousSegmentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("snapToVisiblePagesBoundary")
            generator.writeBoolean(this.snapToVisiblePagesBoundary)
        }

        public companion object {
            public fun parse(node: ObjectNode): SeekToPreviousSegment {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing SeekToPreviousSegment: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val snapToVisiblePagesBoundaryNode = node.get("snapToVisiblePagesBoundary")
                    ?: throw IOException("JsonParser: Property missing when parsing SeekToPreviousSegment: \'snapToVisiblePagesBoundary\'")
                val snapToVisiblePagesBoundary = snapToVisiblePagesBoundaryNode.asBoolean()

                return SeekToPreviousSegment(
                    playerId = playerId,
                    snapToVisiblePagesBoundary = snapToVisiblePagesBoundary,
                )
            }
        }
    }

    /**
     * Unlike AttemptReaderViewSynchronization, the timeline position here is non-null. It is
     * therefore always written as a nested object and never as a JSON null.
     */
    public class SeekToTimelinePosition(
        public val playerId: Int,
        public val timelinePositionData: SyncMediaTimelinePositionData,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToTimelinePositionNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Writes the playerId value, then the named field and the start of its object.
            generator.writeNumber(this.playerId)
            generator.writeFieldName("timelinePositionData")
            generator.writeStartObject()

            timelinePositionData.serialize(generator)

            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): SeekToTimelinePosition {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing SeekToTimelinePosition: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val timelinePositionDataNode = node.get("timelinePositionData")
                    ?: throw IOException("JsonParser: Property missing when parsing SeekToTimelinePosition: \'timelinePositionData\'")
                // A JSON null is a NullNode, not an ObjectNode, so {"timelinePositionData": null}
                // throws here rather than producing a null value.
                if (timelinePositionDataNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $timelinePositionDataNode")
                }
                val timelinePositionData = SyncMediaTimelinePositionData.parse(timelinePositionDataNode)

                return SeekToTimelinePosition(
                    playerId = playerId,
                    timelinePositionData = timelinePositionData,
                )
            }
        }
    }

    /**
     * options may be null. serialize writes a JSON null for it, and parse accepts a JSON null, but
     * both still require the "options" key to be present.
     */
    public class SetManagedReaderViewSynchronizationOptions(
        public val playerId: Int,
        public val options: SyncMediaManagedReaderViewSynchronizationOptions?,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetManagedReaderViewSynchronizationOptionsNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            // The local copy makes the null check and the smart cast apply to one read of options.
            val objectToSerialize = options

            if (objectToSerialize != null) {
                generator.writeFieldName("options")
                // As with the other nested types, the surrounding object is opened here and the
                // nested serialize fills in only its fields.
                generator.writeStartObject()

                objectToSerialize.serialize(generator)

                generator.writeEndObject()
            } else {
                generator.writeNullField("options")
            }
        }

        public companion object {
            public fun parse(node: ObjectNode): SetManagedReaderViewSynchronizationOptions {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing SetManagedReaderViewSynchronizationOptions: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val optionsNode = node.get("options")
                    ?: throw IOException("JsonParser: Property missing when parsing SetManagedReaderViewSynchronizationOptions: \'options\'")
                var options: SyncMediaManagedReaderViewSynchronizationOptions? = null
                // A present JSON null leaves options as null, an object is parsed, and any other
                // value throws IOException below.
                if (!optionsNode.isNull) {
                    if (optionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaManagedReaderViewSynchronizationOptions. Actual: $optionsNode")
                    }
                    options = SyncMediaManagedReaderViewSynchronizationOptions.parse(optionsNode)
                }

                return SetManagedReaderViewSynchronizationOptions(
                    playerId = playerId,
                    options = options,
                )
            }
        }
    }

    /**
     * This is playerId plus a Boolean. parse turns a JSON null or any non-true text into false
     * through asBoolean.
     */
    public class SetMuted(
        public val playerId: Int,
        public val muted: Boolean,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetMutedNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("muted")
            generator.writeBoolean(this.muted)
        }

        public companion object {
            public fun parse(node: ObjectNode): SetMuted {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing SetMuted: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val mutedNode = node.get("muted")
                    ?: throw IOException("JsonParser: Property missing when parsing SetMuted: \'muted\'")
                val muted = mutedNode.asBoolean()

                return SetMuted(
                    playerId = playerId,
                    muted = muted,
                )
            }
        }
    }

    /**
     * Both range and options are required objects. A JSON null for either one fails the ObjectNode
     * check in parse.
     */
    public class SetPlaybackRange(
        public val playerId: Int,
        public val range: SyncMediaTimelineRangeData,
        public val options: SyncMediaPlaybackRangeOptions,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetPlaybackRangeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Writes the playerId value, then the named field and the start of its object.
            generator.writeNumber(this.playerId)
            // range is written first. options can only follow after the writeEndObject that closes
            // range, or the generator would still be inside the range object.
            generator.writeFieldName("range")
            generator.writeStartObject()

            range.serialize(generator)

            generator.writeEndObject()
            generator.writeFieldName("options")
            generator.writeStartObject()

            options.serialize(generator)

            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): SetPlaybackRange {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRange: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val rangeNode = node.get("range")
                    ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRange: \'range\'")
                // This check runs before SyncMediaTimelineRangeData.parse, so that parse only ever
                // receives an object node.
                if (rangeNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $rangeNode")
                }
                val range = SyncMediaTimelineRangeData.parse(rangeNode)

                val optionsNode = node.get("options")
                    ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRange: \'options\'")
                // This is the same object requirement as for range. For example, "options": null
                // or "options": [] throws here with the actual node in the message.
                if (optionsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaPlaybackRangeOptions. Actual: $optionsNode")
                }
                val options = SyncMediaPlaybackRangeOptions.parse(optionsNode)

                return SetPlaybackRange(
                    playerId = playerId,
                    range = range,
                    options = options,
                )
            }
        }
    }

    /**
     * The rate is a Double and is not bounded here. asDouble turns 2 into 2.0, "1.5" into 1.5, and
     * a JSON null into 0.0.
     */
    public class SetPlaybackRate(
        public val playerId: Int,
        public val playbackRate: Double,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetPlaybackRateNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("playbackRate")
            generator.writeNumber(this.playbackRate)
        }

        public companion object {
            public fun parse(node: ObjectNode): SetPlaybackRate {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val playbackRateNode = node.get("playbackRate")
                    ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: \'playbackRate\'")
                val playbackRate = playbackRateNode.asDouble()

                return SetPlaybackRate(
                    playerId = playerId,
                    playbackRate = playbackRate,
                )
            }
        }
    }

    /**
     * behavior is handled like the method value in AttemptReaderViewSynchronization. It is written
     * as a single value with no wrapping object, and it is parsed from a plain JsonNode.
     */
    public class SetReaderViewSynchronizationWaitBehavior(
        public val playerId: Int,
        public val behavior: SyncMediaReaderViewSynchronizationWaitBehavior,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetReaderViewSynchronizationWaitBehaviorNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("behavior")
            // Exactly one value must follow the "behavior" field name, so behavior.serialize must
            // not write field names of its own.
            this.behavior.serialize(generator)
        }

        public companion object {
            public fun parse(node: ObjectNode): SetReaderViewSynchronizationWaitBehavior {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing SetReaderViewSynchronizationWaitBehavior: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val behaviorNode = node.get("behavior")
                    ?: throw IOException("JsonParser: Property missing when parsing SetReaderViewSynchronizationWaitBehavior: \'behavior\'")
                // No object check is done here. Whatever shape the value has is left to
                // SyncMediaReaderViewSynchronizationWaitBehavior.parse.
                val behavior = SyncMediaReaderViewSynchronizationWaitBehavior.parse(behaviorNode)

                return SetReaderViewSynchronizationWaitBehavior(
                    playerId = playerId,
                    behavior = behavior,
                )
            }
        }
    }

    /**
     * The volume is a Double stored as converted by asDouble, with no clamping here. For example,
     * 0.25 stays 0.25 and "0.25" also becomes 0.25.
     */
    public class SetVolume(
        public val playerId: Int,
        public val volume: Double,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetVolumeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("volume")
            generator.writeNumber(this.volume)
        }

        public companion object {
            public fun parse(node: ObjectNode): SetVolume {
                val playerIdNode = node.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing SetVolume: \'playerId\'")
                val playerId = playerIdNode.asInt()

                val volumeNode = node.get("volume")
                    ?: throw IOException("JsonParser: Property missing when parsing SetVolume: \'volume\'")
                val volume = volumeNode.asDouble()

                return SetVolume(
                    playerId = playerId,
                    volume = volume,
                )
            }
        }
    }
}
