/*
 * Shows the library card form inside a Column under modifier, with the PIN's shown-or-hidden flag
 * kept in remembered state. The body runs within a restart group, and when that group ends, a
 * ComposableDispatcher built from every argument except the composer is handed to updateScope.
 */
package app.library

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.librarycard.ComposableDispatcher
import app.librarycard.LibraryCardFormContent
import com.dorbelia.core.models.LibraryCardInputs

/**
 * The library card's number and PIN (the first commit's LibraryCardFormContent, the PIN hidden until shown) under
 * [modifier], written from its restart, the first commit's ComposableDispatcher kind 0, which it installs.
 */
fun LibraryCardScreen(
    modifier: Modifier,
    showLeadingIcon: Boolean,
    inputs: LibraryCardInputs,
    onInputsChanged: (LibraryCardInputs) -> Unit,
    onDone: () -> Unit,
    enabled: Boolean,
    composer: Composer,
    changed: Int,
) {
    // This start must be matched by the endRestartGroup call below; the group key is a fixed
    // constant for this screen.
    composer.startRestartGroup(-1733520719)
    // Because remember runs inside this group, pinVisible starts false only on first composition
    // and keeps its value across recompositions.
    val body: @Composable () -> Unit = {
        val pinVisible = remember { mutableStateOf(false) }
        Column(modifier) {
            // The keyboard controller and focus manager are read from composition locals at this
            // point, so the form gets whatever is current where the screen is composed.
            LibraryCardFormContent(inputs, showLeadingIcon, enabled, onDone, LocalSoftwareKeyboardController.current,
                LocalFocusManager.current, onInputsChanged, pinVisible).invoke(currentComposer, 0)
        }
    }
    // The body is invoked with the given composer and 0, not with the caller's changed value.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
    // When endRestartGroup returns null, the safe call skips creating and registering the
    // dispatcher.
    composer.endRestartGroup()?.updateScope(ComposableDispatcher(modifier, showLeadingIcon, inputs, onInputsChanged, onDone, enabled, changed))
}
