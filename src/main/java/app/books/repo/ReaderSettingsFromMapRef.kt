/*
 * Adapts ReaderSettingsV2.fromMap into a function of a document's field map and id that returns
 * nullable settings.
 */
package app.books.repo

import com.dorbelia.core.models.ReaderSettingsV2

class ReaderSettingsFromMapRef : Function2<Map<String, Any>, String, ReaderSettingsV2?> {
    override fun invoke(map: Map<String, Any>, id: String): ReaderSettingsV2? =
        ReaderSettingsV2.fromMap(map, id)
}
