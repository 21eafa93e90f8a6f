/*
 * Hosts the home navigation in Compose: a DefaultNavProvider, built from the composition's context
 * and a start route, runs Navigation() inside the app theme.
 */
package com.dorbelia.library.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.home.LoanViewModel
import app.theme.DorbeLiaTheme
import app.ui.rx.RxFragment

class HomeFragment : RxFragment() {

  lateinit var viewModelFactory: ViewModelProvider.Factory

  val viewModel: LoanViewModel by viewModels(app.home.HomeLazyGetter(this, 0) as () -> androidx.lifecycle.ViewModelStoreOwner, factoryProducer = app.home.HomeLazyGetter(this, 1) as () -> ViewModelProvider.Factory)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    var route = "home"
    // The route stays "home" when there are no arguments and also when the "route" key is absent.
    arguments?.let { route = it.getString("route", "home") }
    return ComposeView(requireContext()).apply {
      setContent {
        DorbeLiaTheme {
          DefaultNavProvider(
            LocalContext.current,
            route
          ).Navigation()
        }
      }
    }
  }

  /**
   * Each time bindings are set up, the main activity's progress bar is hidden; nothing happens if
   * getMainActivity() returns null.
   */
  override fun setupBindings() { getMainActivity()?.showProgressBar(false) }
}
