package com.dorbelia.library.about_series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.rx.RxFragment
import ui.aboutseries.AboutSeriesViewModel

class AboutSeriesFragment : RxFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: AboutSeriesViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When there are no arguments nothing is loaded and the fragment pops itself. The view is
        // still returned, because onCreateView must return one.
        arguments?.let { args ->
            val materialCollectionId = args.getString("materialCollectionId").orEmpty()
            viewModel.loadMaterialCollection(materialCollectionId)
        } ?: popChildBackStackSafely()

        return ComposeView(requireContext()).apply {
            setContent {
                ComposeTheme(AddToolbarWidth = true) { AboutSeriesDetailScreen() }
            }
        }
    }

    /**
     * There are no Rx bindings here; the screen gets its data from the view model.
     */
    override fun setupBindings() {}
}
