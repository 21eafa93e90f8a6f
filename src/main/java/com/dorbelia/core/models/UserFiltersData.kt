package com.dorbelia.core.models

import org.json.JSONObject
import app.json.toStringList

/**
 * Contains extra data about users restrictions or preselected content
 */
data class UserFiltersData(
    val organizations: List<String> = listOf(),
    val selectionIds: List<String> = listOf(),
) {
    /**
     * Later maps override earlier ones on a shared key. For example, if filter already holds
     * organizations [a] and this object holds [b], the result keeps only [b], while other keys in
     * filter are left as they are.
     */
    fun addSelfToFilter(filter: Map<String, List<Any>>): Map<String, List<Any>> {
        // The set removes identical maps before they are merged, which does not change the result.
        return setOf(
            filter,
            if (organizations.isNotEmpty()) {
                mapOf(FilterType.Organizations.key to organizations)
            } else emptyMap(),
            if (selectionIds.isNotEmpty()) {
                mapOf(FilterType.Selections.key to selectionIds)
            } else emptyMap(),
        ).fold(emptyMap()) { merged, filters -> merged + filters }
    }

    companion object {
        private const val ORGANIZATIONS = "organizations"
        private const val SELECTION_IDS = "selectionIds"

        fun fromJSON(json: JSONObject): UserFiltersData {
            // If either array is missing or malformed, only that list falls back to empty; the
            // other one is kept.
            return try {
                UserFiltersData(
                    organizations = try { json.getJSONArray(ORGANIZATIONS).toStringList() } catch (e: Exception) { listOf() },
                    selectionIds = try { json.getJSONArray(SELECTION_IDS).toStringList() } catch (e: Exception) { listOf() },
                )
            } catch (e: Exception) {
                UserFiltersData()
            }
        }
    }
}
