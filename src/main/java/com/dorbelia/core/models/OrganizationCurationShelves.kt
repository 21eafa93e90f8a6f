/*
 * Builds the shelf curation for one key from a key-value map: an inclusive age range plus three
 * lists of shelf ids, each list defaulting to empty when missing.
 */
package com.dorbelia.core.models

import app.downloads.toInt

class OrganizationCurationShelves(
    override val id: String,
    val ageRange: IntRange,
    val standardShelfIds: List<String>,
    val collectionShelfIds: List<String>,
    val themeShelfIds: List<String>) : Mappable {

    companion object {
        fun fromMap(data: Map<String, Any?>, key: String): OrganizationCurationShelves {
            val shelves = data[SHELVES] as? Map<String, Any?>
            val ageRangeMap = data[AGERANGE] as? Map<String, Any?>
            // The fallbacks 0 and 1000 apply whenever toInt() yields null, so if both do, the
            // range is 0..1000. A stored from larger than to gives an empty IntRange.
            val ageFrom = ageRangeMap?.get("from").toInt() ?: 0
            val ageTo = ageRangeMap?.get("to").toInt() ?: 1000
            val range = ageFrom..ageTo
            val standards = shelves?.get(STANDARD) as? List<String> ?: listOf()
            val collections = shelves?.get(COLLECTION) as? List<String> ?: listOf()
            val theme = shelves?.get(THEME) as? List<String> ?: listOf()

            return OrganizationCurationShelves(id = key, ageRange = range, standardShelfIds = standards, collectionShelfIds = collections, themeShelfIds = theme)
        }

        const val SHELVES = "shelves"
        const val AGERANGE = "age_range"
        const val STANDARD = "standard"
        const val COLLECTION = "collection"
        const val THEME = "theme"
    }
}
