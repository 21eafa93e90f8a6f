/*
 * Opens search with filters prefilled from the fragment arguments. onCreateView reads an optional
 * autocomplete item and age range, and applies an age filter or a genre item to the view model
 * before composing. It then passes any remaining item, plus a flag saying whether a filter was
 * applied, to ReaderComposables. The open methods navigate through the main activity with bundles.
 */
package com.dorbelia.library.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.rx.RxFragment
import app.search.SearchViewModel
import reader.ui.ReaderComposables
import kotlin.jvm.internal.Ref
import androidx.core.os.bundleOf
import androidx.compose.runtime.currentComposer
import com.dorbelia.core.models.AutoCompleteSearchBook
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.SearchField
import javax.inject.Inject

class SearchFragment : RxFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: SearchViewModel by viewModels(app.search.SearchFragmentProvider(this, 0) as () -> androidx.lifecycle.ViewModelStoreOwner, factoryProducer = app.search.SearchFragmentProvider(this, 1) as () -> ViewModelProvider.Factory)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        var autocompleteItem: AutoCompleteSearchBook? = null
        var ageRange: IntRange? = null
        // Becomes true when an age or genre filter was applied before composition.
        var didPreProcessParams = false

        arguments?.let {
            autocompleteItem = it.getParcelable("autocompleteItem")
            // -1 marks a missing key, and both bounds must be present and non-negative. For
            // example, 3 and 7 give 3..7, while only one bound gives no range. IntRange(7, 3)
            // would be an empty range.
            val first = it.getInt("ageRangeFirst", -1)
            val last = it.getInt("ageRangeLast", -1)
            if (first >= 0 && last >= 0) {
                ageRange = IntRange(first, last)
            }
        }

        if (ageRange != null) {
            didPreProcessParams = true
            // Toggles, rather than sets, the age filter for this range.
            viewModel.toggleFilter(FilterType.Age, ageRange)
        }

        autocompleteItem?.let {
            // Only a Genre item is used up here. Other types stay in autocompleteItem and reach
            // the composable.
            when (it.type) {
                SearchField.Genre -> {
                    didPreProcessParams = true
                    // Adds the genre as a filter unless it is already selected
                    viewModel.addFilter(FilterType.Genre, it.text)
                    // Cleared so the composable receives null and does not handle the genre a
                    // second time.
                    autocompleteItem = null
                }

                else -> {}
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // Wraps the current item and flag in Ref holders for the composable. For example,
                // a Genre item arrives as null with the flag set to true.
                ReaderComposables(this@SearchFragment, Ref.ObjectRef<AutoCompleteSearchBook?>().apply { element = autocompleteItem },
                    Ref.BooleanRef().apply { element = didPreProcessParams }, 3)(currentComposer, 0)
            }
        }
    }

    override fun setupBindings() {
    }

    /** Opens the book page of the given isbn. */
    fun openElriDex(isbn: String) {
        // Does nothing when getMainActivity() returns null. Otherwise the main activity picks the
        // destination from the "isbn" key.
        getMainActivity()?.navigateFromFragmentArgs(this, Bundle().apply { putString("isbn", isbn) })
    }

    fun openProfile() {
        // Like openElriDex, except the bundle carries only "openProfile" = true.
        getMainActivity()?.navigateFromFragmentArgs(this, bundleOf("openProfile" to true))
    }

    fun openHelp() {
        getMainActivity()?.navigateFromFragmentArgs(this, bundleOf("showHelp" to true))
    }
}
