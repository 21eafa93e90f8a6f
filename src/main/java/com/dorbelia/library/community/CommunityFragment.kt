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

class CommunityFragment : RxFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<CommunityViewModel> { viewModelFactory }

    override fun setupBindings() {
        // Unused in this fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View? {
        // All content is drawn by Compose, so no layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
            }
        }
    }
}
