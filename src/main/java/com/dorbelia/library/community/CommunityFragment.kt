/*
 * Hosts the community screen as Compose content, giving CommunityContent this fragment's view
 * model, a profile view model and callbacks bound to this fragment. Both view models come from the
 * injected factory, so injection must finish before the composition first reads them. The back
 * action pops the navigation controller's back stack. The remaining callbacks all take this
 * fragment as their receiver.
 */
package com.dorbelia.library.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import community.groups.CommunityViewModel
import javax.inject.Inject
import app.ui.rx.RxFragment
import app.audio.CallbackDispatcher
import app.checkout.ui2.ActionInvoker
import app.checkout.ui2.CommunityContent
import app.profile.ProfileViewModel
import elridex.ElriDexFragmentReference

class CommunityFragment : RxFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Both view models are scoped to this fragment and built lazily by the same injected factory.
     */
    private val viewModel by viewModels<CommunityViewModel> { viewModelFactory }
    private val profileViewModel by viewModels<ProfileViewModel> { viewModelFactory }

    override fun setupBindings() {
        // Unused in this fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View? {
        // The view is a plain ComposeView; the inflater and container go unused because no layout
        // is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                // The community screen: its profile, help and join-code buttons, the show-join-code
                // (15) and open-group (16) actions of this fragment.
                CommunityContent(
                    viewModel, ActionInvoker({ getNavController().popBackStack() }, 0),
                    ElriDexFragmentReference(this@CommunityFragment, 8), ElriDexFragmentReference(this@CommunityFragment, 9),
                    ElriDexFragmentReference(this@CommunityFragment, 10),
                    CallbackDispatcher(1, this@CommunityFragment, CommunityFragment::class.java, "showJoinCode", "showJoinCode(Lcom/dorbelia/core/models/JoinCode;)V", 0, 15),
                    profileViewModel,
                    CallbackDispatcher(1, this@CommunityFragment, CommunityFragment::class.java, "openGroup", "openGroup(Lcom/dorbelia/core/models/Group;)V", 0, 16),
                )
            }
        }
    }
}
