/*
 * Holds a timeline position as a page index and an offset, and converts it to and from JSON.
 * serialize writes only the two bare fields, so the caller must open and close the enclosing
 * object. parse reads both fields back from an ObjectNode and throws IOException when either key
 * is absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class PageProgressionTimelinePositionData(
    val offset: Double,
    val pageIndex: Int,
) {

    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("offset")
        generator.writeNumber(this.offset)

        generator.writeFieldName("pageIndex")
        generator.writeNumber(this.pageIndex)
    }

    companion object {

        fun parse(node: ObjectNode): PageProgressionTimelinePositionData {
            var offset: Double? = null
            var pageIndex: Int? = null

            // Only an absent key throws here. A present JSON null or a non-numeric value becomes
            // 0.0 through asDouble instead.
            offset = node.get("offset")?.asDouble()
                ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelinePositionData: 'offset'")

            pageIndex = node.get("pageIndex")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelinePositionData: 'pageIndex'")

            return PageProgressionTimelinePositionData(
                offset = offset,
                pageIndex = pageIndex
            )
        }
    }
}
