/*
 * Holds optional set-group fields. The map property turns them into a string-keyed map that
 * carries only the fields that are set, and names hideStats "hide_stats".
 */
package com.dorbelia.core.models

data class SetGroupData(
    val id: String? = null,
    val name: String? = null,
    val level: Int? = null,
    val description: String? = null,
    val hideStats: Boolean? = null,
    val organization: String? = null,
    val owners: List<String>? = null,
    val origin: ProviderOrigin? = null
) {
    val map: Map<String, Any?>
        get() {
            // id is always added, even when null. Each other field is added only when non-null,
            // and origin is never added. Each + builds a new map that keeps insertion order, so id
            // "g1", name "A" and level null give {id=g1, name=A}.
            var map: Map<String, Any?> = mapOf("id" to id)
            if (name != null) {
                map = map + ("name" to name)
            }
            if (level != null) {
                map = map + ("level" to level)
            }
            if (hideStats != null) {
                map = map + ("hide_stats" to hideStats)
            }
            if (description != null) {
                map = map + ("description" to description)
            }
            if (organization != null) {
                map = map + ("organization" to organization)
            }
            if (owners != null) {
                map = map + ("owners" to owners)
            }
            return map
        }
}
