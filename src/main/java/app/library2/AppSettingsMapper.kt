/*
 * Exposes AppSettings parsing as one shared function that takes a document's field map and id.
 */
package app.library2

import com.dorbelia.core.models.AppSettings
import kotlin.jvm.internal.Lambda

class AppSettingsMapper(arity: Int) : Lambda<Any?>(arity), (Map<String, Any>, String) -> Any? {

    override fun invoke(dataMap: Map<String, Any>, docId: String): Any? {
        // The document id is ignored, so only the field map feeds fromMap.
        return AppSettings.Companion.fromMap(dataMap)
    }

    companion object {
        @JvmField
        val instance = AppSettingsMapper(2)
    }
}
