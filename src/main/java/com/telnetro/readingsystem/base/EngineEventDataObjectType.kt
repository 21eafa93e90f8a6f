/*
 * Lists the objectType values written into engine event JSON. The type uses them to tell event
 * data classes apart, and each class has its own constant as the default. serialize writes a
 * constant's value string. parse reads a node's text and looks it up in a lazily built map,
 * throwing IOException when nothing matches. The constants' value strings match their names, so
 * the JSON text equals the constant name.
 */
package com.telnetro.readingsystem.base


import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

/**
 * For example, SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT serializes as
 * "SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT", because every value string matches its constant
 * name.
 */
enum class EngineEventDataObjectType(val value: String) {
    /**
     * This is the default objectType for ActiveGestureTypeChangedEngineEventData, both in its
     * constructor and when parse finds no objectType key.
     */
    ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT("ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT"),
    CONTENT_POSITION_TIMELINE_CREATE_PROGRESS_ENGINE_EVENT("CONTENT_POSITION_TIMELINE_CREATE_PROGRESS_ENGINE_EVENT"),
    /**
     * EngineEventData uses this as its constructor default and as its parse fallback.
     */
    ENGINE_EVENT("ENGINE_EVENT"),
    KEYBOARD_ENGINE_EVENT("KEYBOARD_ENGINE_EVENT"),
    LICENSE_ENGINE_EVENT("LICENSE_ENGINE_EVENT"),
    MOUSE_ENGINE_EVENT("MOUSE_ENGINE_EVENT"),
    NAVIGATION_ENDED_ENGINE_EVENT("NAVIGATION_ENDED_ENGINE_EVENT"),
    NAVIGATION_INTENT_ENGINE_EVENT("NAVIGATION_INTENT_ENGINE_EVENT"),
    NAVIGATION_STARTED_ENGINE_EVENT("NAVIGATION_STARTED_ENGINE_EVENT"),
    PAGE_PROGRESSION_TIMELINE_RECALCULATING_ENGINE_EVENT("PAGE_PROGRESSION_TIMELINE_RECALCULATING_ENGINE_EVENT"),
    PAGE_PROGRESSION_TIMELINE_ENGINE_EVENT("PAGE_PROGRESSION_TIMELINE_ENGINE_EVENT"),
    POINTER_ENGINE_EVENT("POINTER_ENGINE_EVENT"),
    PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT("PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT"),
    READER_VIEW_ENGINE_EVENT("READER_VIEW_ENGINE_EVENT"),
    READER_VIEW_TRANSFORM_ENGINE_EVENT("READER_VIEW_TRANSFORM_ENGINE_EVENT"),
    RENDERER_SCROLL_ENGINE_EVENT("RENDERER_SCROLL_ENGINE_EVENT"),
    SELECTION_CHANGED_ENGINE_EVENT("SELECTION_CHANGED_ENGINE_EVENT"),
    SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT("SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT"),
    SYNC_MEDIA_ERROR_ENGINE_EVENT("SYNC_MEDIA_ERROR_ENGINE_EVENT"),
    SYNC_MEDIA_ENGINE_EVENT("SYNC_MEDIA_ENGINE_EVENT"),
    SYNC_MEDIA_RANGE_ENGINE_EVENT("SYNC_MEDIA_RANGE_ENGINE_EVENT"),
    SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT("SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT"),
    SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT("SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT"),
    SYNC_MEDIA_TIMELINE_CREATE_PROGRESS_ENGINE_EVENT("SYNC_MEDIA_TIMELINE_CREATE_PROGRESS_ENGINE_EVENT"),
    SYNC_MEDIA_VIEW_SYNCHRONIZATION_STATE_CHANGED_ENGINE_EVENT("SYNC_MEDIA_VIEW_SYNCHRONIZATION_STATE_CHANGED_ENGINE_EVENT"),
    SYNC_MEDIA_WAITING_ENGINE_EVENT("SYNC_MEDIA_WAITING_ENGINE_EVENT");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * The map is built on the first call to parse, with no locking.
         */
        private val valueMapper: Map<String, EngineEventDataObjectType> by lazy(LazyThreadSafetyMode.NONE, app.enumlookup.EnumLookupFactory(0, 1) as () -> Map<String, EngineEventDataObjectType>)

        @Throws(IOException::class)
        fun parse(node: JsonNode): EngineEventDataObjectType {
            // asText also accepts non-string nodes. A number node gives its digits, which then go
            // through the same lookup.
            val value = node.asText()
            // When the lookup fails, the node's JSON form appears in the message.
            return valueMapper[value] ?: throw IOException("JsonParser: Unexpected enum value for EngineEventDataObjectType: '$node'")
        }
    }
}
