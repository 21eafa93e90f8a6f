package app.checkout.ui

import com.dorbelia.core.models.EvmeRiaCheckout

class PageSelectAction(
    val onSelected: (Boolean) -> Unit,
    val pageNumber: Int,
    val pageText: String,
    val lastPage: Int,
    val pageSelector: (EvmeRiaCheckout, Long, Int, Int) -> Any?,
    val checkout: EvmeRiaCheckout,
    val bookId: Long,
    val onDone: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        this.onSelected.invoke(true)

        // Empty or non-numeric text is treated as an invalid selection; onSelected(true)
        // has already run by then.
        val selectedRaw = this.pageText

        // Only pages after the current one and up to the last page are accepted
        val isValid = selectedRaw.toIntOrNull()?.let { parsed ->
            (pageNumber + 1) <= parsed && parsed <= lastPage
        } ?: false

        if (isValid) {
            val parsedPage = selectedRaw.toInt()
            // The new page and the current page are both passed, the new one first.
            this.pageSelector.invoke(this.checkout, this.bookId, parsedPage, this.pageNumber)
            // onDone runs only after a valid selection.
            this.onDone.invoke()
        }
    }
}
