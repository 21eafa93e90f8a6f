/*
 * Declares the suspending account operations the profile screens call; every method except
 * setSelectedOrganization returns a Boolean result.
 */
package app.profiles

import com.dorbelia.core.models.AppSettings
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.SetSelectedOrganizationResponse

/**
 * The signed-in user's profile and account as the screens change them (UserRepository).
 */
interface ProfileRepository {
    suspend fun reauthenticate(authEmail: String, password: String): Boolean

    suspend fun deleteUser(): Boolean

    suspend fun setSelectedOrganization(organizationId: String, dryRun: Boolean): SetSelectedOrganizationResponse

    suspend fun saveAppSettings(settings: AppSettings): Boolean

    suspend fun updateGender(genderType: Gender, customName: String?): Boolean

    suspend fun updateEmail(email: String): Boolean

    /**
     * The shown callers pass a single-entry map, with "display_name" or "name" as the key and the
     * new text as the value.
     */
    suspend fun updateUserProfile(resultData: Map<String, Any>): Boolean
}
