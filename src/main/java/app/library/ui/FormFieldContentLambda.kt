/*
 * Captures ten field arguments and two masks for UiComposables.formField at construction and
 * replays them, in declaration order, each time invoke runs with a Composer.
 */
package app.library.ui

import androidx.compose.runtime.Composer
import app.ui.graphics.ThemeDimens
import app.ui.shared.UiComposables

class FormFieldContentLambda(
    private val x: String,
    private val textWithSelect: String,
    private val y: String,
    private val optionalField: Boolean,
    private val enabled: Boolean,
    private val conditionInfoText: Int?,
    private val errorState: ThemeDimens,
    private val onEyeToggle: () -> Unit,
    private val passwordVisible: Boolean,
    private val passwordMismatchError: Boolean,
    private val changed: Int,
    private val changed1: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Only the first mask is ORed with 1 and passed through updateFlags, while changed1 is
        // forwarded untouched. For example, stored 4 and 10 arrive as updateFlags(5) and 10; p2 is
        // not read.
        UiComposables.formField(
            x,
            textWithSelect,
            y,
            optionalField,
            enabled,
            conditionInfoText,
            errorState,
            onEyeToggle,
            passwordVisible,
            passwordMismatchError,
            p1,
            app.ordering.ComposerUpdater.updateFlags(changed or 1),
            changed1
        )
    }
}
