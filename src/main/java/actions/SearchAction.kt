/*
 * Turns the filter button's tap into one callable that clears focus and hides the keyboard at
 * once, then opens the bottom sheet through the caller's coroutine scope.
 */
package actions

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The search scaffold's filter button (SearchFilterContent): leaves the field, hides the keyboard, opens the filter sheet. */
@OptIn(ExperimentalMaterial3Api::class)
class SearchAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        keyboardController.hide()
        // expand() suspends while the sheet animates, so it runs in a launched coroutine and
        // invoke returns before the sheet is fully open.
        scope.launch { scaffoldState.bottomSheetState.expand() }
    }
}
