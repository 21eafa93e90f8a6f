// Settles R8-renamed names of members of the app's search fragment: the first commit's calls stay as written.
package settle

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.search.SearchViewModel
import com.dorbelia.library.search.SearchFragment

/**
 * SearchFragment.V0 = its view-model delegate (`by viewModels { viewModelFactory }`, a private field):
 * the same view model, read from the fragment's ViewModelStore with the same factory and default key.
 */
val SearchFragment.V0: Lazy<SearchViewModel>
    get() = lazyOf(ViewModelProvider(this, viewModelFactory)[SearchViewModel::class.java])

/** SearchFragment.e0() = RxFragment.getNavController(). */
fun SearchFragment.e0(): NavController = getNavController()
