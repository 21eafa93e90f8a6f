@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dorbelia.core.models.BaseProfile
import app.screens.NavUiHelper

/**
 * Variant 0 renders the profile settings content (NavUiHelper.ProfileSettingsSection installs it as its
 * restart), any other value renders an editable field (in ProfileActionLambdaUnbuiltKinds.kt). The
 * slots are untyped and each branch casts them.
 */
class ProfileActionLambda(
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
    override fun invoke(composer: Composer, changed: Int) {
        // The captured param9 is used and the incoming changed value is ignored. Or-ing 1 forces a
        // recompose.
        val changedFlags = updateChangedFlags(param9 or 1)
        when (variant) {
            0 -> NavUiHelper.ProfileSettingsSection(
                param0 as BaseProfile,
                param1,
                param2,
                param3,
                param4 as suspend (String) -> Unit,
                param5 as suspend (String, String) -> Unit,
                param6 as suspend (String) -> Unit,
                param7 as suspend (String) -> Unit,
                param8 as (String) -> Unit,
                composer,
                changedFlags,
            )
            // The editable field (InputFields stands nowhere) is in ProfileActionLambdaUnbuiltKinds.kt.
            else -> throw IllegalStateException("ProfileActionLambda variant $variant")
        }
    }
}
