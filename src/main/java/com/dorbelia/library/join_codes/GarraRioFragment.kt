/*
 * Opens the join-code screen. Values from the fragment arguments are pushed into the view model's
 * subjects before GarraRioScreen is composed. The screen's callbacks send organization choices to
 * the view model and go back through the activity's back press.
 */
package com.dorbelia.library.join_codes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.theme.DorbeLiaTheme
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import app.garrario.GarraRioViewModel
import app.ui.rx.RxFragment

class GarraRioFragment: RxFragment() {

  lateinit var viewModelFactory: ViewModelProvider.Factory

  private val viewModel: GarraRioViewModel by viewModels { viewModelFactory }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    var joinCodeId = ""
    // This runs on every onCreateView, so a recreated view emits the same join code and group into
    // the subjects again. A missing key emits nothing, and a missing "join_code_id" leaves
    // codeValue empty.
    arguments?.let { args ->
      args.getParcelable<JoinCode>("join_code")?.let(viewModel.joinedSubject::onNext)
      args.getParcelable<Group>("group")?.let(viewModel.actionSubject::onNext)
      args.getString("join_code_id")?.let { joinCodeId = it }
    }
    return ComposeView(requireContext()).apply {
      setContent {
        DorbeLiaTheme {
          GarraRioScreen(
            codeValue = joinCodeId,
            selectOrganization = { organization, book ->
              viewModel.selectOrganization(organization, book)
            },
            onNavigateBack = { requireActivity().onBackPressed() }
          )
        }
      }
    }

  }

  override fun setupBindings() {}
}
