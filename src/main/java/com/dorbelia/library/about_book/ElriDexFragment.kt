/*
 * ElriDexFragment shows one book's details. It reads an isbn and an optional MyListBook from its
 * arguments, asks the view model to load the details, and renders ElriDexRoute with the selected
 * organization collected as Compose state. For example, with an empty isbn, a material id of ""
 * and a list entry id of "42", the loaded id is "42"; with no list entry at all it is "".
 * setupBindings keeps the selected organization in step with each organizations list the view
 * model emits.
 */
package com.dorbelia.library.about_book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dorbelia.core.models.MyListBook
import com.google.firebase.crashlytics.FirebaseCrashlytics
import elridex.ElriDexViewModel
import app.ui.rx.RxFragment
import app.theme.DorbeLiaTheme
import logging.DebugLog

class ElriDexFragment : RxFragment() {

    lateinit var isbn: String
    /**
     * This must be set before viewModel is first read, which happens in onCreateView; otherwise
     * the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var myListBook: MyListBook? = null

    internal val viewModel: ElriDexViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // With no arguments the fragment pops itself but still goes on to build its view, so the
        // isbn is set to an empty string first.
        arguments?.apply {
            isbn = getString("isbn") ?: ""
            // The list entry is optional, so a missing parcelable leaves myListBook null.
            myListBook = getParcelable("myListBook")
        } ?: run {
            isbn = ""
            popChildBackStackSafely()
        }

        DebugLog.log(tag, " ", "onCreateView " + isbn, FirebaseCrashlytics.getInstance())

        // Without an ISBN, fall back to the list entry's material id, then to its id
        viewModel.loadBookDetails(
            isbn.ifEmpty { myListBook?.materialId.orEmpty().ifEmpty { myListBook?.id ?: "" } },
            myListBook
        )

        return ComposeView(requireContext()).apply {
            setContent {
                DorbeLiaTheme {
                    // Collecting the flow as state recomposes ElriDexRoute each time the selected
                    // organization changes.
                    val currentOrgIndex by viewModel.selectedOrganization.collectAsState()
                    ElriDexRoute(currentOrgIndex)
                }
            }
        }
    }

    override fun setupBindings() {
        // Each emitted organizations list goes to the selection helper with no requested
        // organization.
        subscribeWith(this, viewModel.organizationsFlowable) {
            setSelectedOrganizationInClassy(
                requestedOrganization = null,
                organizations = it,
                viewModel = viewModel
            )
        }
    }
}
