/*
 * Defines the notification messages that the view side exchanges over the native bridge, each a
 * nested subclass of one sealed base that passes a fixed type string up to NativeBridgeMessage.
 * Writing a message is a chain: a subclass's serialize first calls super.serialize, which reaches
 * NativeBridgeMessage, and then appends its own fields, so the base output always precedes the
 * subclass fields in the same JSON object. Nested payloads are framed here with writeStartObject
 * and writeEndObject, while the payload's own serialize writes only its inner fields. Reading is
 * done by each companion parse, which receives an already parsed ObjectNode, requires every
 * property to be present and then delegates nested objects to the payload type's parse. Nothing in
 * this file picks a subclass from the type string, so the caller must choose which parse to call,
 * and because serialize begins with field names, it must be called with the generator already
 * inside an open object.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ActiveGestureTypeChangedEngineEventData
import com.telnetro.readingsystem.base.KeyboardEngineEventData
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.NavigationEndedEngineEventData
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.base.NavigationStartedEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimelineData
import com.telnetro.readingsystem.base.PageProgressionTimelineRangeData
import com.telnetro.readingsystem.base.PointerEngineEventData
import com.telnetro.readingsystem.base.PublicationMediaElementEngineEventData
import com.telnetro.readingsystem.base.ReaderViewStateData
import com.telnetro.readingsystem.base.RendererScrollEngineEventData
import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import com.telnetro.readingsystem.base.SwipeNavigationGestureProgressEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so every subclass is nested in this class and a `when` over ViewIncomingNotification can
 * be exhaustive without an else branch. The constructor argument is the wire type string handed to
 * NativeBridgeMessage; each subclass hard-codes its own value.
 */
public sealed class ViewIncomingNotification(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing and only forwards to NativeBridgeMessage; each subclass reaches the base
     * through this override, so changing it changes the output of every notification.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Carries one gesture payload under the key "event", the same key used by KeyboardEngineEvent,
     * MediaElementEvent, RendererScrollEndedEvent and SwipeNavigationGestureProgress, so the key
     * alone does not identify the payload type.
     */
    public class ActiveGestureTypeChanged(
        public val event: ActiveGestureTypeChangedEngineEventData
    ) : ViewIncomingNotification(type = "IViewActiveGestureTypeChangedNotification") {
        override fun serialize(generator: JsonGenerator) {
            // Called before any local field so the base output starts the object; putting it after
            // would reorder the JSON keys.
            super.serialize(generator)

            generator.writeFieldName("event")
            // The payload's serialize writes fields but no braces, so this call and writeEndObject
            // below must stay paired; dropping either leaves the object unbalanced and Jackson
            // rejects the next write or the close.
            generator.writeStartObject()
            event.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Expects the whole message object; only "event" is read, and any other keys,
             * including the type string, are ignored here.
             */
            public fun parse(node: ObjectNode): ActiveGestureTypeChanged {
                // ObjectNode.get returns null only when the key is absent, which the elvis turns
                // into an IOException. A JSON null value comes back as a NullNode, passes this
                // check and then fails the object check below.
                val propertyNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChanged: 'event'")

                // Rejects arrays, numbers, strings and NullNode; after this check propertyNode is
                // smart-cast to ObjectNode for the payload parser. The error message names the
                // payload type, not the property.
                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ActiveGestureTypeChangedEngineEventData. Actual: $propertyNode")
                }
                // Any error in the nested content is raised by the payload parser and propagates
                // unchanged to the caller.
                val event = ActiveGestureTypeChangedEngineEventData.parse(node = propertyNode)

                return ActiveGestureTypeChanged(
                    event = event
                )
            }
        }
    }
    /**
     * Same shape as ActiveGestureTypeChanged: one keyboard payload framed as an object under
     * "event".
     */
    public class KeyboardEngineEvent(
        public val event: KeyboardEngineEventData
    ) : ViewIncomingNotification(type = "IViewKeyboardEngineEventNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("event")
            generator.writeStartObject()
            event.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Fails with IOException if "event" is missing or is not an object; otherwise
             * KeyboardEngineEventData.parse builds the payload.
             */
            public fun parse(node: ObjectNode): KeyboardEngineEvent {
                val propertyNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEvent: 'event'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing KeyboardEngineEventData. Actual: $propertyNode")
                }
                val event = KeyboardEngineEventData.parse(node = propertyNode)

                return KeyboardEngineEvent(
                    event = event
                )
            }
        }
    }
    /**
     * Media element payload under "event"; its serialize is the one call in this file that passes
     * the generator positionally, with the same effect.
     */
    public class MediaElementEvent(
        public val event: PublicationMediaElementEngineEventData
    ) : ViewIncomingNotification(type = "IViewMediaElementEventNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("event")
            generator.writeStartObject()
            event.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Same checks as the other single-payload parsers: key present, value an ObjectNode,
             * then delegation.
             */
            public fun parse(node: ObjectNode): MediaElementEvent {
                val propertyNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing MediaElementEvent: 'event'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PublicationMediaElementEngineEventData. Actual: $propertyNode")
                }
                val event = PublicationMediaElementEngineEventData.parse(node = propertyNode)

                return MediaElementEvent(
                    event = event
                )
            }
        }
    }
    /**
     * The only notification with several fields: a nested view state object, a nullable renderer
     * id and four change flags. Every one of the six keys is required by parse, so serialize must
     * always emit all six.
     */
    public class ModelStateDataChanged(
        public val viewData: ReaderViewStateData,
        public val activeRendererId: Int?,
        public val activeTransformChanged: Boolean,
        public val readingPositionChanged: Boolean,
        public val visiblePagesChanged: Boolean,
        public val visibleRangeChanged: Boolean
    ) : ViewIncomingNotification(type = "IViewModelStateDataChangedNotification") {
        /**
         * Writes keys in the order viewData, activeRendererId, then the four flags; parse reads by
         * key, so the order is not needed for reading back.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("viewData")
            generator.writeStartObject()
            viewData.serialize(generator = generator)
            generator.writeEndObject()
            // The smart cast from Int? to Int in this branch works because activeRendererId is a
            // val, so it cannot change between the check and the write.
            if (activeRendererId != null) {
                generator.writeFieldName("activeRendererId")
                generator.writeNumber(activeRendererId)
            } else {
                // Writes an explicit null instead of leaving the key out, because parse throws
                // when "activeRendererId" is absent. For example, 3 produces "activeRendererId":3,
                // and null produces "activeRendererId":null, which parse turns back into null.
                generator.writeNullField("activeRendererId")
            }
            // The four flags are written as JSON booleans, each preceded by its own field name.
            generator.writeFieldName("activeTransformChanged")
            generator.writeBoolean(activeTransformChanged)
            generator.writeFieldName("readingPositionChanged")
            generator.writeBoolean(readingPositionChanged)
            generator.writeFieldName("visiblePagesChanged")
            generator.writeBoolean(visiblePagesChanged)
            generator.writeFieldName("visibleRangeChanged")
            generator.writeBoolean(visibleRangeChanged)
        }

        public companion object {
            /**
             * Reads the view state first, then the remaining keys; any missing key throws
             * IOException naming that key, and parsing stops at the first failure.
             */
            public fun parse(node: ObjectNode): ModelStateDataChanged {
                val viewDataProperty = node.get("viewData") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'viewData'")

                if (viewDataProperty !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewStateData. Actual: $viewDataProperty")
                }
                val viewData = ReaderViewStateData.parse(node = viewDataProperty)

                // Presence is checked separately from nullness: absent throws, JSON null yields
                // null, and anything else is converted.
                val activeRendererIdNode = node.get("activeRendererId") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'activeRendererId'")
                val activeRendererId = if (!activeRendererIdNode.isNull) {
                    // Jackson's asInt does not throw on a wrong type: it returns 0 when the value
                    // cannot be converted, parses numeric text such as "7" to 7 and truncates 2.9
                    // to 2, so a malformed id can silently become 0.
                    activeRendererIdNode.asInt()
                } else {
                    null
                }

                val activeTransformChangedNode = node.get("activeTransformChanged") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'activeTransformChanged'")
                // asBoolean also never throws: true stays true, the text "true" gives true, a
                // nonzero number gives true, and other values give false. The same holds for the
                // three flags below.
                val activeTransformChanged = activeTransformChangedNode.asBoolean()

                val readingPositionChangedNode = node.get("readingPositionChanged") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'readingPositionChanged'")
                val readingPositionChanged = readingPositionChangedNode.asBoolean()

                val visiblePagesChangedNode = node.get("visiblePagesChanged") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'visiblePagesChanged'")
                val visiblePagesChanged = visiblePagesChangedNode.asBoolean()

                val visibleRangeChangedNode = node.get("visibleRangeChanged") ?: throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'visibleRangeChanged'")
                val visibleRangeChanged = visibleRangeChangedNode.asBoolean()

                return ModelStateDataChanged(
                    viewData = viewData,
                    activeRendererId = activeRendererId,
                    activeTransformChanged = activeTransformChanged,
                    readingPositionChanged = readingPositionChanged,
                    visiblePagesChanged = visiblePagesChanged,
                    visibleRangeChanged = visibleRangeChanged
                )
            }
        }
    }
    /**
     * Carries a mouse payload under "mouseEngineEvent" rather than "event"; serialize and parse
     * must keep using the same key.
     */
    public class MouseEngineEvent(
        public val mouseEngineEvent: MouseEngineEventData
    ) : ViewIncomingNotification(type = "IViewMouseEngineEventNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("mouseEngineEvent")
            generator.writeStartObject()
            mouseEngineEvent.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Fails with IOException when "mouseEngineEvent" is missing or not an object, then
             * delegates to MouseEngineEventData.parse.
             */
            public fun parse(node: ObjectNode): MouseEngineEvent {
                val propertyNode = node.get("mouseEngineEvent") ?: throw IOException("JsonParser: Property missing when parsing MouseEngineEvent: 'mouseEngineEvent'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $propertyNode")
                }
                val mouseEngineEvent = MouseEngineEventData.parse(node = propertyNode)

                return MouseEngineEvent(
                    mouseEngineEvent = mouseEngineEvent
                )
            }
        }
    }
    /**
     * Wraps the navigation-ended payload under "navigationEndedEvent", framed as an object by this
     * serialize.
     */
    public class NavigationEndedEngineEvent(
        public val navigationEndedEvent: NavigationEndedEngineEventData
    ) : ViewIncomingNotification(type = "IViewNavigationEndedEngineEventNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("navigationEndedEvent")
            generator.writeStartObject()
            navigationEndedEvent.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Same checks as the other payload parsers, applied to "navigationEndedEvent".
             */
            public fun parse(node: ObjectNode): NavigationEndedEngineEvent {
                val propertyNode = node.get("navigationEndedEvent") ?: throw IOException("JsonParser: Property missing when parsing NavigationEndedEngineEvent: 'navigationEndedEvent'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing NavigationEndedEngineEventData. Actual: $propertyNode")
                }
                val navigationEndedEvent = NavigationEndedEngineEventData.parse(node = propertyNode)

                return NavigationEndedEngineEvent(
                    navigationEndedEvent = navigationEndedEvent
                )
            }
        }
    }
    /**
     * Wraps a navigation intent payload under "navigationIntentEvent"; unlike its neighbours, the
     * type string has no EngineEvent in it.
     */
    public class NavigationIntent(
        public val navigationIntentEvent: NavigationIntentEngineEventData
    ) : ViewIncomingNotification(type = "IViewNavigationIntentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("navigationIntentEvent")
            generator.writeStartObject()
            navigationIntentEvent.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Requires "navigationIntentEvent" to be present and an object, then delegates to
             * NavigationIntentEngineEventData.parse.
             */
            public fun parse(node: ObjectNode): NavigationIntent {
                val propertyNode = node.get("navigationIntentEvent") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntent: 'navigationIntentEvent'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing NavigationIntentEngineEventData. Actual: $propertyNode")
                }
                val navigationIntentEvent = NavigationIntentEngineEventData.parse(node = propertyNode)

                return NavigationIntent(
                    navigationIntentEvent = navigationIntentEvent
                )
            }
        }
    }
    /**
     * Counterpart of NavigationEndedEngineEvent, keyed "navigationStartedEvent".
     */
    public class NavigationStartedEngineEvent(
        public val navigationStartedEvent: NavigationStartedEngineEventData
    ) : ViewIncomingNotification(type = "IViewNavigationStartedEngineEventNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("navigationStartedEvent")
            generator.writeStartObject()
            navigationStartedEvent.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Same presence and object checks as the other navigation parsers.
             */
            public fun parse(node: ObjectNode): NavigationStartedEngineEvent {
                val propertyNode = node.get("navigationStartedEvent") ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEvent: 'navigationStartedEvent'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing NavigationStartedEngineEventData. Actual: $propertyNode")
                }
                val navigationStartedEvent = NavigationStartedEngineEventData.parse(node = propertyNode)

                return NavigationStartedEngineEvent(
                    navigationStartedEvent = navigationStartedEvent
                )
            }
        }
    }
    /**
     * Sends a complete recomputed timeline as one nested object under "pageProgressionTimeline".
     */
    public class PageProgressionTimelineRecalculated(
        public val pageProgressionTimeline: PageProgressionTimelineData
    ) : ViewIncomingNotification(type = "IViewPageProgressionTimelineRecalculatedNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("pageProgressionTimeline")
            generator.writeStartObject()
            pageProgressionTimeline.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Reads the timeline object; whatever size the timeline has, it all comes from the
             * single nested node passed to PageProgressionTimelineData.parse.
             */
            public fun parse(node: ObjectNode): PageProgressionTimelineRecalculated {
                val propertyNode = node.get("pageProgressionTimeline") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRecalculated: 'pageProgressionTimeline'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineData. Actual: $propertyNode")
                }
                val pageProgressionTimeline = PageProgressionTimelineData.parse(node = propertyNode)

                return PageProgressionTimelineRecalculated(
                    pageProgressionTimeline = pageProgressionTimeline
                )
            }
        }
    }
    /**
     * Carries only a bare number, so there is no nested object to frame and no payload parser to
     * call.
     */
    public class PageProgressionTimelineRecalculating(
        public val progress: Double
    ) : ViewIncomingNotification(type = "IViewPageProgressionTimelineRecalculatingNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("progress")
            // Written as a JSON number. Nothing here limits the range, so parse returns whatever
            // value was sent.
            generator.writeNumber(progress)
        }

        public companion object {
            public fun parse(node: ObjectNode): PageProgressionTimelineRecalculating {
                val progressNode = node.get("progress") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRecalculating: 'progress'")
                // asDouble returns 0.0 for values it cannot convert and parses numeric text, so
                // "0.5" and 0.5 both give 0.5, while a boolean or object gives 0.0 without an
                // error.
                val progress = progressNode.asDouble()

                return PageProgressionTimelineRecalculating(
                    progress = progress
                )
            }
        }
    }
    /**
     * Holds the visible slice of the timeline under "visibleRange", framed as an object.
     */
    public class PageProgressionTimelineVisibleRangeChanged(
        public val visibleRange: PageProgressionTimelineRangeData
    ) : ViewIncomingNotification(type = "IViewPageProgressionTimelineVisibleRangeChangedNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("visibleRange")
            generator.writeStartObject()
            visibleRange.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Requires "visibleRange" to be an object before
             * PageProgressionTimelineRangeData.parse runs.
             */
            public fun parse(node: ObjectNode): PageProgressionTimelineVisibleRangeChanged {
                val propertyNode = node.get("visibleRange") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineVisibleRangeChanged: 'visibleRange'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineRangeData. Actual: $propertyNode")
                }
                val visibleRange = PageProgressionTimelineRangeData.parse(node = propertyNode)

                return PageProgressionTimelineVisibleRangeChanged(
                    visibleRange = visibleRange
                )
            }
        }
    }
    /**
     * Pointer payload under "pointerEngineEvent", the same pattern as MouseEngineEvent with a
     * different key.
     */
    public class PointerEngineEvent(
        public val pointerEngineEvent: PointerEngineEventData
    ) : ViewIncomingNotification(type = "IViewPointerEngineEventNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("pointerEngineEvent")
            generator.writeStartObject()
            pointerEngineEvent.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Fails with IOException when "pointerEngineEvent" is missing or not an object.
             */
            public fun parse(node: ObjectNode): PointerEngineEvent {
                val propertyNode = node.get("pointerEngineEvent") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEvent: 'pointerEngineEvent'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PointerEngineEventData. Actual: $propertyNode")
                }
                val pointerEngineEvent = PointerEngineEventData.parse(node = propertyNode)

                return PointerEngineEvent(
                    pointerEngineEvent = pointerEngineEvent
                )
            }
        }
    }
    /**
     * Shares its payload type, RendererScrollEngineEventData, with no other notification here and
     * uses the generic "event" key.
     */
    public class RendererScrollEndedEvent(
        public val event: RendererScrollEngineEventData
    ) : ViewIncomingNotification(type = "IViewRendererScrollEndedEventNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("event")
            generator.writeStartObject()
            event.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Same presence and object checks, then RendererScrollEngineEventData.parse.
             */
            public fun parse(node: ObjectNode): RendererScrollEndedEvent {
                val propertyNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEndedEvent: 'event'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing RendererScrollEngineEventData. Actual: $propertyNode")
                }
                val event = RendererScrollEngineEventData.parse(node = propertyNode)

                return RendererScrollEndedEvent(
                    event = event
                )
            }
        }
    }
    /**
     * Carries an event type value instead of a payload object, so its JSON shape is decided by
     * ViewRendererScrollEventNotificationEventType.
     */
    public class RendererScrollEvent(
        public val eventType: ViewRendererScrollEventNotificationEventType
    ) : ViewIncomingNotification(type = "IViewRendererScrollEventNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // No writeStartObject or writeEndObject here: eventType.serialize must write the
            // complete value itself, while the field name is written by this method.
            generator.writeFieldName("eventType")
            eventType.serialize(generator = generator)
        }

        public companion object {
            public fun parse(node: ObjectNode): RendererScrollEvent {
                // Only presence is checked; the node is not required to be an object and goes, of
                // any node type, to the event type's parse, which decides whether the value is
                // valid.
                val eventTypeNode = node.get("eventType") ?: throw IOException("JsonParser: Property missing when parsing RendererScrollEvent: 'eventType'")
                val eventType = ViewRendererScrollEventNotificationEventType.parse(node = eventTypeNode)

                return RendererScrollEvent(
                    eventType = eventType
                )
            }
        }
    }
    /**
     * Selection change payload under "selectionChangedEvent".
     */
    public class SelectionChanged(
        public val selectionChangedEvent: SelectionChangedEngineEventData
    ) : ViewIncomingNotification(type = "IViewSelectionChangedNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("selectionChangedEvent")
            generator.writeStartObject()
            selectionChangedEvent.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Requires "selectionChangedEvent" to be present and an object, then delegates to
             * SelectionChangedEngineEventData.parse.
             */
            public fun parse(node: ObjectNode): SelectionChanged {
                val propertyNode = node.get("selectionChangedEvent") ?: throw IOException("JsonParser: Property missing when parsing SelectionChanged: 'selectionChangedEvent'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SelectionChangedEngineEventData. Actual: $propertyNode")
                }
                val selectionChangedEvent = SelectionChangedEngineEventData.parse(node = propertyNode)

                return SelectionChanged(
                    selectionChangedEvent = selectionChangedEvent
                )
            }
        }
    }
    /**
     * Swipe progress payload under the generic "event" key, the last notification in the sealed
     * set.
     */
    public class SwipeNavigationGestureProgress(
        public val event: SwipeNavigationGestureProgressEngineEventData
    ) : ViewIncomingNotification(type = "IViewSwipeNavigationGestureProgressNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("event")
            generator.writeStartObject()
            event.serialize(generator = generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Same checks as the other "event" parsers, then
             * SwipeNavigationGestureProgressEngineEventData.parse builds the payload.
             */
            public fun parse(node: ObjectNode): SwipeNavigationGestureProgress {
                val propertyNode = node.get("event") ?: throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgress: 'event'")

                if (propertyNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SwipeNavigationGestureProgressEngineEventData. Actual: $propertyNode")
                }
                val event = SwipeNavigationGestureProgressEngineEventData.parse(node = propertyNode)

                return SwipeNavigationGestureProgress(
                    event = event
                )
            }
        }
    }
}
