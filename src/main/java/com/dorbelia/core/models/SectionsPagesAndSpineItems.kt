/*
 * Pairs the per-section page counts, read from the JSON "sections" field, with the spine items.
 */
package com.dorbelia.core.models

import com.fasterxml.jackson.annotation.JsonProperty

data class SectionsPagesAndSpineItems(
    @field:JsonProperty("sections") val sectionsPageCounts: Map<Int, Int>,
    val spineItems: List<SpineItem>
)
