/*
 * Shows the profile screen as Compose content. onCreateView returns a new ComposeView that wraps
 * ProfileScreenHost, given this fragment, in DorbeLiaTheme. The view model is created lazily by
 * viewModels from two producer objects, one cast to supply the ViewModelStoreOwner and one to
 * supply the factory.
 */
package com.dorbelia.library.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.profile.ProfileViewModel
import app.theme.DorbeLiaTheme
import app.ui.rx.RxFragment
import javax.inject.Inject

class ProfileFragment : RxFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The view model is resolved on first access, which happens from the Compose content. Until
     * then, neither producer is called.
     */
    internal val viewModel: ProfileViewModel by viewModels(app.profile.ProfileFragmentAction(this, 1) as () -> androidx.lifecycle.ViewModelStoreOwner, factoryProducer = app.profile.ProfileFragmentAction(this, 2) as () -> ViewModelProvider.Factory)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DorbeLiaTheme {
                    // The profile graph: ProfileScreen with the view model's states and this
                    // fragment's actions.
                    ProfileScreenHost(this@ProfileFragment)
                }
            }
        }
    }

    /**
     * Left empty, because the screen is driven from the Compose content rather than from bindings
     * set up here.
     */
    override fun setupBindings() {
    }
}
