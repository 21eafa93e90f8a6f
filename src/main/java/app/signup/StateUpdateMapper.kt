/*
 * Turns an incoming value into a copy of the LoginViewState captured at construction and passes
 * that copy to callback. Kinds 0 and 1 read the value as LibraryCardInputs and copy its card
 * number and pin. Any other kind reads it as an AutoCompleteOrganization and sets
 * selectedOrganization.
 */
package app.signup

import app.ui3.LoginViewState
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.LibraryCardInputs

class StateUpdateMapper(
    private val callback: (LoginViewState) -> Unit,
    private val currentState: LoginViewState,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (kind) {
            0, 1 -> {
                // A value of any other type throws ClassCastException here.
                val inputs = it as LibraryCardInputs
                val barcode = inputs.cardNumber
                val pin = inputs.cardPin
                callback(
                    currentState.copy(
                        cardNumber = barcode,
                        cardPin = pin,
                    ),
                )
            }
            else -> {
                val org = it as AutoCompleteOrganization
                callback(
                    currentState.copy(
                        selectedOrganization = org,
                    ),
                )
            }
        }
    }
}
