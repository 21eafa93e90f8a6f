/*
 * Composes a two-field library card form, card number then PIN, where each edit reaches
 * onInputsChanged as a LibraryCardFieldUpdater copy of inputs. Both fields get a width of 328,
 * share the enabled flag and use the same call shape to InputField. The PIN field keeps two
 * remembered callbacks in composer slots. One is a keyboard handler rebuilt whenever focusHandler
 * changes. The other is a StateToggle over pinVisible, whose value also chooses the eye icon and
 * is passed to the field.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.librarycard

import androidx.compose.material.Colors
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.actions.StateToggle
import app.fields.TextFields.InputField
import app.theme.Dimens
import com.dorbelia.core.models.LibraryCardInputs
import y0.g0_2
import v0.M_2
import v0.N_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import y0.f
import com.dorbelia.library.R

class LibraryCardFormContent(
    private val inputs: LibraryCardInputs,
    private val showLeadingIcon: Boolean,
    private val enabled: Boolean,
    private val onDone: () -> Unit,
    private val focusHandler: SoftwareKeyboardController?,
    private val keyboardActions: FocusManager,
    private val onInputsChanged: (LibraryCardInputs) -> Unit,
    private val pinVisible: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val cardNumber = inputs.cardNumber
            val numberLabel = X8.r_2.I(R.string.library_card_number, composer)
            val accent = Color(composer.consume(g0_2.a).f().toULong())
            val numberKeyboard = N_2(2, 6, 19)
            val numberActions = M_2(null, null, FocusManagerAction(keyboardActions, 0), null, null, 59)
            // No leading icon is passed when showLeadingIcon is false.
            val leadingIcon = if (showLeadingIcon) R.drawable.ic_card_leading else null
            // The number field adds top padding of Dimens.standard.spacing and receives onDone
            // directly.
            InputField(
                androidx.compose.foundation.layout.c.w(Modifier, 328f, 0f, 2)
                    .let { androidx.compose.foundation.layout.a_2.p(it, 0f, Dimens.standard.spacing, 0f, 0f, 13) },
                cardNumber,
                LibraryCardFieldUpdater(onInputsChanged, inputs, 0),
                numberLabel,
                enabled,
                0,
                accent,
                false,
                false,
                numberKeyboard,
                numberActions,
                null,
                leadingIcon,
                null,
                onDone,
                false,
                composer,
                805306374,
                0,
                43424,
            )
            val cardPin = inputs.cardPin
            val pinLabel = X8.r_2.I(R.string.pin_code, composer)
            val pinAccent = Color(composer.consume(g0_2.a).f().toULong())
            val pinKeyboard = h0.c.s(2, 6, 19, composer, 1509608576)
            // The handler is rebuilt when the keyboard controller differs from the last
            // composition or when nothing is stored yet, so it never keeps an old controller. Its
            // kind 0 only hides the keyboard.
            val focused = composer.changed(focusHandler)
            var handler = composer.rememberedValue()
            if (focused || handler == Composer.Empty) {
                handler = OptionalCallbackInvoker(focusHandler, 0)
                composer.updateRememberedValue(handler)
            }
            composer.endReplaceableGroup()
            val focusActions = M_2(null, null, handler as (Any?) -> Unit, null, null, 59)
            val pinVisibleValue = pinVisible.value
            // Shows an open eye while the PIN is visible and a closed eye otherwise.
            val icon = if (pinVisible.value) R.drawable.ic_eye_open else R.drawable.ic_eye_closed
            val pinModifier = androidx.compose.foundation.layout.c.w(Modifier, 328f, 0f, 2)
            // Kind 1 makes the updater write cardPin.
            val pinChanged = LibraryCardFieldUpdater(onInputsChanged, inputs, 1)
            composer.startReplaceableGroup(1509616010)
            // The toggle is created only on first composition and reused afterwards, so one
            // instance serves every recomposition.
            var toggle = composer.rememberedValue()
            if (toggle == Composer.Empty) {
                toggle = StateToggle(0, pinVisible)
                composer.updateRememberedValue(toggle)
            }
            composer.endReplaceableGroup()
            // Unlike the number field, this call passes pinVisibleValue where that one passes
            // false, and the toggle where that one passes onDone.
            InputField(
                pinModifier,
                cardPin,
                pinChanged,
                pinLabel,
                enabled,
                0,
                pinAccent,
                pinVisibleValue,
                false,
                pinKeyboard,
                focusActions,
                null,
                icon,
                null,
                toggle as () -> Unit,
                false,
                composer,
                805306374,
                24576,
                43296,
            )
        }
    }
}
