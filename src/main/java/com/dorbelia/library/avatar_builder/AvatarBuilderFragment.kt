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

class AvatarBuilderFragment : RxFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var avatar: Avatar? = null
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
        // Without arguments there is no avatar to edit, so the fragment leaves the back stack
        // instead of showing an empty builder.
        if (bundle != null) {
            avatar = bundle.getParcelable<Avatar>("avatar")
        } else {
            popChildBackStackSafely()
        }

        return ComposeView(requireContext()).apply {
            setContent {
                DorbeLiaTheme {
                    // The avatar editor: its pickers edit the avatar the fragment was opened with.
                    val edited = remember { mutableStateOf(avatar) }
                    edited.value?.let { current ->
                        SurfaceContainer(current, { edited.value = it }, true)
                    }
                }
            }
        }
    }
}
