/*
 * Hosts the terms screen as Compose content inside a fragment, handing the view model and an
 * action dispatcher to TermsView.
 */
package com.dorbelia.library.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import terms.TermsViewModel
import app.ui.rx.RxFragment

class TermsFragment :  RxFragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily on first access, which happens during composition, so viewModelFactory must
     * be assigned before then or the lateinit read throws.
     */
    private val viewModel: TermsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                TermsView(viewModel, app.catalog.ActionDispatcher(20, this@TermsFragment))
            }
        }
    }

    override fun setupBindings() {
    }
}
