/*
 * Hosts the help screen: a ComposeView in the app theme renders HelpScreen with this fragment's
 * HelpViewModel.
 */
package com.dorbelia.library.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.help.HelpViewModel
import app.books.repo.ConnectivityMonitor
import app.theme.DorbeLiaTheme
import app.ui.rx.RxFragment

class HelpFragment : RxFragment() {

  lateinit var config: ConnectivityMonitor

  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * The factory is read when the view model is first accessed, during composition, so
   * viewModelFactory must be assigned before the view is created or the lateinit access throws.
   */
  val viewModel: HelpViewModel by viewModels { viewModelFactory }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    return ComposeView(requireContext()).apply {
      setContent {
        DorbeLiaTheme {
          HelpScreen(
            viewModel = viewModel
          )
        }
      }
    }
  }


  override fun setupBindings() {}
}
