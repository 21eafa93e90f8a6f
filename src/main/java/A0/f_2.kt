// Settles an R8-merged lambda class of the app: R8 folded one-argument lambdas of several screens
// into this one class, told apart by [kind]. The first commit's calls stay as written.
package A0

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Chip
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.GenreShelf

/**
 * Kind 7 (LibraryScreens.GenreShelfRow): the genre row's items, one chip per genre shelf of
 * [first], titled in the device language (else its fallback title); a click hands the genre to
 * the function [second]. Kind 27 below. Other kinds belong to other screens and are written with them.
 */
@OptIn(ExperimentalMaterialApi::class)
class f_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        7 -> {
            val onClick = second as (Any?) -> Any?
            (arg as LazyListScope).items((first as List<*>).filterIsInstance<GenreShelf>()) { genre ->
                val language = LocalConfiguration.current.locales[0].language
                Chip(onClick = { onClick(genre) }, modifier = Modifier.padding(horizontal = 4.dp)) {
                    Text(genre.titles[language] ?: genre.fallbackTitle)
                }
            }
        }
        // Kind 27 (a viewed book's card in the history list, ShelfItemLambda2): opens the book, its
        // ISBN handed to the function [first] (a BookActionHandler).
        27 -> (first as (Any?) -> Any?).invoke((second as com.dorbelia.core.models.ViewedBook).isbn)
        else -> Unit
    }
}
