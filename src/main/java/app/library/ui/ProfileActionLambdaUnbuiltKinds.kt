/*
 * Holds ten arguments and a variant number as a composable function value; invoking it casts them
 * back and hands them, with the caller's composer, to InputFields.EditableField.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import inputs.InputFields

/**
 * The editable-field kind of ProfileActionLambda, which nothing constructs (inputs.InputFields stands
 * nowhere); split off from ProfileActionLambda.kt, which keeps kind 0. Stays out of the build.
 */
class ProfileActionLambdaUnbuiltKinds(
    val variant: Int,
    val param0: Any?,
    val param1: Boolean,
    val param2: Boolean,
    val param3: Boolean,
    val param4: Any?,
    val param5: Any?,
    val param6: Any?,
    val param7: Any?,
    val param8: Any?,
    val param9: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is ignored; the stored param9 flags are used instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Or-ing in 1 sets the lowest bit before updateChangedFlags runs.
        val changedFlags = updateChangedFlags(param9 or 1)
        // Only an else branch exists, so every variant value reaches EditableField, with param3
        // passed after the two callbacks.
        when (variant) {
            else -> InputFields.EditableField(
                param0 as Modifier,
                param1,
                param2,
                param4 as String,
                param5 as String,
                param6 as String,
                param7 as () -> Unit,
                param8 as (String) -> Unit,
                param3,
                composer,
                changedFlags,
            )
        }
    }
}
