/*
 * Reports an edit as a copy of the captured inputs, putting the trimmed text in cardNumber for
 * kind 0 and in cardPin otherwise.
 */
package app.librarycard

import com.dorbelia.core.models.LibraryCardInputs

class LibraryCardFieldUpdater(
    private val onChange: (LibraryCardInputs) -> Unit,
    private val inputs: LibraryCardInputs,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        when(kind) {
            0 -> onChange(inputs.copy(cardNumber = text.trim()))
            else ->onChange(inputs.copy(cardPin = text.trim()))
        }
    }
}
