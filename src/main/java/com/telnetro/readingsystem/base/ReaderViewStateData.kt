/*
 * Converts a snapshot of reader view state to and from JSON with Jackson, one key per constructor
 * property. serialize streams name/value pairs into an object the caller has already opened, and
 * parse rebuilds the snapshot from an ObjectNode by looking up every key by name. Nullable
 * properties are always written as explicit JSON nulls, because parse treats an absent key as an
 * error but accepts null. Nested values are delegated to their own serialize/parse functions, and
 * locators in particular are read back through LocatorParser.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

/**
 * Immutable snapshot: every property is a constructor val, and the two lists are filled in order
 * by parse and written back in the same order by serialize.
 */
data class ReaderViewStateData (
    val activeGestureType: ReaderViewGestureType?,
    val activeNavigationAction: NavigationAction?,
    val activeTransform: TransformData?,
    val allowedGestureTypes: List<ReaderViewGestureType>,
    val atEnd: Boolean,
    val atStart: Boolean,
    val canPerformGoTo: Boolean,
    val canPerformNext: Boolean,
    val canPerformPrevious: Boolean,
    val canTransform: Boolean,
    val contentSelectionEnabled: Boolean,
    val destroyed: Boolean,
    val offscreenContentRendering: Boolean,
    val pageProgressionDirection: ReaderViewPageProgressionDirection?,
    val readingPosition: SimpleLocatorData?,
    val responsiveRendererSelectionEnabled: Boolean,
    val scriptedContentDocumentEventHandlersEnabled: Boolean,
    val scrollState: ReaderViewScrollStateData?,
    val visibleContentRendering: Boolean,
    val visiblePages: List<VisiblePageData>,
    val visibleRange: SimpleLocatorData?,
) {
    /**
     * Writes fields only, never the enclosing braces, so the caller must call writeStartObject
     * before this and writeEndObject after it. Keys come out in constructor order, but parse looks
     * keys up by name, so the order carries no meaning when reading back.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Gesture type, navigation action and page progression direction write their own value
        // right after the field name, so no object wrapper is opened for them here.
        if (activeGestureType != null) {
            generator.writeFieldName("activeGestureType")
            activeGestureType.serialize(generator)
        } else {
            // A null is written as an explicit JSON null instead of leaving the key out, since
            // parse rejects a missing key but maps null back to null.
            generator.writeNullField("activeGestureType")
        }
        if (activeNavigationAction != null) {
            generator.writeFieldName("activeNavigationAction")
            activeNavigationAction.serialize(generator)
        } else {
            generator.writeNullField("activeNavigationAction")
        }
        // Object-valued members write only their own fields, so this method brackets each one with
        // writeStartObject and writeEndObject. activeTransform becomes {"activeTransform": {...}}
        // and null becomes "activeTransform": null.
        if (activeTransform != null) {
            generator.writeFieldName("activeTransform")
            generator.writeStartObject()
            activeTransform.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("activeTransform")
        }
        // The array is always written, so an empty list produces [] and never null.
        generator.writeFieldName("allowedGestureTypes")
        generator.writeStartArray()
        for (item in allowedGestureTypes) {
            item.serialize(generator)
        }
        generator.writeEndArray()
        // Plain booleans are written as JSON true/false. parse reads each one back with asBoolean.
        generator.writeFieldName("atEnd")
        generator.writeBoolean(atEnd)
        generator.writeFieldName("atStart")
        generator.writeBoolean(atStart)
        generator.writeFieldName("canPerformGoTo")
        generator.writeBoolean(canPerformGoTo)
        generator.writeFieldName("canPerformNext")
        generator.writeBoolean(canPerformNext)
        generator.writeFieldName("canPerformPrevious")
        generator.writeBoolean(canPerformPrevious)
        generator.writeFieldName("canTransform")
        generator.writeBoolean(canTransform)
        generator.writeFieldName("contentSelectionEnabled")
        generator.writeBoolean(contentSelectionEnabled)
        generator.writeFieldName("destroyed")
        generator.writeBoolean(destroyed)
        generator.writeFieldName("offscreenContentRendering")
        generator.writeBoolean(offscreenContentRendering)
        // Same explicit-null pattern as the gesture type, and read back by
        // ReaderViewPageProgressionDirection.parse.
        if (pageProgressionDirection != null) {
            generator.writeFieldName("pageProgressionDirection")
            pageProgressionDirection.serialize(generator)
        } else {
            generator.writeNullField("pageProgressionDirection")
        }
        // Serialized through SimpleLocatorData.serialize but read back through
        // LocatorParser.parse. visibleRange below uses the same pair.
        if (readingPosition != null) {
            generator.writeFieldName("readingPosition")
            generator.writeStartObject()
            readingPosition.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("readingPosition")
        }
        generator.writeFieldName("responsiveRendererSelectionEnabled")
        generator.writeBoolean(responsiveRendererSelectionEnabled)
        generator.writeFieldName("scriptedContentDocumentEventHandlersEnabled")
        generator.writeBoolean(scriptedContentDocumentEventHandlersEnabled)
        // Same object-wrapping pattern as activeTransform, and matched in parse by
        // ReaderViewScrollStateData.parse.
        if (scrollState != null) {
            generator.writeFieldName("scrollState")
            generator.writeStartObject()
            scrollState.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("scrollState")
        }
        generator.writeFieldName("visibleContentRendering")
        generator.writeBoolean(visibleContentRendering)
        // Unlike allowedGestureTypes, each page is an object, so every element gets its own
        // start/end object pair inside the array.
        generator.writeFieldName("visiblePages")
        generator.writeStartArray()
        for (item in visiblePages) {
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        // Last key written. After it the caller is responsible for closing the enclosing object.
        if (visibleRange != null) {
            generator.writeFieldName("visibleRange")
            generator.writeStartObject()
            visibleRange.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("visibleRange")
        }
    }
    companion object {
        /**
         * Rebuilds a snapshot from an object node. Each of the 21 keys must be present or an
         * IOException naming the missing key is thrown, and parsing stops at the first failure in
         * constructor order.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewStateData {
            // A key mapped to JSON null counts as present: get returns a NullNode, not Kotlin
            // null, so only a truly absent key reaches the throw.
            val activeGestureTypeNode = node.get("activeGestureType") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'activeGestureType'")
            val activeGestureType: ReaderViewGestureType? =
                if (activeGestureTypeNode.isNull)  null else ReaderViewGestureType.parse(activeGestureTypeNode)
            val activeNavigationActionNode = node.get("activeNavigationAction") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'activeNavigationAction'")
            val activeNavigationAction: NavigationAction? =
                if (activeNavigationActionNode.isNull)  null else NavigationAction.parse(activeNavigationActionNode)
            val activeTransformNode = node.get("activeTransform") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'activeTransform'")
            // For object-typed members, a JSON null becomes null and anything else must be an
            // ObjectNode. The is check also smart-casts the node so the typed parse function can
            // take it.
            val activeTransform: TransformData? = if (activeTransformNode.isNull) {
                null
            }
            else {
                if (!(activeTransformNode is ObjectNode)) {
                    // Concatenating the node puts its JSON text into the message, so the error
                    // shows the actual offending value.
                    throw IOException("JsonParser: Expected an object when parsing TransformData. Actual: " + activeTransformNode)
                }
                TransformData.parse(activeTransformNode)
            }
            // Elements are parsed one by one, keeping their JSON order. Iterating a JsonNode that
            // is JSON null yields no elements, so a null here gives an empty list rather than an
            // error.
            val allowedGestureTypesArray = node.get("allowedGestureTypes") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'allowedGestureTypes'")
            val allowedGestureTypes = mutableListOf<ReaderViewGestureType>()
            for (gestureTypeNode in allowedGestureTypesArray) {
                allowedGestureTypes.add(ReaderViewGestureType.parse(gestureTypeNode))
            }
            val atEndNode = node.get("atEnd") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'atEnd'")
            // asBoolean does not reject non-boolean nodes but coerces them by Jackson's rules. A
            // JSON null, for example, yields false instead of an exception.
            val atEnd = atEndNode.asBoolean()
            val atStartNode = node.get("atStart") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'atStart'")
            val atStart = atStartNode.asBoolean()
            val canPerformGoToNode = node.get("canPerformGoTo") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canPerformGoTo'")
            val canPerformGoTo = canPerformGoToNode.asBoolean()
            val canPerformNextNode = node.get("canPerformNext") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canPerformNext'")
            val canPerformNext = canPerformNextNode.asBoolean()
            val canPerformPreviousNode = node.get("canPerformPrevious") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canPerformPrevious'")
            val canPerformPrevious = canPerformPreviousNode.asBoolean()
            val canTransformNode = node.get("canTransform") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canTransform'")
            val canTransform = canTransformNode.asBoolean()
            val contentSelectionEnabledNode = node.get("contentSelectionEnabled") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'contentSelectionEnabled'")
            val contentSelectionEnabled = contentSelectionEnabledNode.asBoolean()
            val destroyedNode = node.get("destroyed") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'destroyed'")
            val destroyed = destroyedNode.asBoolean()
            val offscreenContentRenderingNode = node.get("offscreenContentRendering") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'offscreenContentRendering'")
            val offscreenContentRendering = offscreenContentRenderingNode.asBoolean()
            // Nullable in the same way as activeGestureType: JSON null maps to null, and any other
            // node is passed to the enum-like parse function unchecked.
            val pageProgressionDirectionNode = node.get("pageProgressionDirection") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'pageProgressionDirection'")
            val pageProgressionDirection: ReaderViewPageProgressionDirection? =
                if (pageProgressionDirectionNode.isNull)  null else ReaderViewPageProgressionDirection.parse(pageProgressionDirectionNode)
            val readingPositionNode = node.get("readingPosition") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'readingPosition'")
            // Locators go through LocatorParser instead of a SimpleLocatorData companion parse,
            // mirroring the SimpleLocatorData.serialize call used when writing.
            val readingPosition: SimpleLocatorData? = if (readingPositionNode.isNull) {
                null
            }
            else {
                if (!(readingPositionNode is ObjectNode)) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + readingPositionNode)
                }
                LocatorParser.parse(readingPositionNode)
            }
            val responsiveRendererSelectionEnabledNode = node.get("responsiveRendererSelectionEnabled") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'responsiveRendererSelectionEnabled'")
            val responsiveRendererSelectionEnabled = responsiveRendererSelectionEnabledNode.asBoolean()
            val scriptedContentDocumentEventHandlersEnabledNode = node.get("scriptedContentDocumentEventHandlersEnabled") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'scriptedContentDocumentEventHandlersEnabled'")
            val scriptedContentDocumentEventHandlersEnabled = scriptedContentDocumentEventHandlersEnabledNode.asBoolean()
            val scrollStateNode = node.get("scrollState") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'scrollState'")
            // Same null-or-object rule as activeTransform. A string or number here throws with the
            // node's JSON text in the message.
            val scrollState: ReaderViewScrollStateData? = if (scrollStateNode.isNull) {
                null
            }
            else {
                if (!(scrollStateNode is ObjectNode)) {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewScrollStateData. Actual: " + scrollStateNode)
                }
                ReaderViewScrollStateData.parse(scrollStateNode)
            }
            val visibleContentRenderingNode = node.get("visibleContentRendering") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'visibleContentRendering'")
            val visibleContentRendering = visibleContentRenderingNode.asBoolean()
            // Unlike allowedGestureTypes, each element must be an object. The first non-object
            // element aborts the whole parse, so there is no partial list.
            val visiblePagesArray = node.get("visiblePages") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'visiblePages'")
            val visiblePages = mutableListOf<VisiblePageData>()
            for (pageNode in visiblePagesArray) {
                if (!(pageNode is ObjectNode)) {
                    throw IOException("JsonParser: Expected an object when parsing VisiblePageData. Actual: " + pageNode)
                }
                val page = VisiblePageData.parse(pageNode)
                visiblePages.add(page)
            }
            val visibleRangeNode = node.get("visibleRange") ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'visibleRange'")
            // visibleRange is the last key checked, so an absent visibleRange is reported only
            // after every earlier key has parsed successfully.
            val visibleRange: SimpleLocatorData? = if (visibleRangeNode.isNull) {
                null
            }
            else {
                if (!(visibleRangeNode is ObjectNode)) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + visibleRangeNode)
                }
                LocatorParser.parse(visibleRangeNode)
            }
            // The mutable lists are handed over as the read-only List properties. Named arguments
            // tie each local to its property, so the constructor order doesn't have to match the
            // order the locals were read in.
            return ReaderViewStateData(activeGestureType = activeGestureType, activeNavigationAction = activeNavigationAction, activeTransform = activeTransform, allowedGestureTypes = allowedGestureTypes, atEnd = atEnd, atStart = atStart, canPerformGoTo = canPerformGoTo, canPerformNext = canPerformNext, canPerformPrevious = canPerformPrevious, canTransform = canTransform, contentSelectionEnabled = contentSelectionEnabled, destroyed = destroyed, offscreenContentRendering = offscreenContentRendering, pageProgressionDirection = pageProgressionDirection, readingPosition = readingPosition, responsiveRendererSelectionEnabled = responsiveRendererSelectionEnabled, scriptedContentDocumentEventHandlersEnabled = scriptedContentDocumentEventHandlersEnabled, scrollState = scrollState, visibleContentRendering = visibleContentRendering, visiblePages = visiblePages, visibleRange = visibleRange)
        }
    }
}
