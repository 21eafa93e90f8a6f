package com.dorbelia.library.paper_book_reader

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.evmeria.EvmeRiaReaderViewModel
import app.evmeria.ReaderActionLambda
import app.catalog.ActionDispatcher
import app.checkout.ui.EvmeRiaReaderScreen
import app.ui.rx.RxFragment
import com.dorbelia.core.models.EvmeRiaCheckout
import androidx.preference.PreferenceManager
import com.dorbelia.library.MainActivity
import javax.inject.Inject

class EvmeRiaReaderFragment : RxFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: EvmeRiaReaderViewModel by viewModels { viewModelFactory }
    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    internal val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }
    private var checkout: EvmeRiaCheckout? = null
    var displayPausePrompt: Boolean = true

    override fun setupBindings() {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Read on every view creation, so a changed setting applies the next time the reader
        // opens. Defaults to true when the key was never stored.
        displayPausePrompt = prefs.getBoolean("paper_book_display_pause_prompt", true)

        // Without arguments checkout keeps its previous value; with no checkout at all navigateBack() is called.
        arguments?.let {
            checkout = it.getParcelable("evmeRiaCheckout")
        }
        val current = checkout ?: run {
            navigateBack()
            return View(requireContext())
        }

        // The view model is handed the checkout before the Compose content is set up.
        viewModel.refreshTrigger.onNext(current)

        return ComposeView(requireContext()).apply {
            setContent {
                EvmeRiaReaderScreen(viewModel, ReaderActionLambda(this@EvmeRiaReaderFragment, 0), ActionDispatcher(5, this@EvmeRiaReaderFragment), displayPausePrompt)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.backPressedHandler = this::onBack
    }


    /** Leaves the reader. */
    fun navigateBack() {
        popChildBackStackSafely()
    }

    /**
     * A back press is consumed and does nothing (its compiled form is ActionDispatcher kind 6: true), so a
     * timed session is left only through the reader's own buttons.
     */
    fun onBack(): Boolean {
        return true
    }
}
