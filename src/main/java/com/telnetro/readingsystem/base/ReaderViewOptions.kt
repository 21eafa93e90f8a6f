/*
 * Holds the reader view's settings as an immutable value and converts them to and from Jackson
 * JSON. parse reads an ObjectNode one key at a time. A missing key takes the same default as the
 * constructor, and nested option objects and enums are handed to their own parse functions.
 * serialize writes the same keys, in declaration order, into a JSON object the caller has already
 * opened. equals and hashCode cover all thirteen properties in declaration order.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The nullable force and animation-duration properties use null to mean unset. The literal
 * defaults here are repeated in parse, so a change to one must be made in both places.
 */
public data class ReaderViewOptions(
    val defaultPageAspectRatio: Double = 0.66666666666,
    val defaultPageProgressionDirection: ReaderViewPageProgressionDirection = ReaderViewPageProgressionDirection.LTR,
    val defaultStartPageSpreadSlot: ReaderViewOptionsDefaultStartPageSpreadSlot = ReaderViewOptionsDefaultStartPageSpreadSlot.AUTO,
    val emitPointerMoveEventsOnHover: Boolean = false,
    val forcePageAspectRatio: Double? = null,
    val forcePageProgressionDirection: ReaderViewPageProgressionDirection? = null,
    val gestureOptions: ReaderViewGestureOptions = ReaderViewGestureOptions(),
    val pageProgressionTimelineOptions: PageProgressionTimelineOptions = PageProgressionTimelineOptions(),
    val publicationStyleOptions: PublicationStyleOptions = PublicationStyleOptions(),
    val refreshDelayMs: Int = 200,
    val rendererTransitionAnimationDurationMs: Int? = null,
    val rendererTransitionTimeoutMs: Int = 500,
    val transformManagerOptions: ReaderViewTransformManagerOptions = ReaderViewTransformManagerOptions(),

    ) {
    /**
     * Equality is written by hand but still compares every property. The non-null aspect ratio is
     * compared through compareTo and the others through ==, and the first mismatch returns false.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReaderViewOptions) return false
        // Boxed Double equality: NaN equals NaN, 0.0 differs from -0.0
        if (defaultPageAspectRatio.compareTo(other.defaultPageAspectRatio) != 0) return false
        if (defaultPageProgressionDirection != other.defaultPageProgressionDirection) return false
        if (defaultStartPageSpreadSlot != other.defaultStartPageSpreadSlot) return false
        if (emitPointerMoveEventsOnHover != other.emitPointerMoveEventsOnHover) return false
        // Two nullable fields match when both are null; null against any set value is a mismatch.
        if (forcePageAspectRatio != other.forcePageAspectRatio) return false
        if (forcePageProgressionDirection != other.forcePageProgressionDirection) return false
        if (gestureOptions != other.gestureOptions) return false
        if (pageProgressionTimelineOptions != other.pageProgressionTimelineOptions) return false
        if (publicationStyleOptions != other.publicationStyleOptions) return false
        if (refreshDelayMs != other.refreshDelayMs) return false
        if (rendererTransitionAnimationDurationMs != other.rendererTransitionAnimationDurationMs) return false
        if (rendererTransitionTimeoutMs != other.rendererTransitionTimeoutMs) return false
        if (transformManagerOptions != other.transformManagerOptions) return false
        return true
    }

    /**
     * Folds each property into a polynomial with multiplier 31, in the same order equals checks
     * them, so equal options hash equally. A new property must be added to equals, hashCode,
     * serialize, toString and parse together.
     */
    public override fun hashCode(): Int {
        var result = defaultPageAspectRatio.hashCode()

        result = 31 * result + defaultPageProgressionDirection.hashCode()

        result = 31 * result + defaultStartPageSpreadSlot.hashCode()

        // A Boolean adds 1 or 0. For example, with every earlier term fixed, turning
        // emitPointerMoveEventsOnHover on raises this step's result by exactly 1 before the later
        // multiplications.
        result = 31 * result + (if (emitPointerMoveEventsOnHover) 1 else 0)

        // An unset nullable field adds 0, so this step only multiplies the running result by 31.
        result = 31 * result + (forcePageAspectRatio?.hashCode() ?: 0)

        result = 31 * result + (forcePageProgressionDirection?.hashCode() ?: 0)

        result = 31 * result + gestureOptions.hashCode()

        result = 31 * result + pageProgressionTimelineOptions.hashCode()

        result = 31 * result + publicationStyleOptions.hashCode()

        result = 31 * result + refreshDelayMs.hashCode()

        result = 31 * result + (rendererTransitionAnimationDurationMs?.hashCode() ?: 0)

        result = 31 * result + rendererTransitionTimeoutMs.hashCode()

        result = 31 * result + transformManagerOptions.hashCode()

        return result
    }

    /**
     * Writes only field-name and value pairs, never its own braces, so the caller must call
     * writeStartObject before this and writeEndObject after it.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("defaultPageAspectRatio")
        generator.writeNumber(this.defaultPageAspectRatio)
        generator.writeFieldName("defaultPageProgressionDirection")
        this.defaultPageProgressionDirection.serialize(generator)
        generator.writeFieldName("defaultStartPageSpreadSlot")
        this.defaultStartPageSpreadSlot.serialize(generator)
        generator.writeFieldName("emitPointerMoveEventsOnHover")
        generator.writeBoolean(this.emitPointerMoveEventsOnHover)
        // An unset value is written as an explicit JSON null field rather than left out. The
        // isNull check in parse turns it back into null.
        val forcePageAspectRatio = this.forcePageAspectRatio
        if (forcePageAspectRatio != null) {
            generator.writeFieldName("forcePageAspectRatio")
            generator.writeNumber(forcePageAspectRatio)
        } else {
            generator.writeNullField("forcePageAspectRatio")
        }
        val forcePageProgressionDirection = this.forcePageProgressionDirection
        if (forcePageProgressionDirection != null) {
            generator.writeFieldName("forcePageProgressionDirection")
            forcePageProgressionDirection.serialize(generator)
        } else {
            generator.writeNullField("forcePageProgressionDirection")
        }
        generator.writeFieldName("gestureOptions")
        // The braces are opened here because the nested serialize, like this one, writes only
        // fields.
        generator.writeStartObject()
        this.gestureOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("pageProgressionTimelineOptions")
        generator.writeStartObject()
        this.pageProgressionTimelineOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("publicationStyleOptions")
        generator.writeStartObject()
        this.publicationStyleOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("refreshDelayMs")
        generator.writeNumber(this.refreshDelayMs)
        val rendererTransitionAnimationDurationMs = this.rendererTransitionAnimationDurationMs
        if (rendererTransitionAnimationDurationMs != null) {
            generator.writeFieldName("rendererTransitionAnimationDurationMs")
            generator.writeNumber(rendererTransitionAnimationDurationMs)
        } else {
            generator.writeNullField("rendererTransitionAnimationDurationMs")
        }
        generator.writeFieldName("rendererTransitionTimeoutMs")
        generator.writeNumber(this.rendererTransitionTimeoutMs)
        generator.writeFieldName("transformManagerOptions")
        generator.writeStartObject()
        this.transformManagerOptions.serialize(generator)
        generator.writeEndObject()
    }

    /**
     * Lists the properties in declaration order. Nested options use their own toString, and unset
     * values print as null.
     */
    public override fun toString(): String {
        return "ReaderViewOptions(" +
                "defaultPageAspectRatio=${this.defaultPageAspectRatio}, " +
                "defaultPageProgressionDirection=${this.defaultPageProgressionDirection}, " +
                "defaultStartPageSpreadSlot=${this.defaultStartPageSpreadSlot}, " +
                "emitPointerMoveEventsOnHover=${this.emitPointerMoveEventsOnHover}, " +
                "forcePageAspectRatio=${this.forcePageAspectRatio}, " +
                "forcePageProgressionDirection=${this.forcePageProgressionDirection}, " +
                "gestureOptions=${this.gestureOptions}, " +
                "pageProgressionTimelineOptions=${this.pageProgressionTimelineOptions}, " +
                "publicationStyleOptions=${this.publicationStyleOptions}, " +
                "refreshDelayMs=${this.refreshDelayMs}, " +
                "rendererTransitionAnimationDurationMs=${this.rendererTransitionAnimationDurationMs}, " +
                "rendererTransitionTimeoutMs=${this.rendererTransitionTimeoutMs}, " +
                "transformManagerOptions=${this.transformManagerOptions}" +
                ")"
    }

    public companion object {
        /**
         * Looks up each key independently, so key order in the input does not matter and unknown
         * keys are ignored. It throws IOException for a nested option that is not an object, or
         * for enum text that its lookup rejects.
         */
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewOptions {
            // A missing key gives the default. A present JSON null, however, is a real node, and
            // asDouble turns it, like any non-numeric value, into 0.0 rather than the default.
            val defaultPageAspectRatio = node.get("defaultPageAspectRatio")?.asDouble() ?: 0.66666666666

            // Any present node, including a JSON null, goes to the enum's parse; only an absent
            // key falls back to LTR.
            val defaultPageProgressionDirection =
                node.get("defaultPageProgressionDirection")?.let {
                    ReaderViewPageProgressionDirection.parse(it)
                } ?: ReaderViewPageProgressionDirection.LTR

            val defaultStartPageSpreadSlot = node.get("defaultStartPageSpreadSlot")?.let {
                ReaderViewOptionsDefaultStartPageSpreadSlot.parse(it)
            } ?: ReaderViewOptionsDefaultStartPageSpreadSlot.AUTO

            // asBoolean gives false for a JSON null, so null and a missing key both end up false.
            val emitPointerMoveEventsOnHover = node.get("emitPointerMoveEventsOnHover")?.asBoolean() ?: false

            // Unlike the fields above, a JSON null here is kept as null, which matches what
            // serialize writes for an unset value. An absent key also gives null.
            val forcePageAspectRatio = node.get("forcePageAspectRatio")?.let {
                if (it.isNull) {
                    null
                } else {
                    it.asDouble()
                }
            }



            val forcePageProgressionDirection =
                node.get("forcePageProgressionDirection")?.let {
                    if (it.isNull) {
                        null
                    } else {
                        ReaderViewPageProgressionDirection.parse(it)
                    }
                }

            // There are three cases. An absent key builds the default object, and an ObjectNode is
            // parsed. Anything else, including an explicit JSON null, throws IOException with the
            // offending node in the message.
            val gestureOptionsNode = node.get("gestureOptions")
            val gestureOptions = if (gestureOptionsNode == null) {
                ReaderViewGestureOptions()
            } else if (gestureOptionsNode is ObjectNode) {
                ReaderViewGestureOptions.parse(gestureOptionsNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing ReaderViewGestureOptions. Actual: ${gestureOptionsNode}")
            }


            // Same three-way handling as gestureOptions: absent gives the default, an object is
            // parsed, anything else throws.
            val pageProgressionTimelineOptionsNode = node.get("pageProgressionTimelineOptions")
            val pageProgressionTimelineOptions = if (pageProgressionTimelineOptionsNode == null) {
                PageProgressionTimelineOptions()
            } else if (pageProgressionTimelineOptionsNode is ObjectNode) {
                PageProgressionTimelineOptions.parse(pageProgressionTimelineOptionsNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineOptions. Actual: ${pageProgressionTimelineOptionsNode}")
            }


            val publicationStyleOptionsNode = node.get("publicationStyleOptions")
            val publicationStyleOptions = if (publicationStyleOptionsNode == null) {
                PublicationStyleOptions()
            } else if (publicationStyleOptionsNode is ObjectNode) {
                PublicationStyleOptions.parse(publicationStyleOptionsNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing PublicationStyleOptions. Actual: ${publicationStyleOptionsNode}")
            }


            // asInt truncates a fractional number, so 250.9 becomes 250. A JSON null becomes 0
            // rather than the default 200.
            val refreshDelayMs = node.get("refreshDelayMs")?.asInt() ?: 200

            // Same null handling as forcePageAspectRatio: both a missing key and a JSON null leave
            // it unset.
            val rendererTransitionAnimationDurationMs = node.get("rendererTransitionAnimationDurationMs")?.let {
                if (it.isNull) {
                    null
                } else {
                    it.asInt()
                }
            }



            // A missing key gives 500; a JSON null gives 0 through asInt.
            val rendererTransitionTimeoutMs = node.get("rendererTransitionTimeoutMs")?.asInt() ?: 500

            val transformManagerOptionsNode = node.get("transformManagerOptions")
            val transformManagerOptions = if (transformManagerOptionsNode == null) {
                ReaderViewTransformManagerOptions()
            } else if (transformManagerOptionsNode is ObjectNode) {
                ReaderViewTransformManagerOptions.parse(transformManagerOptionsNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing ReaderViewTransformManagerOptions. Actual: ${transformManagerOptionsNode}")
            }


            // Named arguments keep this call correct if the constructor's parameter order changes.
            return ReaderViewOptions(
                defaultPageAspectRatio = defaultPageAspectRatio,
                defaultPageProgressionDirection = defaultPageProgressionDirection,
                defaultStartPageSpreadSlot = defaultStartPageSpreadSlot,
                emitPointerMoveEventsOnHover = emitPointerMoveEventsOnHover,
                forcePageAspectRatio = forcePageAspectRatio,
                forcePageProgressionDirection = forcePageProgressionDirection,
                gestureOptions = gestureOptions,
                pageProgressionTimelineOptions = pageProgressionTimelineOptions,
                publicationStyleOptions = publicationStyleOptions,
                refreshDelayMs = refreshDelayMs,
                rendererTransitionAnimationDurationMs = rendererTransitionAnimationDurationMs,
                rendererTransitionTimeoutMs = rendererTransitionTimeoutMs,
                transformManagerOptions = transformManagerOptions,
            )
        }
    }
}
