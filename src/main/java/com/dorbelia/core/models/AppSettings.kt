/*
 * Wraps optional community settings and converts them to and from a map under the "community" key.
 * When there are no settings, toMap leaves that key out.
 */
package com.dorbelia.core.models

class AppSettings(
    val communitySettings: CommunitySettings?
)  {
    fun toMap() : Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        if(communitySettings != null) {
            map[COMMUNITY_KEY] = communitySettings.toMap()
        }
        return map
    }

    companion object {
        const val COMMUNITY_KEY = "community"

        fun fromMap(data: Map<*, *>): AppSettings {
            // A missing or non-map "community" entry is passed on as null.
            return AppSettings(
                CommunitySettings.fromMap(data[COMMUNITY_KEY] as? Map<*, *>)

            )
        }
    }
}
