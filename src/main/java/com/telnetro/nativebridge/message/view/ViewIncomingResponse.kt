/*
 * Models the replies that arrive for view requests as a sealed family of message types. Each
 * subclass passes its own type string to NativeBridgeMessage and has a companion parse that builds
 * it from a Jackson ObjectNode. Most replies carry no data, and their parse ignores the node.
 * ScrollBy, both FetchLocator types, FetchPositionFromLocator and FetchRectsForVisibleContent each
 * read one required property. The shared serialize calls the base serialize first and then writes
 * that one field under the same key its parse reads, so a written reply parses back into the same
 * subclass.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import locator.SimpleLocatorData
import locatordata.LocatorParser
import java.io.IOException

/**
 * Each subclass hands a distinct literal to NativeBridgeMessage. A new subclass needs a new
 * literal, a companion parse and a branch in serialize below.
 */
sealed class ViewIncomingResponse(overridingType: String) : NativeBridgeMessage(overridingType) {
    /**
     * Goto and the other replies without fields accept any node, even one with extra properties,
     * without reading it. Their parse never throws, and serialize adds nothing after the base
     * output.
     */
    class Goto(
    ) : ViewIncomingResponse("IViewGotoResponse") {
        companion object {
            fun parse(node: ObjectNode): Goto {
                return Goto()
            }
        }
    }
    class GotoStart(
    ) : ViewIncomingResponse("IViewGotoStartResponse") {
        companion object {
            fun parse(node: ObjectNode): GotoStart {
                return GotoStart()
            }
        }
    }
    class Next(
    ) : ViewIncomingResponse("IViewNextResponse") {
        companion object {
            fun parse(node: ObjectNode): Next {
                return Next()
            }
        }
    }
    class Previous(
    ) : ViewIncomingResponse("IViewPreviousResponse") {
        companion object {
            fun parse(node: ObjectNode): Previous {
                return Previous()
            }
        }
    }
    /**
     * This is the only reply with a scalar payload: didScroll is written as a JSON boolean and
     * read back with asBoolean.
     */
    class ScrollBy(
        val didScroll: Boolean
    ) : ViewIncomingResponse("IViewScrollByResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ScrollBy {
                // node.get returns Kotlin null only when the key is absent, which raises
                // IOException. A key holding JSON null yields a NullNode and goes on to asBoolean.
                val didScrollNode = node.get("didScroll")
                    ?: throw IOException("JsonParser: Property missing when parsing ScrollBy: 'didScroll'")
                // asBoolean is lenient. true stays true, and a nonzero integer or the text "true"
                // also gives true. Anything else, including null, an object or "yes", gives false
                // rather than an error.
                return ScrollBy(didScrollNode.asBoolean())
            }
        }
    }
    class FetchLocatorFromPageIndex(
        val locator: SimpleLocatorData
    ) : ViewIncomingResponse("IViewFetchLocatorFromPageIndexResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchLocatorFromPageIndex {
                // A missing key throws here. A key holding JSON null is still found as a NullNode
                // and is rejected by the object check below instead.
                val locatorNode = node.get("locator")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPageIndex: 'locator'")
                // LocatorParser.parse takes an ObjectNode, so strings, arrays, numbers and null
                // are refused up front with the offending JSON in the message, which names
                // SimpleLocatorData rather than this reply.
                if (locatorNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                }
                return FetchLocatorFromPageIndex(LocatorParser.parse(locatorNode))
            }
        }
    }
    /**
     * This has the same shape and checks as FetchLocatorFromPageIndex, differing only in type
     * string and error text, so a change to the locator payload needs the same edit in both.
     */
    class FetchLocatorFromPosition(
        val locator: SimpleLocatorData
    ) : ViewIncomingResponse("IViewFetchLocatorFromPositionResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchLocatorFromPosition {
                val locatorNode = node.get("locator")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPosition: 'locator'")
                if (locatorNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                }
                return FetchLocatorFromPosition(LocatorParser.parse(locatorNode))
            }
        }
    }
    class FetchPositionFromLocator(
        val position: PageProgressionTimelinePositionData
    ) : ViewIncomingResponse("IViewFetchPositionFromLocatorResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchPositionFromLocator {
                // The value passes the same absent-key and object checks before
                // PageProgressionTimelinePositionData.parse, and any exception that parse throws
                // passes out of this one unchanged.
                val positionNode = node.get("position")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchPositionFromLocator: 'position'")
                if (positionNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $positionNode")
                }
                return FetchPositionFromLocator(PageProgressionTimelinePositionData.parse(positionNode))
            }
        }
    }
    class FetchRectsForVisibleContent(
        val result: VisibleContentRectsResultData
    ) : ViewIncomingResponse("IViewFetchRectsForVisibleContentResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchRectsForVisibleContent {
                // Only the outer shape of result is checked here; its contents are left to
                // VisibleContentRectsResultData.parse.
                val resultNode = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'result'")
                if (resultNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing VisibleContentRectsResultData. Actual: $resultNode")
                }
                return FetchRectsForVisibleContent(VisibleContentRectsResultData.parse(resultNode))
            }
        }
    }
    class RemoveRenderer(
    ) : ViewIncomingResponse("IViewRemoveRendererResponse") {
        companion object {
            fun parse(node: ObjectNode): RemoveRenderer {
                return RemoveRenderer()
            }
        }
    }
    class FocusOnReadingPosition(
    ) : ViewIncomingResponse("IViewFocusOnReadingPositionResponse") {
        companion object {
            fun parse(node: ObjectNode): FocusOnReadingPosition {
                return FocusOnReadingPosition()
            }
        }
    }
    class ApplyTransform(
    ) : ViewIncomingResponse("IViewApplyTransformResponse") {
        companion object {
            fun parse(node: ObjectNode): ApplyTransform {
                return ApplyTransform()
            }
        }
    }
    class RemoveActiveTransform(
    ) : ViewIncomingResponse("IViewRemoveActiveTransformResponse") {
        companion object {
            fun parse(node: ObjectNode): RemoveActiveTransform {
                return RemoveActiveTransform()
            }
        }
    }
    class ZoomToClientPosition(
    ) : ViewIncomingResponse("IViewZoomToClientPositionResponse") {
        companion object {
            fun parse(node: ObjectNode): ZoomToClientPosition {
                return ZoomToClientPosition()
            }
        }
    }
    class ZoomToClientRect(
    ) : ViewIncomingResponse("IViewZoomToClientRectResponse") {
        companion object {
            fun parse(node: ObjectNode): ZoomToClientRect {
                return ZoomToClientRect()
            }
        }
    }
    class ZoomToPublicationViewportPosition(
    ) : ViewIncomingResponse("IViewZoomToPublicationViewportPositionResponse") {
        companion object {
            fun parse(node: ObjectNode): ZoomToPublicationViewportPosition {
                return ZoomToPublicationViewportPosition()
            }
        }
    }
    class ZoomToPublicationViewportRect(
    ) : ViewIncomingResponse("IViewZoomToPublicationViewportRectResponse") {
        companion object {
            fun parse(node: ObjectNode): ZoomToPublicationViewportRect {
                return ZoomToPublicationViewportRect()
            }
        }
    }
    class ZoomToEventPosition(
    ) : ViewIncomingResponse("IViewZoomToEventPositionResponse") {
        companion object {
            fun parse(node: ObjectNode): ZoomToEventPosition {
                return ZoomToEventPosition()
            }
        }
    }

    /**
     * This writes fields only and never opens or closes the enclosing object, so the caller must
     * already have started a JSON object, because Jackson's writeFieldName fails outside an object
     * context.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Base output comes first, then at most one subclass field. For ScrollBy(true), the output
        // ends with "didScroll":true after whatever super wrote.
        super.serialize(generator)
        // Every subclass has a branch, with empty blocks for those without data. A new subclass
        // needs a branch writing its fields under the keys its parse reads.
        when (this) {
            is ViewIncomingResponse.Goto -> { }
            is ViewIncomingResponse.GotoStart -> { }
            is ViewIncomingResponse.Next -> { }
            is ViewIncomingResponse.Previous -> { }
            is ViewIncomingResponse.ScrollBy -> {
                generator.writeFieldName("didScroll")
                generator.writeBoolean(didScroll)
            }
            is ViewIncomingResponse.FetchLocatorFromPageIndex -> {
                generator.writeFieldName("locator")
                // The nested serialize follows the same convention as this method and writes only
                // fields, so the braces are supplied here. Without the start and end calls, the
                // locator fields would land in the outer object.
                generator.writeStartObject()
                locator.serialize(generator)
                generator.writeEndObject()
            }
            is ViewIncomingResponse.FetchLocatorFromPosition -> {
                generator.writeFieldName("locator")
                generator.writeStartObject()
                locator.serialize(generator)
                generator.writeEndObject()
            }
            is ViewIncomingResponse.FetchPositionFromLocator -> {
                // The key must stay "position" to match FetchPositionFromLocator.parse.
                generator.writeFieldName("position")
                generator.writeStartObject()
                position.serialize(generator)
                generator.writeEndObject()
            }
            is ViewIncomingResponse.FetchRectsForVisibleContent -> {
                // This is written under "result", the key FetchRectsForVisibleContent.parse
                // requires.
                generator.writeFieldName("result")
                generator.writeStartObject()
                result.serialize(generator)
                generator.writeEndObject()
            }
            is ViewIncomingResponse.RemoveRenderer -> { }
            is ViewIncomingResponse.FocusOnReadingPosition -> { }
            is ViewIncomingResponse.ApplyTransform -> { }
            is ViewIncomingResponse.RemoveActiveTransform -> { }
            is ViewIncomingResponse.ZoomToClientPosition -> { }
            is ViewIncomingResponse.ZoomToClientRect -> { }
            is ViewIncomingResponse.ZoomToPublicationViewportPosition -> { }
            is ViewIncomingResponse.ZoomToPublicationViewportRect -> { }
            is ViewIncomingResponse.ZoomToEventPosition -> { }
        }
    }
}
