/*
 * Shows the add-paper-book screen in Compose for a book that may come in the arguments, and asks
 * for the camera permission once the view exists. onCreateView reads the "myListBook" parcelable
 * and pushes its material id and the book into the view model. It then hands the view model to
 * AddEvmeRiaScreen, whose callback leads to openCheckout. viewModelFactory must be assigned before
 * the view model is first read, because the viewModels delegate builds it from that factory.
 */
package com.dorbelia.library.add_paper_book

import app.ui.rx.RxFragment
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRiaCheckout
import app.velbezo.EvmeRiaViewModel
import com.dorbelia.library.LibDataProvider
import com.dorbelia.library.MainActivity

class AddEvmeRiaFragment : RxFragment() {

    /**
     * Set from the arguments in onCreateView. It stays null when there are no arguments or no
     * "myListBook" entry, and the view model is then left untouched.
     */
    var book: MyListBook? = null
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: EvmeRiaViewModel by viewModels { viewModelFactory }

    override fun setupBindings() {
        //noop
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        arguments?.let {
            @Suppress("DEPRECATION")
            book = it.getParcelable("myListBook")
        }
        book?.let {
            // An empty material id is not pushed, so subscribers of materialId never get a blank
            // id from here.
            if (it.materialId.isNotEmpty()) {
                viewModel.materialId.onNext(it.materialId)
            }
            viewModel.book.value = it
        }
        return ComposeView(requireContext()).apply {
            setContent {
                LibDataProvider(viewModelFactory) {
                    AddEvmeRiaScreen(viewModel) {
                        openCheckout(it)
                    }
                }
            }
        }
    }

    /**
     * Receives the result of the permission request. An error is displayed
     * if one of the required permissions has not been granted.
     *
     * @param requestCode request code to differentiate permission requests.
     * @param permissions for which permissions the result is provided.
     * @param grantResults whether a certain permission was granted or not.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // 10 is the request code that onViewCreated passes. Results for any other code are
        // ignored.
        if (requestCode == 10) {
            var allPermissionsGranted = true
            // Rechecks the current grant state with checkSelfPermission rather than reading
            // grantResults.
            for (i in requiredPermissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), i)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    allPermissionsGranted = false
                    break
                }
            }

            if (!allPermissionsGranted) {
                Toast.makeText(requireActivity(), "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Request the camera permission, if not yet granted:
        var grantPermission = false
        for (i in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), i)
                != PackageManager.PERMISSION_GRANTED
            ) {
                grantPermission = true
                break
            }
        }
        // Asks only when at least one required permission is missing. The answer comes back in
        // onRequestPermissionsResult under code 10.
        if (grantPermission) {
            requestPermissions(requiredPermissions, 10)
        }
    }

    /**
     * Returns null without navigating when mainActivity is null. A null checkout navigates with
     * null arguments instead of a bundle.
     */
    fun openCheckout(evmeRiaCheckout: EvmeRiaCheckout?): Unit? = mainActivity?.run {
        this.navigateFromFragmentArgs(
            this@AddEvmeRiaFragment,
            evmeRiaCheckout?.let { bundleOf("evmeRiaCheckout" to it) }
        )
    }

    companion object {
        /**
         * toSet drops duplicate entries before the array is rebuilt, so each permission is asked
         * for once.
         */
        val requiredPermissions: Array<String> = arrayOf(
            android.Manifest.permission.CAMERA,
        ).toSet().toTypedArray()
    }
}
