/*
 * Copies the profile's current display name or e-mail into valueState, then records in fieldState
 * which ProfileField is being edited; id 0 selects the name and any other id selects the e-mail.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.BaseProfile
import kotlin.jvm.internal.Lambda

/**
 * Starts editing the profile name (id 0) or e-mail (other ids) with the current value.
 */
class ProfileFieldSelectLambda(
    val profile: BaseProfile,
    val valueState: MutableState<Any?>,
    val fieldState: MutableState<Any?>,
    val id: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val displayName = profile.displayName
                valueState.value = displayName
                fieldState.value = ProfileField.Name
            }
            else -> {
                val email = profile.email
                valueState.value = email
                fieldState.value = ProfileField.Email
            }
        }
    }
}
