// Settles an R8-merged restart-lambda class of the app: R8 folded restart lambdas of several
// composables into this one class, told apart by [kind]. The first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE")
package A0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.bookshelf.ui.LibraryScreens
import app.ui.NavigationLambda
import com.dorbelia.core.models.Book

/** Kind 4: LibraryScreens.GenreShelfRow called again with the arguments of its last call. */
class x_2(@JvmField val first: Any?, @JvmField val changed: Int, @JvmField val kind: Int, @JvmField val second: Any?) :
    (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            4 -> LibraryScreens.GenreShelfRow(first as List<Book>, second as NavigationLambda, composer, updateChangedFlags(changed or 1))
            else -> throw IllegalStateException("A0.x_2 kind $kind is not written yet")
        }
    }
}
