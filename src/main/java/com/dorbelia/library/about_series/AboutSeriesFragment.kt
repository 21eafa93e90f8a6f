/*
 * AboutSeriesFragment shows one material collection. It reads the collection id from its
 * arguments, asks the view model to load it, and renders AboutSeriesComposable. The composable
 * receives the fragment, so it can call back into openElriDex to open one volume's book page.
 */
package com.dorbelia.library.about_series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.rx.RxFragment
import ui.aboutseries.AboutSeriesComposable
import ui.aboutseries.AboutSeriesViewModel

class AboutSeriesFragment : RxFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: AboutSeriesViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no arguments the fragment pops itself and loads nothing; with arguments but no id,
        // it loads the empty string.
        arguments?.let { args ->
            val materialCollectionId = args.getString("materialCollectionId").orEmpty()
            viewModel.loadMaterialCollection(materialCollectionId)
        } ?: popChildBackStackSafely()

        return ComposeView(requireContext()).apply {
            setContent {
                AboutSeriesComposable(this@AboutSeriesFragment, 1)
            }
        }
    }

    /** Opens the book page of one volume of the series. */
    fun openElriDex(isbn: String) {
        // If no main activity is found, the call does nothing.
        getMainActivity()?.navigateFromFragmentArgs(this, Bundle().apply { putString("isbn", isbn) })
    }

    /**
     * There are no Rx subscriptions to set up; the Compose content reads the view model directly.
     */
    override fun setupBindings() {}
}
