package app.bookshelf.ui

import androidx.compose.runtime.Composer
import app.ui.NavigationLambda
import com.dorbelia.core.models.Book

/**
 * The genre row as the bookshelf list's genre section calls it (BookshelfSectionLambda, as
 * BookRowContent.show): LibraryScreens.GenreShelfRow with the section's genre list and action.
 */
object GenreShelfRows {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(genres: List<*>?, onBookClick: NavigationLambda?, composer: Composer, changed: Int) =
        LibraryScreens.GenreShelfRow(genres.orEmpty() as List<Book>, onBookClick!!, composer, changed)
}
