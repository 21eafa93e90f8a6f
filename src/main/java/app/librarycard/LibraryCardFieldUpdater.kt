package app.librarycard

import com.dorbelia.core.models.LibraryCardInputs

class LibraryCardFieldUpdater(
    private val onChange: (LibraryCardInputs) -> Unit,
    private val inputs: LibraryCardInputs,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        when(kind) {
            0 -> onChange(inputs.copy(cardNumber = p1.trim()))
            else ->onChange(inputs.copy(cardPin = p1.trim()))
        }
    }
}
