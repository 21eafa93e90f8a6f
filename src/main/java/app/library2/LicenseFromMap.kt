/*
 * Adapts License.fromMap to a function taking a document's data and key.
 */
package app.library2

internal class LicenseFromMap : (Map<String, Any?>, String) -> com.dorbelia.core.models.License {
    override fun invoke(data: Map<String, Any?>, key: String) = 
        com.dorbelia.core.models.License.Companion.fromMap(data, key)
}
