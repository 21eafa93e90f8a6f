// Settles R8-renamed names of the app's composables: the first commit's calls stay as written.
package T5

import androidx.compose.runtime.Composer
import app.navigation.NavigationHost
import app.search.SearchViewModel
import app.search.ui.showSearchScreen
import com.dorbelia.core.models.AutoCompleteSearchBook

/**
 * T5.U_2.c = the search tab's screen, app.search.ui.showSearchScreen (the search fragment's compiled
 * content passes the same arguments in the same order as SearchFragment's source content).
 */
object U_2 {
    @JvmStatic
    fun c(
        viewModel: SearchViewModel, host: NavigationHost, openElriDex: (String) -> Unit, openProfile: () -> Unit,
        openHelp: () -> Unit, autocompleteItem: AutoCompleteSearchBook?, didPreProcessParams: Boolean,
        composer: Composer, changed: Int,
    ) = showSearchScreen(viewModel, host, openElriDex, openProfile, openHelp, autocompleteItem, didPreProcessParams, composer, changed)
}
