/*
 * Re-authenticates with the values last held in the manager's keySubject and valueSubject, then
 * publishes the outcome on the library view model's resultSubject. A failure other than
 * cancellation ends the call without any result being published.
 */
package app.profile

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

class HistoryConsentSyncCoroutine(
    private val container: ProfileViewModel,
    private val builderHandler: HistoryConsentManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val subject = container.libraryViewModel.resultSubject
            val logger = container.profileRepository
            logger
            // Both subjects are created with a default value, so `value` is set and typed String,
            // and the casts hold.
            val initialValue = builderHandler.keySubject.value!! as String
            val provider = builderHandler.valueSubject.value!! as String
            val value = logger.reauthenticate(initialValue, provider)
            subject.onNext(value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // the failure is only read here, it is not reported to the user
            val tag = container.tag
            e.message
        }
    }
}
