/*
 * Holds a recommended and a minimum app version, rejects strings that are not dot-separated digit
 * groups, and compares each field with the same field of another instance. fromMap builds an
 * instance from a map, and both compare methods delegate to the private segment comparer, which
 * can parse segments with toInt because the init check admits only digits and dots.
 */
package com.dorbelia.core.models

import java.util.regex.Pattern
import kotlin.math.max

data class BaselineVersions(
        val recommendedAppVersion : String,
        val minimumAppVersion : String,
){
    init {
        // The pattern accepts "1" or "2.10.3" but not "1.", ".1" or "v1"; a failed match throws
        // IllegalArgumentException.
        require(
                Pattern.compile("[0-9]+(\\.[0-9]+)*").matcher(recommendedAppVersion).matches()
                        && Pattern.compile("[0-9]+(\\.[0-9]+)*").matcher(minimumAppVersion).matches()
        ) { "Invalid version format" }
    }

    // Compares dot-separated versions segment by segment; missing segments count as 0.
    private fun compareStringVersions(thisVersion: String, otherVersion: String): Int {
        val thisVersionMajorMinor = thisVersion.split(".")
        val otherVersionMajorMinor = otherVersion.split(".")
        val length = max(thisVersionMajorMinor.size, otherVersionMajorMinor.size)

        for (i in 0 until length) {
            // Segments compare as numbers, so "1.10" against "1.9" returns 1, and "1.2" against
            // "1.2.0" returns 0.
            val thisVersionSegment: Int = if (i < thisVersionMajorMinor.size) { thisVersionMajorMinor[i].toInt() } else { 0 }
            val otherVersionSegment: Int = if (i < otherVersionMajorMinor.size) { otherVersionMajorMinor[i].toInt() } else { 0 }

            if (thisVersionSegment < otherVersionSegment) {
                return -1
            }
            if (thisVersionSegment > otherVersionSegment) {
                return 1
            }
        }

        return 0
    }

    fun compareMinimumVersion(other: BaselineVersions): Int {
        return compareStringVersions(this.minimumAppVersion, other.minimumAppVersion)
    }

    fun compareRecommendedVersion(other : BaselineVersions): Int {
        return compareStringVersions(this.recommendedAppVersion, other.recommendedAppVersion)
    }

    companion object Mapper {
        private const val MINIMUM_APP_VERSION = "minimum_app_version"
        private const val RECOMMENDED_APP_VERSION = "recommended_app_version"

        fun fromMap(data: Map<String, Any>) : BaselineVersions {
            // A missing key or a non-String value makes this cast throw.
            val recommendedAppVersion = data[RECOMMENDED_APP_VERSION] as String;
            val minimumAppVersion = data[MINIMUM_APP_VERSION] as String
            return BaselineVersions(
                    recommendedAppVersion,
                    minimumAppVersion
            )
        }
    }
}
