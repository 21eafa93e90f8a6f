package app.profile

import app.library3.CoverUrlBuilder
import com.dorbelia.core.models.CoverSize

/**
 * The profile's cover URLs: the screens bind `getCoverUrl` of it as the cover loader of a book
 * (BookActionHandler kind 6, the history list). Large covers, as the other view models' getCoverUrl.
 */
class CoverUrlProvider(private val coverUtil: CoverUrlBuilder) {
    fun getCoverUrl(isbn: String): String = coverUtil.buildCoverUrl(isbn, CoverSize.Large)
}
