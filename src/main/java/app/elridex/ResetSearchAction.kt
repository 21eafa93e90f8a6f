/*
 * Resets the search UI in one call: the dialog is shown, the selected book is cleared, the search
 * text is emptied and expandedState becomes false.
 */
package app.elridex

import androidx.compose.runtime.MutableState

class ResetSearchAction(
    val dialogVisible: MutableState<Any?>,
    val selectedBook: MutableState<Any?>,
    val searchText: MutableState<Any?>,
    val expandedState: MutableState<Any?>,
    val variant: Int,
) : Function0<Unit> {

    override fun invoke() {
        this.dialogVisible.value = true
        this.selectedBook.value = null
        this.searchText.value = ""
        this.expandedState.value = false
    }
}
