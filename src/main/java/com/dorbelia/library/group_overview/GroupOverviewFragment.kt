/*
 * Shows a group's overview in Compose and lets the user pick an organization for one of the
 * group's books. The group comes from the fragment arguments and goes to GroupOverviewScreen along
 * with the view model's author map. When the screen asks to select an organization, the fragment
 * checks the view model's current loans. It then either hands a free book to the view model or
 * shows a toast.
 */
package com.dorbelia.library.group_overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.theme.DorbeLiaTheme
import com.dorbelia.core.models.Group
import com.dorbelia.library.R
import app.groups.GroupOverviewViewModel
import app.ui.rx.RxFragment
import app.groupstats.GroupOverviewScreen

class GroupOverviewFragment: RxFragment() {

  lateinit var viewModelFactory: ViewModelProvider.Factory

  private var group: Group? = null

  private val viewModel: GroupOverviewViewModel by viewModels(app.groups.GroupOverviewProvider(this, 0) as () -> androidx.lifecycle.ViewModelStoreOwner, null, app.groups.GroupOverviewProvider(this, 1) as () -> ViewModelProvider.Factory)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Without a "group" argument the field keeps its value, which starts as null, so the screen
    // can receive null.
    arguments?.getParcelable<Group>("group")?.let { group =  it }
    return ComposeView(requireContext()).apply {
      setContent {
        DorbeLiaTheme {
          GroupOverviewScreen(
            group = group,
            authorMap = viewModel.authorMap,
            selectOrganization = { organization, books ->
              books.find {
                // Picks the first book whose providerBookId matches no current loan's bookId. With
                // books A and B and a loan on A, B is selected; with both on loan, the toast below
                // is shown.
                !viewModel.currentLoans.any { loan -> loan.bookId == it.providerBookId }
              }?.let {
                viewModel.selectOrganization(organization, it)
              } ?: run {
                Toast
                  .makeText(
                    context,
                    context.getString(R.string.more_copies_already_on_loan),
                    Toast.LENGTH_SHORT
                  ).show()
              }
            }
          )
        }
      }
    }
  }

  override fun setupBindings() {}
}
