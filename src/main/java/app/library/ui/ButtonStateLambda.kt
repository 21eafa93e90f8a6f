/*
 * Function object whose result depends on switchingField and the three shared states. Cases 0 and
 * 1 return a Boolean computed from the states. Any other value sets the first state to true,
 * passes the other two to ReaderScreens.completeOnboarding and returns Unit.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import app.reader.ui.ReaderScreens
import app.reader.ui.ReaderSelection
import com.dorbelia.core.models.User

class ButtonStateLambda(
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
    val tertiaryState: MutableState<Any?>,
    val switchingField: Int
) : () -> Any {

    override operator fun invoke(): Any {
        when (this.switchingField) {
            0 -> {
                val email = (this.primaryState.value as User?)?.email
                val length = (email ?: "").length
                // A null or empty email needs both the second and third flags to be true.
                // Otherwise the third flag alone decides.
                return if (length == 0) {
                    (this.secondaryState.value as Boolean) && (this.tertiaryState.value as Boolean)
                } else this.tertiaryState.value as Boolean
            }

            1 -> {
                return (this.primaryState.value as String).length > 2 &&
                    (this.secondaryState.value as String).length > 2 &&
                    (this.tertiaryState.value as Number).toInt() > 0
            }

            else -> {
                this.primaryState.value = true
                ReaderScreens.completeOnboarding(this.secondaryState, this.tertiaryState, ReaderSelection.ListenReadOnboarding)
                return Unit
            }
        }
    }
}
