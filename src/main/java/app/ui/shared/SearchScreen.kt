package app.ui.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.bookshelf.ui.LibraryScreens
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.navigation.NavigationHost
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.library.library.LibraryFragment

/**
 * The library tab's screen: the first commit's LibraryScreens.LibraryScreen on the fragment's
 * [SearchViewModel], with the fragment's callbacks (AccountSetupCallbacks kind 10 opens a book's page
 * by its isbn, kind 11 a material collection; ActionDispatcher 0, 1 and 2 open the profile, the help
 * and reconnect). Its graph (EpubReaderPublicationImpl) shows the shelves and the shelf pages.
 */
@Composable
fun SearchScreen() {
    val fragment = LocalView.current.findFragment<LibraryFragment>()
    // The same instance and key as the fragment's own viewModels delegate.
    val viewModel = remember(fragment) { ViewModelProvider(fragment, fragment.viewModelFactory)[SearchViewModel::class.java] }
    LibraryScreens.LibraryScreen(
        viewModel,
        remember(fragment) { AccountSetupCallbacks(10, fragment) },
        remember(fragment) { AccountSetupCallbacks(11, fragment) },
        remember(fragment) { NavigationHost(fragment.findNavController()) },
        remember(fragment) { ActionDispatcher(0, fragment) },
        remember(fragment) { ActionDispatcher(1, fragment) },
        remember(fragment) { ActionDispatcher(2, fragment) },
        currentComposer, 0
    )
}
