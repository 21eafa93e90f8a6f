/*
 * Captures the full argument list of UiComposables.extendedFormField plus three change masks, so
 * the field can be composed again by calling invoke with a new Composer. Arguments are forwarded
 * in declaration order, and only the masks are adjusted.
 */
package app.library.ui

import androidx.compose.runtime.Composer
import app.ui.graphics.ThemeDimens
import app.ui.shared.UiComposables

class FormContentLambda(
    private val x: String,
    private val textWithSelect: String,
    private val y: Boolean,
    private val optionalField: String,
    private val enabled: Boolean,
    private val conditionInfoText: Boolean,
    private val errorState: Int?,
    private val onEyeToggle: ThemeDimens,
    private val shapes: Boolean,
    private val eyeIcon: (Boolean) -> Unit,
    private val resendCode: () -> Unit,
    private val isOtp: Boolean,
    private val infoClick: Boolean,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 is ignored. changed has bit 1 set before updateFlags, changed1 goes through
        // updateFlags as is, and changed2 is passed as stored. For example, a stored changed of 6
        // becomes updateFlags(7).
        UiComposables.extendedFormField(
            x,
            textWithSelect,
            y,
            optionalField,
            enabled,
            conditionInfoText,
            errorState,
            onEyeToggle,
            shapes,
            eyeIcon,
            resendCode,
            isOtp,
            infoClick,
            p1,
            app.ordering.ComposerUpdater.updateFlags(changed or 1),
            app.ordering.ComposerUpdater.updateFlags(changed1),
            changed2
        )
    }
}
