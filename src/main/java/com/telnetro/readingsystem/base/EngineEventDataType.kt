/*
 * Converts engine event type names between their JSON string form and enum constants. serialize
 * writes the constant's wire string, and parse reads a node's text and looks it up in the
 * companion's map, throwing IOException when nothing matches. The two directions agree only while
 * every constant's value is distinct, because the lookup is keyed by that string and not by the
 * constant name.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * value is the exact wire string and matching is case-sensitive, so the all-lowercase DOM-style
 * names matter: "dblclick" and "pointerdown" resolve, but "pointerDown" or "dblClick" would make
 * parse throw.
 */
enum class EngineEventDataType(val value: String) {
  ACTIVE_GESTURE_TYPE_CHANGED("activeGestureTypeChanged"),
  ACTIVE_RENDERER_CHANGED("activeRendererChanged"),
  ACTIVE_TRANSFORM_CHANGED("activeTransformChanged"),
  ANNOTATION_CLICK("annotationClick"),
  ANNOTATION_CONTEXT_MENU("annotationContextMenu"),
  ANNOTATION_INTERSECTING_VISIBLE_RANGE("annotationIntersectingVisibleRange"),
  ANNOTATION_OUTSIDE_VISIBLE_RANGE("annotationOutsideVisibleRange"),
  ANNOTATION_POINTER_ENTER("annotationPointerEnter"),
  ANNOTATION_POINTER_LEAVE("annotationPointerLeave"),
  CAN_PERFORM_GO_TO_CHANGED("canPerformGoToChanged"),
  CAN_PERFORM_NEXT_CHANGED("canPerformNextChanged"),
  CAN_PERFORM_PREVIOUS_CHANGED("canPerformPreviousChanged"),
  CLICK("click"),
  CONTENT_POSITION_TIMELINE_CREATE_PROGRESS("contentPositionTimelineCreateProgress"),
  DBLCLICK("dblclick"),
  KEYDOWN("keydown"),
  KEYUP("keyup"),
  LICENSE_READING_SESSION_BLOCKED("licenseReadingSessionBlocked"),
  LICENSE_READING_SESSION_CONTINUED("licenseReadingSessionContinued"),
  LICENSE_READING_SESSION_OFFLINE("licenseReadingSessionOffline"),
  LICENSE_READING_SESSION_PENDING("licenseReadingSessionPending"),
  LICENSE_READING_SESSION_STARTED("licenseReadingSessionStarted"),
  MEDIA_ELEMENT_CURRENT_TIME_CHANGED("mediaElementCurrentTimeChanged"),
  MEDIA_ELEMENT_INSIDE_VISIBLE_PAGES("mediaElementInsideVisiblePages"),
  MEDIA_ELEMENT_OUTSIDE_VISIBLE_PAGES("mediaElementOutsideVisiblePages"),
  MEDIA_ELEMENT_PAUSED("mediaElementPaused"),
  MEDIA_ELEMENT_PLAY("mediaElementPlay"),
  MEDIA_ELEMENT_READY("mediaElementReady"),
  MEDIA_ELEMENT_SEEKED("mediaElementSeeked"),
  MEDIA_ELEMENT_WAITING("mediaElementWaiting"),
  NAVIGATION_ENDED("navigationEnded"),
  NAVIGATION_INTENT("navigationIntent"),
  NAVIGATION_STARTED("navigationStarted"),
  OFFSCREEN_CONTENT_RENDERED("offscreenContentRendered"),
  OFFSCREEN_CONTENT_RENDERING("offscreenContentRendering"),
  PAGE_PROGRESSION_TIMELINE_RECALCULATED("pageProgressionTimelineRecalculated"),
  PAGE_PROGRESSION_TIMELINE_RECALCULATING("pageProgressionTimelineRecalculating"),
  PAGE_PROGRESSION_TIMELINE_VISIBLE_RANGE_CHANGED("pageProgressionTimelineVisibleRangeChanged"),
  POINTERCANCEL("pointercancel"),
  POINTERDOWN("pointerdown"),
  POINTERMOVE("pointermove"),
  POINTERUP("pointerup"),
  READER_DOCUMENT_LOADED("readerDocumentLoaded"),
  READER_DOCUMENT_UNLOADED("readerDocumentUnloaded"),
  READER_VIEW_STATE_DATA_CHANGED("readerViewStateDataChanged"),
  READING_POSITION_CHANGED("readingPositionChanged"),
  RENDERER_SCROLL_CANCELED("rendererScrollCanceled"),
  RENDERER_SCROLL_ENDED("rendererScrollEnded"),
  RENDERER_SCROLL_HEIGHT_CHANGED("rendererScrollHeightChanged"),
  RENDERER_SCROLL_STARTED("rendererScrollStarted"),
  RENDERER_TRANSITION_ENDED("rendererTransitionEnded"),
  RENDERER_TRANSITION_STARTED("rendererTransitionStarted"),
  SELECTION_CHANGED("selectionChanged"),
  SWIPE_NAVIGATION_GESTURE_PROGRESS("swipeNavigationGestureProgress"),
  SYNC_MEDIA_END_REACHED("syncMediaEndReached"),
  SYNC_MEDIA_ERROR("syncMediaError"),
  SYNC_MEDIA_PAUSED("syncMediaPaused"),
  SYNC_MEDIA_PLAY("syncMediaPlay"),
  SYNC_MEDIA_RANGE_END_REACHED("syncMediaRangeEndReached"),
  SYNC_MEDIA_RANGE_REMOVED("syncMediaRangeRemoved"),
  SYNC_MEDIA_READER_VIEW_SYNCHRONIZATION_STATE_CHANGED("syncMediaReaderViewSynchronizationStateChanged"),
  SYNC_MEDIA_READY("syncMediaReady"),
  SYNC_MEDIA_SEEKED("syncMediaSeeked"),
  SYNC_MEDIA_SEEKING("syncMediaSeeking"),
  SYNC_MEDIA_SEGMENT_ACTIVE("syncMediaSegmentActive"),
  SYNC_MEDIA_SEGMENT_DURATION_CHANGED("syncMediaSegmentDurationChanged"),
  SYNC_MEDIA_SEGMENT_FINISHED("syncMediaSegmentFinished"),
  SYNC_MEDIA_TIMELINE_CREATE_PROGRESS("syncMediaTimelineCreateProgress"),
  SYNC_MEDIA_TIMELINE_POSITION_CHANGED("syncMediaTimelinePositionChanged"),
  SYNC_MEDIA_WAITING("syncMediaWaiting"),
  VISIBLE_CONTENT_RENDERED("visibleContentRendered"),
  VISIBLE_CONTENT_RENDERING("visibleContentRendering"),
  VISIBLE_PAGES_CHANGED("visiblePagesChanged"),
  VISIBLE_RANGE_CHANGED("visibleRangeChanged"),
  /**
   * This semicolon ends the constant list so that members can follow it; new constants go above
   * it, each with a value not used by any other constant.
   */
  ;

  /**
   * Writes only a bare string value, never a field name, so the caller must already have written
   * the field name or be inside an array; for example, MEDIA_ELEMENT_PLAY writes
   * "mediaElementPlay".
   */
  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeString(value)
  }

  companion object {
    @Throws(IOException::class)
    fun parse(node: JsonNode): EngineEventDataType {
      // Jackson's asText turns a number node such as 5 into "5" and a JSON null into "null", and
      // neither matches a key, so both throw. The message embeds the node's JSON form, including
      // its quotes, and not just its text.
      return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EngineEventDataType: '$node'")
    }

    // Maps each serialized value to its constant, built on first use.
    private val valueMapper: Map<String, EngineEventDataType> by lazy(app.enumlookup.EnumLookupFactory(0, 2) as () -> Map<String, EngineEventDataType>)
  }
}
