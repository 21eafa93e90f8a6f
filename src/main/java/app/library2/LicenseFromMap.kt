package app.library2

/**
 * Adapts License.fromMap to a two-argument function for use as a map-to-model factory.
 */
internal class LicenseFromMap : (Map<String, Any?>, String) -> com.dorbelia.core.models.License {
    override fun invoke(p1: Map<String, Any?>, p2: String) = 
        com.dorbelia.core.models.License.Companion.fromMap(p1, p2)
}
