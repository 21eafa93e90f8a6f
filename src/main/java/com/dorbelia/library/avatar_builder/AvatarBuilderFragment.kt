/*
 * Shows a Compose avatar editor for the Avatar passed in the fragment arguments under "avatar".
 * onCreateView first reads that argument into the avatar field, or leaves through
 * popChildBackStackSafely when there are no arguments. It then builds a ComposeView whose content
 * copies the avatar into remembered state. SurfaceContainer replaces that state on each edit, and
 * the save button hands it to MultiActionLambda with the view model before leaving.
 */
package com.dorbelia.library.avatar_builder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import avatar.ReadingTracker
import com.dorbelia.core.models.Avatar
import javax.inject.Inject
import app.ui.rx.RxFragment
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.avatar.SurfaceContainer
import app.theme.DorbeLiaTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.main.MultiActionLambda
import com.dorbelia.library.R

class AvatarBuilderFragment : RxFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var avatar: Avatar? = null
    /**
     * Created lazily from the injected factory, so it is first built on the first save click, long
     * after injection.
     */
    private val viewModel by viewModels<ReadingTracker> { viewModelFactory }

    override fun setupBindings() {
        // Unused in this fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View? {
        val bundle = arguments
        if (bundle != null) {
            // If the bundle has no "avatar" entry this stays null, and the editor below renders
            // nothing.
            avatar = bundle.getParcelable<Avatar>("avatar")
        } else {
            // The ComposeView is still returned; with avatar null its content is empty.
            popChildBackStackSafely()
        }

        return ComposeView(requireContext()).apply {
            setContent {
                DorbeLiaTheme {
                    // The avatar editor: its pickers edit the avatar the fragment was opened with.
                    val edited = remember { mutableStateOf(avatar) }
                    // While editing the pickers scroll, and the saved avatar is the active one.
                    val editing = remember { mutableStateOf(true) }
                    // Shows the editor only while the edited value is non-null, so a missing
                    // avatar shows a blank screen rather than a crash.
                    edited.value?.let { current ->
                        Column {
                            // Weight 1 lets the editor take the height left over after the save
                            // button.
                            Box(Modifier.weight(1f)) {
                                SurfaceContainer(current, { edited.value = it }, editing.value)
                            }
                            // Save: the avatar action (kind 8) merge-writes the edited avatar to
                            // the user's avatar document; then the builder leaves.
                            Button(onClick = {
                                MultiActionLambda(viewModel, edited, editing, 8).invoke()
                                popChildBackStackSafely()
                            }) {
                                Text(stringResource(R.string.general_button_save))
                            }
                        }
                    }
                }
            }
        }
    }
}
