/*
 * Defines the view requests sent over the native bridge as one sealed hierarchy, covering
 * navigation, locator lookups, scrolling, zooming and transforms; each subclass fixes its message
 * type name through the constructor and carries the arguments of one command. Every subclass
 * writes its arguments with serialize, which first lets the base message write its part and then
 * adds the subclass's own fields to a JSON object the caller has already opened. Its companion
 * parse reads the same fields back from an already parsed ObjectNode. Nested values follow the
 * same rule: the outer code opens and closes their object, and the nested type writes only its
 * fields. Parsing throws IOException when a required key is missing or an object was expected and
 * something else was found, so a message either yields a fully built request or fails.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import lengthparse.LengthJson
import locator.SimpleLocatorData
import locatordata.LocatorParser
import rectparse.RectJson
import xmlmodel.Length
import xmlmodel.LengthUnit
import xmlmodel.Rect
import java.io.IOException

/**
 * The type string is passed to NativeBridgeMessage unchanged and is the only thing that tells
 * argument-free requests such as GoToStart, Next and Previous apart. Because the class is sealed,
 * all request kinds are the nested classes below, so a when over ViewOutgoingRequest can be
 * exhaustive.
 */
internal sealed class ViewOutgoingRequest(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing to the base output. Each subclass calls it through super as its first step, so
     * the base fields are always written before the subclass's own fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * The two fields are absent in different ways. transformData is always written, as JSON null
     * when it is null, and parse requires its key. animationOptions is left out entirely when
     * null, and parse treats a missing key as null.
     */
    class ApplyTransform (
        val transformData: TransformData?,
        val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest("IViewApplyTransformRequest") {
        /**
         * Writes fields only; no object is opened here, so the caller must have started the
         * message object and must close it afterwards.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // Writes an explicit null rather than skipping the field, because parse throws when
            // the transformData key is missing.
            if (transformData != null) {
                generator.writeFieldName("transformData")
                generator.writeStartObject()
                // transformData.serialize writes only fields, which is why the surrounding
                // writeStartObject and writeEndObject calls are needed. Without them the nested
                // fields would land directly in the message object.
                transformData.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("transformData")
            }
            // Left out when null, matching parse, where a missing animationOptions key gives null.
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }
        companion object {
            /**
             * Does not look at the message type; the caller must already have chosen
             * ApplyTransform. For example, {"transformData": null} yields ApplyTransform(null,
             * null), while {} or {"transformData": 5} throws IOException.
             */
            fun parse(node: ObjectNode): ApplyTransform {
                val transformData: TransformData?
                val transformDataValue = node.get("transformData") ?: throw IOException("JsonParser: Property missing when parsing ApplyTransform: 'transformData'")
                // isNull is checked before the ObjectNode test because, once the key exists, a
                // JSON null arrives as a NullNode rather than as a Kotlin null.
                if (transformDataValue.isNull) {
                    transformData = null
                } else if (transformDataValue is ObjectNode) {
                    transformData = TransformData.parse(transformDataValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing TransformData. Actual: " + transformDataValue.toString())
                }
                val animationOptions: TransformAnimationOptions?
                val animationOptionsValue = node.get("animationOptions")
                // Here only a missing key means no options. A value that is present must be an
                // object, so an explicit JSON null is not an ObjectNode and reaches the throw
                // below.
                if (animationOptionsValue == null) {
                    animationOptions = null
                } else if (animationOptionsValue is ObjectNode) {
                    animationOptions = TransformAnimationOptions.parse(animationOptionsValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: " + animationOptionsValue.toString())
                }
                return ApplyTransform(transformData, animationOptions)
            }
        }
    }

    class FetchLocatorFromPageIndex (
        val pageIndex: Int,
    ) : ViewOutgoingRequest("IViewFetchLocatorFromPageIndexRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("pageIndex")
            // The index is written as a JSON number; parse reads it back with asInt.
            generator.writeNumber(pageIndex)
        }
        companion object {
            fun parse(node: ObjectNode): FetchLocatorFromPageIndex {
                val pageIndex: Int
                val pageIndexValue = node.get("pageIndex") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPageIndex: 'pageIndex'")
                // asInt does no type check. A string such as "7" gives 7, a fractional 3.9 is
                // truncated to 3, and a node it cannot convert, such as JSON null, gives 0 instead
                // of throwing.
                pageIndex = pageIndexValue.asInt()
                return FetchLocatorFromPageIndex(pageIndex)
            }
        }
    }

    class FetchLocatorFromPosition (
        val position: PageProgressionTimelinePositionData,
    ) : ViewOutgoingRequest("IViewFetchLocatorFromPositionRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("position")
            generator.writeStartObject()
            // The position writes only its fields into the object opened and closed around it.
            position.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            /**
             * Every field here is required and non-null: a missing key or a value that is not an
             * object throws, and there is no null branch.
             */
            fun parse(node: ObjectNode): FetchLocatorFromPosition {
                val position: PageProgressionTimelinePositionData
                val positionValue = node.get("position") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPosition: 'position'")
                if (positionValue is ObjectNode) {
                    position = PageProgressionTimelinePositionData.parse(positionValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: " + positionValue.toString())
                }
                return FetchLocatorFromPosition(position)
            }
        }
    }

    class FetchPositionFromLocator (
        val locator: SimpleLocatorData,
    ) : ViewOutgoingRequest("IViewFetchPositionFromLocatorRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            // Locators are written by SimpleLocatorData.serialize but read back through
            // LocatorParser, so the two must agree on field names for a message to read back the
            // way it was written.
            locator.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): FetchPositionFromLocator {
                val locator: SimpleLocatorData
                val locatorValue = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchPositionFromLocator: 'locator'")
                if (locatorValue is ObjectNode) {
                    // The whole locator object is passed to LocatorParser; checks on its contents
                    // happen there.
                    locator = LocatorParser.parse(locatorValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorValue.toString())
                }
                return FetchPositionFromLocator(locator)
            }
        }
    }

    /**
     * Uses three kinds of field: a plain number, a locator that may be null but whose key is
     * always written, and a required options object.
     */
    class FetchRectsForVisibleContent (
        val visiblePageIndex: Int,
        val locator: SimpleLocatorData?,
        val options: VisibleContentRectsOptions,
    ) : ViewOutgoingRequest("IViewFetchRectsForVisibleContentRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("visiblePageIndex")
            generator.writeNumber(visiblePageIndex)
            // A null locator is written as an explicit null because parse requires the locator key
            // to be present.
            if (locator != null) {
                generator.writeFieldName("locator")
                generator.writeStartObject()
                locator.serialize(generator)
                generator.writeEndObject()
            } else {
                // Writes {"locator": null} so that parse, which requires the key, takes its null
                // branch.
                generator.writeNullField("locator")
            }
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): FetchRectsForVisibleContent {
                val visiblePageIndex: Int
                val visiblePageIndexValue = node.get("visiblePageIndex") ?: throw IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'visiblePageIndex'")
                // As with pageIndex, asInt accepts any node and falls back to 0 for one it cannot
                // convert, so a present but non-numeric index does not throw.
                visiblePageIndex = visiblePageIndexValue.asInt()
                val locator: SimpleLocatorData?
                val locatorValue = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'locator'")
                // Same rule as transformData in ApplyTransform: the key must be present, but its
                // value may be null.
                if (locatorValue.isNull) {
                    locator = null
                } else if (locatorValue is ObjectNode) {
                    locator = LocatorParser.parse(locatorValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorValue.toString())
                }
                val options: VisibleContentRectsOptions
                // options has no null branch, so the key is required and its value must be an
                // object.
                val optionsValue = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'options'")
                if (optionsValue is ObjectNode) {
                    options = VisibleContentRectsOptions.parse(optionsValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing VisibleContentRectsOptions. Actual: " + optionsValue.toString())
                }
                return FetchRectsForVisibleContent(visiblePageIndex, locator, options)
            }
        }
    }

    class FocusOnReadingPosition (
        val options: FocusOnReadingPositionOptions,
    ) : ViewOutgoingRequest("IViewFocusOnReadingPositionRequest") {
        /**
         * Sends a single required options object; there is no other argument.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): FocusOnReadingPosition {
                val options: FocusOnReadingPositionOptions
                // A missing key or a value that is not an object throws; there is no default
                // options value.
                val optionsValue = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing FocusOnReadingPosition: 'options'")
                if (optionsValue is ObjectNode) {
                    options = FocusOnReadingPositionOptions.parse(optionsValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing FocusOnReadingPositionOptions. Actual: " + optionsValue.toString())
                }
                return FocusOnReadingPosition(options)
            }
        }
    }

    /**
     * Both arguments are required.
     */
    class GoTo (
        val locator: SimpleLocatorData,
        val options: ReaderViewGotoOptions,
    ) : ViewOutgoingRequest("IViewGoToRequest") {
        /**
         * Writes locator before options. parse looks keys up by name, so the order in the JSON
         * does not matter when reading.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): GoTo {
                val locator: SimpleLocatorData
                val locatorValue = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing GoTo: 'locator'")
                if (locatorValue is ObjectNode) {
                    // Uses the same LocatorParser path as the other locator-carrying requests.
                    locator = LocatorParser.parse(locatorValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorValue.toString())
                }
                val options: ReaderViewGotoOptions
                val optionsValue = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing GoTo: 'options'")
                if (optionsValue is ObjectNode) {
                    options = ReaderViewGotoOptions.parse(optionsValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewGotoOptions. Actual: " + optionsValue.toString())
                }
                // Both values have been checked by this point, so the request is never built with
                // a null argument.
                return GoTo(locator, options)
            }
        }
    }

    /**
     * Carries no arguments, so the output holds only what the base serialize writes.
     */
    class GoToStart : ViewOutgoingRequest("IViewGoToStartRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            /**
             * node is never read, so any object, even one with extra keys, yields a new GoToStart.
             */
            fun parse(node: ObjectNode): GoToStart {
                return GoToStart()
            }
        }
    }

    /**
     * Like GoToStart, it is told apart only by its type name.
     */
    class Next : ViewOutgoingRequest("IViewNextRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            /**
             * Ignores node and always returns a fresh instance.
             */
            fun parse(node: ObjectNode): Next {
                return Next()
            }
        }
    }

    /**
     * Has no fields; the base type name alone identifies the request.
     */
    class Previous : ViewOutgoingRequest("IViewPreviousRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        companion object {
            /**
             * Ignores node and always returns a fresh instance.
             */
            fun parse(node: ObjectNode): Previous {
                return Previous()
            }
        }
    }

    /**
     * Its only argument is optional. When it is null, the output has nothing beyond the base
     * fields, just like GoToStart.
     */
    class RemoveActiveTransform (
        val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest("IViewRemoveActiveTransformRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // Left out when null, matching the parse branch below in which a missing key gives
            // null.
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }
        companion object {
            fun parse(node: ObjectNode): RemoveActiveTransform {
                val animationOptions: TransformAnimationOptions?
                val animationOptionsValue = node.get("animationOptions")
                // Only a missing key gives null. A value that is present must be an object, or
                // IOException is thrown.
                if (animationOptionsValue == null) {
                    animationOptions = null
                } else if (animationOptionsValue is ObjectNode) {
                    animationOptions = TransformAnimationOptions.parse(animationOptionsValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: " + animationOptionsValue.toString())
                }
                return RemoveActiveTransform(animationOptions)
            }
        }
    }

    /**
     * The scroll distance is a Length, so it carries a unit along with its number.
     */
    class ScrollBy (
        val length: Length,
    ) : ViewOutgoingRequest("IViewScrollByRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("length")
            generator.writeStartObject()
            // Length writes itself through writeJson rather than serialize, but like the other
            // nested values it writes only fields into the object opened and closed here.
            length.writeJson(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): ScrollBy {
                val length: Length
                val lengthValue = node.get("length") ?: throw IOException("JsonParser: Property missing when parsing ScrollBy: 'length'")
                // Builds the Length here from its value and unit keys instead of calling
                // LengthJson.parseLength, as ZoomToPublicationViewportPosition does. Reading back
                // what writeJson wrote therefore works only while writeJson emits those two keys.
                if (lengthValue is ObjectNode) {
                    val value: Double
                    val valueValue = lengthValue.get("value") ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'")
                    // asDouble converts numeric text as well, so "12.5" gives 12.5, and it gives
                    // 0.0 for a node it cannot convert, such as JSON null, without throwing.
                    value = valueValue.asDouble()
                    val valueUnit: LengthUnit
                    val unitValue = lengthValue.get("unit") ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
                    // The unit node is handed to LengthUnit.parse as is, with no type check here.
                    valueUnit = LengthUnit.parse(unitValue)
                    length = Length(value, valueUnit)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: " + lengthValue.toString())
                }
                return ScrollBy(length)
            }
        }
    }

    /**
     * clientX and clientY are plain doubles with no unit, unlike the Length coordinates of
     * ZoomToPublicationViewportPosition. Only animationOptions may be left out.
     */
    class ZoomToClientPosition (
        val clientX: Double,
        val clientY: Double,
        val scale: Double,
        val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest("IViewZoomToClientPositionRequest") {
        /**
         * Writes clientX, clientY and scale as JSON numbers, then animationOptions only when it is
         * set.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("clientX")
            generator.writeNumber(clientX)
            generator.writeFieldName("clientY")
            generator.writeNumber(clientY)
            generator.writeFieldName("scale")
            generator.writeNumber(scale)
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }
        companion object {
            fun parse(node: ObjectNode): ZoomToClientPosition {
                val clientX: Double
                val clientXValue = node.get("clientX") ?: throw IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'clientX'")
                // The same lenient asDouble rule applies to each of the three numbers: a node it
                // cannot convert gives 0.0, so a bad scale silently becomes 0.0 instead of
                // failing.
                clientX = clientXValue.asDouble()
                val clientY: Double
                val clientYValue = node.get("clientY") ?: throw IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'clientY'")
                clientY = clientYValue.asDouble()
                val scale: Double
                val scaleValue = node.get("scale") ?: throw IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'scale'")
                scale = scaleValue.asDouble()
                val animationOptions: TransformAnimationOptions?
                val animationOptionsValue = node.get("animationOptions")
                if (animationOptionsValue == null) {
                    animationOptions = null
                } else if (animationOptionsValue is ObjectNode) {
                    animationOptions = TransformAnimationOptions.parse(animationOptionsValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: " + animationOptionsValue.toString())
                }
                return ZoomToClientPosition(clientX, clientY, scale, animationOptions)
            }
        }
    }

    /**
     * Unlike ZoomToPublicationViewportRect, options is optional here and no unit is sent with the
     * rect.
     */
    class ZoomToClientRect (
        val rect: xmlmodel.Rect,
        val options: TransformRectZoomOptions? = null,
    ) : ViewOutgoingRequest("IViewZoomToClientRectRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("rect")
            generator.writeStartObject()
            // Rects are written by rect.writeJson and read by RectJson.parseRect, so the two must
            // agree on field names.
            rect.writeJson(generator)
            generator.writeEndObject()
            // Left out when null, so parse, which treats a missing key as null, reads the request
            // back the same way.
            if (options != null) {
                generator.writeFieldName("options")
                generator.writeStartObject()
                options.serialize(generator)
                generator.writeEndObject()
            }
        }
        companion object {
            fun parse(node: ObjectNode): ZoomToClientRect {
                val rect: xmlmodel.Rect
                val rectValue = node.get("rect") ?: throw IOException("JsonParser: Property missing when parsing ZoomToClientRect: 'rect'")
                if (rectValue is ObjectNode) {
                    // The rect is required and non-null; its own fields are checked inside
                    // RectJson.parseRect.
                    rect = RectJson.parseRect(rectValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing Rect. Actual: " + rectValue.toString())
                }
                val options: TransformRectZoomOptions?
                val optionsValue = node.get("options")
                // Only a missing key gives null options; a value that is present must be an
                // object.
                if (optionsValue == null) {
                    options = null
                } else if (optionsValue is ObjectNode) {
                    options = TransformRectZoomOptions.parse(optionsValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing TransformRectZoomOptions. Actual: " + optionsValue.toString())
                }
                return ZoomToClientRect(rect, options)
            }
        }
    }

    /**
     * Combines mouse event data with a target scale; only animationOptions is optional.
     */
    class ZoomToEventPosition (
        val eventData: MouseEngineEventData,
        val scale: Double,
        val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest("IViewZoomToEventPositionRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("eventData")
            generator.writeStartObject()
            // The event data writes only its fields into the object opened and closed around it.
            eventData.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("scale")
            generator.writeNumber(scale)
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }
        companion object {
            fun parse(node: ObjectNode): ZoomToEventPosition {
                val eventData: MouseEngineEventData
                val eventDataValue = node.get("eventData") ?: throw IOException("JsonParser: Property missing when parsing ZoomToEventPosition: 'eventData'")
                if (eventDataValue is ObjectNode) {
                    // Built by MouseEngineEventData.parse from the nested object; any failure
                    // there propagates out of this parse.
                    eventData = MouseEngineEventData.parse(eventDataValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: " + eventDataValue.toString())
                }
                val scale: Double
                val scaleValue = node.get("scale") ?: throw IOException("JsonParser: Property missing when parsing ZoomToEventPosition: 'scale'")
                // scale goes through the lenient asDouble, so a value that cannot be converted
                // becomes 0.0 rather than an error.
                scale = scaleValue.asDouble()
                val animationOptions: TransformAnimationOptions?
                val animationOptionsValue = node.get("animationOptions")
                // Same optional rule as the other animationOptions fields: absent gives null, and
                // an object is parsed.
                if (animationOptionsValue == null) {
                    animationOptions = null
                } else if (animationOptionsValue is ObjectNode) {
                    animationOptions = TransformAnimationOptions.parse(animationOptionsValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: " + animationOptionsValue.toString())
                }
                return ZoomToEventPosition(eventData, scale, animationOptions)
            }
        }
    }

    /**
     * x and y are Lengths, each with its own unit, written as nested objects, unlike the plain
     * double coordinates of ZoomToClientPosition.
     */
    class ZoomToPublicationViewportPosition (
        val x: Length,
        val y: Length,
        val scale: Double,
        val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest("IViewZoomToPublicationViewportPositionRequest") {
        /**
         * Writes x, y and scale in that order, then animationOptions only when it is set.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("x")
            generator.writeStartObject()
            x.writeJson(generator)
            generator.writeEndObject()
            generator.writeFieldName("y")
            generator.writeStartObject()
            y.writeJson(generator)
            generator.writeEndObject()
            generator.writeFieldName("scale")
            generator.writeNumber(scale)
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }
        companion object {
            fun parse(node: ObjectNode): ZoomToPublicationViewportPosition {
                val x: Length
                val xValue = node.get("x") ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'x'")
                if (xValue is ObjectNode) {
                    // Each axis is checked on its own, so an invalid y throws only after x has
                    // already been parsed; no partial request is returned either way.
                    x = LengthJson.parseLength(xValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: " + xValue.toString())
                }
                val y: Length
                val yValue = node.get("y") ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'y'")
                if (yValue is ObjectNode) {
                    y = LengthJson.parseLength(yValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: " + yValue.toString())
                }
                val scale: Double
                val scaleValue = node.get("scale") ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'scale'")
                // The same lenient asDouble rule as in the other zoom requests applies here.
                scale = scaleValue.asDouble()
                val animationOptions: TransformAnimationOptions?
                val animationOptionsValue = node.get("animationOptions")
                // Absent gives null; any value that is present must be an object.
                if (animationOptionsValue == null) {
                    animationOptions = null
                } else if (animationOptionsValue is ObjectNode) {
                    animationOptions = TransformAnimationOptions.parse(animationOptionsValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: " + animationOptionsValue.toString())
                }
                return ZoomToPublicationViewportPosition(x, y, scale, animationOptions)
            }
        }
    }

    /**
     * One unit applies to the whole rect and is sent beside it as a string, and options is
     * required here, unlike in ZoomToClientRect.
     */
    class ZoomToPublicationViewportRect (
        val rect: xmlmodel.Rect,
        val unit: LengthUnit,
        val options: TransformRectZoomOptions,
    ) : ViewOutgoingRequest("IViewZoomToPublicationViewportRectRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("rect")
            generator.writeStartObject()
            rect.writeJson(generator)
            generator.writeEndObject()
            generator.writeFieldName("unit")
            // The unit goes out as its lookupKey string, and parse hands that node to
            // LengthUnit.parse. The request reads back correctly only if LengthUnit.parse accepts
            // that lookupKey form.
            generator.writeString(unit.lookupKey)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }
        companion object {
            fun parse(node: ObjectNode): ZoomToPublicationViewportRect {
                val rect: xmlmodel.Rect
                val rectValue = node.get("rect") ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'rect'")
                if (rectValue is ObjectNode) {
                    rect = RectJson.parseRect(rectValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing Rect. Actual: " + rectValue.toString())
                }
                val unit: LengthUnit
                val unitValue = node.get("unit") ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'unit'")
                // There is no object check for the unit; its node goes straight to
                // LengthUnit.parse.
                unit = LengthUnit.parse(unitValue)
                val options: TransformRectZoomOptions
                val optionsValue = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'options'")
                // options has no null branch here, so a missing key or a value that is not an
                // object throws.
                if (optionsValue is ObjectNode) {
                    options = TransformRectZoomOptions.parse(optionsValue)
                } else  {
                    throw IOException("JsonParser: Expected an object when parsing TransformRectZoomOptions. Actual: " + optionsValue.toString())
                }
                // Reached only when rect, unit and options have all been read, so every argument
                // is non-null.
                return ZoomToPublicationViewportRect(rect, unit, options)
            }
        }
    }
}
