/*
 * Runs the step update with one organization's id and, if it throws any Exception, records it with
 * Crashlytics and passes errorMessage to onFailure.
 */
package app.signup

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.dorbelia.core.models.Organization

class OrganizationLoadJob(
    val letterCode: StepUpdateCoroutine,
    val organization: Organization,
    val onFailure: ShowSnackBarReference,
    val errorMessage: String,
) {
    suspend operator fun invoke() {
        try {
            letterCode(organization.id)
        } catch (e: Exception) {
            e.message
            FirebaseCrashlytics.getInstance().recordException(e)
            onFailure(errorMessage)
        }
    }
}
