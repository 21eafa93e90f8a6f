/*
 * Builds a cover image address from an ISBN: the base is the remote config value "service_cover",
 * followed by the ISBN and a height of 200 scaled by the size's multiplier.
 */
package app.library3

import app.downloads.RemoteConfigManager
import com.dorbelia.core.models.CoverDimensions
import com.dorbelia.core.models.CoverSize
import kotlin.math.roundToInt

class CoverUrlBuilder(val remoteConfigUtil: RemoteConfigManager) {
    fun buildCoverUrl(isbn: String, size: CoverSize): String {
        if (isbn.isEmpty()) return ""
        val defaultWidth = 140.0 * size.multiplier
        val defaultHeight = 200 * size.multiplier
        val width = defaultWidth.roundToInt()
        val height = defaultHeight.roundToInt()
        // With no fetched config or no such entry, the base is empty, so the address starts with
        // "/".
        val baseServices = remoteConfigUtil.fetchedFlow.value
            ?.let { it["service_cover"] }
            ?.let { it.asString() }
            ?: ""
        return "$baseServices/$isbn/${CoverDimensions(width, height).height}"
    }

    /** The cover address of [isbn] at the size the result lists show (Medium). */
    fun loadCover(isbn: String): String = buildCoverUrl(isbn, CoverSize.Medium)
}
