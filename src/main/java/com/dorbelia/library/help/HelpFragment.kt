package com.dorbelia.library.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.X_2
import app.help.HelpViewModel
import remote.RemoteConfigUtil
import app.ui.rx.RxFragment

class HelpFragment : RxFragment() {

  lateinit var config: RemoteConfigUtil

  lateinit var viewModelFactory: X_2

  /**
   * Resolved on first use through viewModelFactory, which must already be set by then.
   */
  private val viewModel: HelpViewModel by viewModels { viewModelFactory }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // The whole screen is drawn by Compose, so no layout is inflated and inflater and container go
    // unused.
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
