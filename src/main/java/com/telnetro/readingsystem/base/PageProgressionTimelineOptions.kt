package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
The Page Progression Timeline Options can be used to tweak the behavior of the timeline.
 */
public data class PageProgressionTimelineOptions (
    /**
    Whether the recalculation of the timeline is delayed until pages are visible.
    @defaultValue
    `true`
     */
    val delayRecalculationUntilPagesVisible: Boolean = true,
    /**
    Whether the timeline is enabled.
    
    @defaultValue
    `true`
     */
    val enabled: Boolean = true,
    /**
    If `true`, forces a complete rendition of the publication.
     
    @defaultValue
    `false`
     */
    val forceCompleteRendition: Boolean = false
) {
    /**
     * Every option is always written out, defaults included, so the output never depends on what
     * defaults the reader assumes.
     */
    @Throws(IOException::class)
        public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("delayRecalculationUntilPagesVisible")
        generator.writeBoolean(delayRecalculationUntilPagesVisible)
        generator.writeFieldName("enabled")
        generator.writeBoolean(enabled)
        generator.writeFieldName("forceCompleteRendition")
        generator.writeBoolean(forceCompleteRendition)
    }

companion object {
    fun parse(node: ObjectNode): PageProgressionTimelineOptions {
        // Unlike the event parsers, every key here is optional. An absent key takes the same
        // default as the constructor, with both flags true and forceCompleteRendition false.
        val delayRecalculationUntilPagesVisible = node.get("delayRecalculationUntilPagesVisible")?.asBoolean() ?: true
        val enabled = node.get("enabled")?.asBoolean() ?: true
        // An explicit JSON null is not absent. asBoolean turns it into false, so for the first two
        // options null does not mean the default of true.
        val forceCompleteRendition = node.get("forceCompleteRendition")?.asBoolean() ?: false
        return PageProgressionTimelineOptions(delayRecalculationUntilPagesVisible, enabled, forceCompleteRendition)
    }
}
}
