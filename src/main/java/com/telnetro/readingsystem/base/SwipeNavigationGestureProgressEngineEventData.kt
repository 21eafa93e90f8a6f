/*
 * Reports the progress of a swipe navigation gesture as a reader view engine event and maps it to
 * and from JSON. It holds an animation progress value, raw X/Y deltas, the navigation action the
 * swipe is pending, and deltas relative to client and screen coordinates. serialize appends these
 * eight fields after the base-class fields, inside an object the caller has opened. parse rebuilds
 * the object from an ObjectNode using the same keys. objectType is the only optional key on parse,
 * and every other key, including type, must be present or parsing stops with an IOException.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The progress and all deltas are plain Doubles with no range check in either direction, so
 * whatever the JSON holds is kept.
 */
public class SwipeNavigationGestureProgressEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT,
    type: EngineEventDataType,
    public val animationProgress: Double,
    public val deltaX: Double,
    public val deltaY: Double,
    public val pendingNavigationAction: NavigationAction,
    public val relativeDeltaClientX: Double,
    public val relativeDeltaClientY: Double,
    public val relativeDeltaScreenX: Double,
    public val relativeDeltaScreenY: Double,
) : ReaderViewEngineEventData(objectType = objectType, type = type) {
    @Throws(IOException::class)
    public override fun serialize(generator: JsonGenerator) {
        // Base fields are written first into the same object, before the gesture fields.
        super.serialize(generator)

        generator.writeFieldName("animationProgress")
        generator.writeNumber(this.animationProgress)

        generator.writeFieldName("deltaX")
        generator.writeNumber(this.deltaX)

        generator.writeFieldName("deltaY")
        generator.writeNumber(this.deltaY)

        generator.writeFieldName("pendingNavigationAction")
        // This is called right after the field name with no braces around it, so
        // NavigationAction.serialize must emit one complete JSON value by itself. That differs
        // from the locator fields in this package, whose braces are written by the caller.
        this.pendingNavigationAction.serialize(generator)

        generator.writeFieldName("relativeDeltaClientX")
        generator.writeNumber(this.relativeDeltaClientX)

        generator.writeFieldName("relativeDeltaClientY")
        generator.writeNumber(this.relativeDeltaClientY)

        generator.writeFieldName("relativeDeltaScreenX")
        generator.writeNumber(this.relativeDeltaScreenX)

        generator.writeFieldName("relativeDeltaScreenY")
        generator.writeNumber(this.relativeDeltaScreenY)

    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): SwipeNavigationGestureProgressEngineEventData {
            // An absent objectType falls back to SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT,
            // and a present one is handed to EngineEventDataObjectType.parse as it stands.
            val objectType: EngineEventDataObjectType = node.get("objectType").let {
                if (it == null) {
                    EngineEventDataObjectType.SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT
                } else {
                    EngineEventDataObjectType.parse(it)
                }
            }

            val type: EngineEventDataType = node.get("type").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'type'")
                } else {
                    EngineEventDataType.parse(it)
                }
            }

            // asDouble coerces rather than validates: 0.5 stays 0.5, a text value "0.5" also
            // yields 0.5, and a JSON null yields 0.0 without error, since only a missing key
            // throws. The same applies to every Double read below.
            val animationProgress: Double = node.get("animationProgress").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'animationProgress'")
                } else {
                    it.asDouble()
                }
            }

            val deltaX: Double = node.get("deltaX").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'deltaX'")
                } else {
                    it.asDouble()
                }
            }

            val deltaY: Double = node.get("deltaY").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'deltaY'")
                } else {
                    it.asDouble()
                }
            }

            val pendingNavigationAction: NavigationAction = node.get("pendingNavigationAction").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'pendingNavigationAction'")
                } else {
                    // The raw node is passed on without first checking that it is an object, so
                    // NavigationAction.parse decides which JSON shapes it accepts.
                    NavigationAction.parse(it)
                }
            }

            val relativeDeltaClientX: Double = node.get("relativeDeltaClientX").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaClientX'")
                } else {
                    it.asDouble()
                }
            }

            val relativeDeltaClientY: Double = node.get("relativeDeltaClientY").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaClientY'")
                } else {
                    it.asDouble()
                }
            }

            val relativeDeltaScreenX: Double = node.get("relativeDeltaScreenX").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaScreenX'")
                } else {
                    it.asDouble()
                }
            }

            val relativeDeltaScreenY: Double = node.get("relativeDeltaScreenY").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgressEngineEventData: 'relativeDeltaScreenY'")
                } else {
                    it.asDouble()
                }
            }

            // Keys in the JSON may come in any order, because each is looked up by name and only
            // its presence matters.
            return SwipeNavigationGestureProgressEngineEventData(
                objectType = objectType,
                type = type,
                animationProgress = animationProgress,
                deltaX = deltaX,
                deltaY = deltaY,
                pendingNavigationAction = pendingNavigationAction,
                relativeDeltaClientX = relativeDeltaClientX,
                relativeDeltaClientY = relativeDeltaClientY,
                relativeDeltaScreenX = relativeDeltaScreenX,
                relativeDeltaScreenY = relativeDeltaScreenY,
            )
        }
    }
}
