/*
 * Provides a no-argument callback that either saves one profile field or starts a form submission,
 * chosen by id. For ids 0 and 1 it clears editingField and hands the scope, states, save action,
 * change callback, profile and ProfileAction to saveProfileField. For any other id it builds a
 * FormSubmitCoroutine from the same fields and launches it in the stored scope. The two
 * constructors fill shared fields with values of different types, and invoke casts them back
 * according to id.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import app.common.ProfileAction
import app.profile.edit.saveProfileField
import app.screens.ScreenViewModel
import app.state.ProfileChangeCallback
import com.dorbelia.core.models.BaseProfile
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Ids 0 and 1 save the e-mail or name of a profile, any other id launches the form submission.
 */
class ProfileSaveLambda : Lambda<Unit>, () -> Unit {
    /**
     * The first constructor takes the id from the caller and expects 0 or 1. The second
     * constructor always sets 2. Any other value takes the submit branch.
     */
    val id: Int
    val editingField: MutableState<Any?>
    val coroutineScope: CoroutineScope
    val fieldState: MutableState<Any?>
    val inputState: MutableState<Any?>
    /**
     * Holds the suspend save action for ids 0 and 1 and the done callback for submission.
     */
    val action: Function<*>
    /**
     * Holds either a ProfileChangeCallback or a String code; both fit the field's Serializable
     * type.
     */
    val callbackOrCode: Serializable
    /**
     * Holds the BaseProfile for saves and the ScreenViewModel for submission. profileActionOrState
     * likewise holds either the ProfileAction or the result state.
     */
    val profileOrViewModel: Any?
    val profileActionOrState: Any?
    val statusState: MutableState<Any?>

    constructor(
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
    ) : super(0) {
        this.id = id
        this.editingField = editingField
        this.coroutineScope = coroutineScope
        this.fieldState = fieldState
        this.inputState = inputState
        action = saveAction
        callbackOrCode = onSaved
        profileOrViewModel = profile
        profileActionOrState = profileAction
        this.statusState = statusState
    }

    /**
     * Submission constructor. id is fixed at 2, so invoke always launches the form coroutine.
     */
    constructor(
        coroutineScope: CoroutineScope,
        onDone: () -> Any?,
        code: String,
        editingField: MutableState<Any?>,
        fieldState: MutableState<Any?>,
        viewModel: ScreenViewModel,
        inputState: MutableState<Any?>,
        statusState: MutableState<Any?>,
        resultState: MutableState<Any?>,
    ) : super(0) {
        id = 2
        this.coroutineScope = coroutineScope
        action = onDone
        callbackOrCode = code
        this.editingField = editingField
        this.fieldState = fieldState
        profileOrViewModel = viewModel
        this.inputState = inputState
        this.statusState = statusState
        profileActionOrState = resultState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (id) {
            0 -> {
                // Closes the editor before saving. Here id 0 saves Email and id 1 saves Name, the
                // opposite of the mapping in ProfileSubmitLambda.
                editingField.value = null
                saveProfileField(
                    coroutineScope,
                    fieldState,
                    inputState,
                    action as suspend (Any?) -> Any?,
                    callbackOrCode as ProfileChangeCallback,
                    profileOrViewModel as BaseProfile?,
                    profileActionOrState as ProfileAction,
                    statusState,
                    ProfileField.Email,
                )
            }
            1 -> {
                editingField.value = null
                saveProfileField(
                    coroutineScope,
                    fieldState,
                    inputState,
                    action as suspend (Any?) -> Any?,
                    callbackOrCode as ProfileChangeCallback,
                    profileOrViewModel as BaseProfile?,
                    profileActionOrState as ProfileAction,
                    statusState,
                    ProfileField.Name,
                )
            }
            else -> {
                // This branch leaves editingField untouched and passes it to the coroutine
                // instead.
                val submit = FormSubmitCoroutine(
                    action as () -> Any?,
                    callbackOrCode as String,
                    editingField,
                    fieldState,
                    profileOrViewModel as ScreenViewModel,
                    inputState,
                    statusState,
                    profileActionOrState as MutableState<Any?>,
                )
                // launch returns at once; the submission runs later in the stored scope.
                coroutineScope.launch(block = submit)
            }
        }
    }
}
