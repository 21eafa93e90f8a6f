package app.paging

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model of a selection dialog: only whether the dialog is shown (ActionDispatcher kind 21
 * shows it, kinds 22 and 23 hide it). Hidden at first.
 */
class DialogSelectionViewModel : ViewModel() {
    val isShown: MutableStateFlow<Boolean> = MutableStateFlow(false)
}

/** Sets the flag to [value] (the call ActionDispatcher makes on isShown). */
fun <T> MutableStateFlow<T>.update(value: T) {
    this.value = value
}
