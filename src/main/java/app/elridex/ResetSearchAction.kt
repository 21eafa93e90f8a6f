package app.elridex

import A0.e0_2

/**
 * The variant field is not read in invoke.
 */
class ResetSearchAction(
    val dialogVisible: e0_2,
    val selectedBook: e0_2,
    val searchText: e0_2,
    val expandedState: e0_2,
    val variant: Int,
) : Function0<Unit> {

    /**
     * Opens the dialog and clears the selected book, the search text and the expanded flag in one
     * step.
     */
    override fun invoke() {
        this.dialogVisible.value = true
        this.selectedBook.value = null
        this.searchText.value = ""
        this.expandedState.value = false
    }
}
