/*
 * Serves as a keyboard action. It receives a KeyboardActionScope it never uses and hides the soft
 * keyboard in every branch when a controller is present. Ids 0 and 1 clear editingField and pass
 * the scope, states, save action, change callback, profile and ProfileAction to saveProfileField
 * for Name or Email. Any other id passes the two form states, both callbacks and the keyboard
 * controller to submitProfileForm. The two constructors fill shared fields with values of
 * different types, and invoke casts them back according to id.
 */
package app.library.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.common.ProfileAction
import app.profile.edit.saveProfileField
import app.profile.form.submitProfileForm
import app.state.ProfileChangeCallback
import com.dorbelia.core.models.BaseProfile
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Keyboard action handler. Ids 0 and 1 save the name or e-mail of a profile,
 * any other id submits the profile form.
 */
class ProfileSubmitLambda : Lambda<Unit>, (KeyboardActionScope) -> Unit {
    /**
     * The form constructor fixes this at 2. The profile constructor takes it from the caller,
     * where 0 saves Name and 1 saves Email.
     */
    val id: Int
    /**
     * Nullable. Each branch hides the keyboard through a safe call, so a null controller only
     * skips the hiding.
     */
    val keyboardController: SoftwareKeyboardController?
    val coroutineScope: CoroutineScope
    /**
     * Cleared before either field save. In the form branch it is passed to submitProfileForm
     * instead of being cleared.
     */
    val editingField: MutableState<Any?>
    /**
     * Holds a suspend (Any?) -> Any? for ids 0 and 1 but the submit callback for any other id; invoke casts
     * by id, so a mismatched constructor and id fails with a ClassCastException.
     */
    val saveAction: Any?
    val fieldState: MutableState<Any?>
    /**
     * Typed as Lambda, so the form constructor's cast of onSubmitted fails at construction time if
     * the callback is not a Lambda.
     */
    val onSaved: Lambda<*>
    val inputState: MutableState<Any?>
    val statusState: MutableState<Any?>
    /**
     * Holds the BaseProfile for field saves and the first form state for submission. profileAction
     * likewise holds either the ProfileAction or the second form state.
     */
    val profileData: Any?
    val profileAction: Any?

    constructor(
        editingField: MutableState<Any?>,
        fieldState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        statusState: MutableState<Any?>,
        firstFormState: MutableState<Any?>,
        secondFormState: MutableState<Any?>,
        coroutineScope: CoroutineScope,
        keyboardController: SoftwareKeyboardController?,
        onSubmit: (Any?) -> Unit,
        onSubmitted: (Any?) -> Unit,
    ) : super(1) {
        // Form constructor. id is fixed at 2, so invoke always goes to submitProfileForm.
        id = 2
        this.keyboardController = keyboardController
        this.coroutineScope = coroutineScope
        this.editingField = editingField
        saveAction = onSubmit
        this.fieldState = fieldState
        onSaved = onSubmitted as Lambda<*>
        this.inputState = inputState
        this.statusState = statusState
        profileData = firstFormState
        profileAction = secondFormState
    }

    constructor(
        keyboardController: SoftwareKeyboardController?,
        editingField: MutableState<Any?>,
        coroutineScope: CoroutineScope,
        fieldState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        saveAction: suspend (Any?) -> Any?,
        onSaved: ProfileChangeCallback,
        profile: BaseProfile?,
        profileAction: ProfileAction,
        statusState: MutableState<Any?>,
        id: Int,
    ) : super(1) {
        this.id = id
        this.keyboardController = keyboardController
        this.editingField = editingField
        this.coroutineScope = coroutineScope
        this.fieldState = fieldState
        this.inputState = inputState
        this.saveAction = saveAction
        this.onSaved = onSaved
        profileData = profile
        this.profileAction = profileAction
        this.statusState = statusState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: KeyboardActionScope) {
        when (id) {
            0 -> {
                // The editor is closed and the keyboard hidden before the save starts.
                editingField.value = null
                keyboardController?.hide()
                saveProfileField(
                    coroutineScope,
                    fieldState,
                    inputState,
                    saveAction as suspend (Any?) -> Any?,
                    onSaved as ProfileChangeCallback,
                    profileData as BaseProfile?,
                    profileAction as ProfileAction,
                    statusState,
                    ProfileField.Name,
                )
            }
            1 -> {
                editingField.value = null
                keyboardController?.hide()
                saveProfileField(
                    coroutineScope,
                    fieldState,
                    inputState,
                    saveAction as suspend (Any?) -> Any?,
                    onSaved as ProfileChangeCallback,
                    profileData as BaseProfile?,
                    profileAction as ProfileAction,
                    statusState,
                    ProfileField.Email,
                )
            }
            else -> {
                // The keyboard is hidden here, and the controller is also passed on to
                // submitProfileForm.
                keyboardController?.hide()
                submitProfileForm(
                    editingField,
                    fieldState,
                    inputState,
                    statusState,
                    profileData as MutableState<Any?>,
                    profileAction as MutableState<Any?>,
                    coroutineScope,
                    keyboardController,
                    saveAction as (Any?) -> Unit,
                    onSaved as (Any?) -> Unit,
                )
            }
        }
    }
}
