/*
 * Shows the catalog search: onCreateView returns a ComposeView that renders SearchScreen inside
 * DorbeLiaTheme, and setupBindings adds no subscriptions.
 */
package com.dorbelia.library.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.catalog.SearchViewModel
import app.ui.rx.RxFragment
import app.theme.DorbeLiaTheme
import app.ui.shared.SearchScreen

class LibraryFragment : RxFragment() {

  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Created lazily through viewModels on first access, with the owner and factory producers taken
   * from FragmentAccessor instances 0 and 1.
   */
  private val viewModel: SearchViewModel by viewModels(app.catalog.FragmentAccessor(0, this) as () -> androidx.lifecycle.ViewModelStoreOwner, null, app.catalog.FragmentAccessor(1, this) as () -> ViewModelProvider.Factory)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      setContent { DorbeLiaTheme { SearchScreen() } }
    }
  }

  override fun setupBindings() {}
}
