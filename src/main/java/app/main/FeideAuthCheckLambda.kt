/*
 * Checks whether any of the user's organizations matches a library whose card has type "feide",
 * and then either finishes through onComplete or suspends until a profile-repository task built
 * with the Feide provider id completes.
 */
package app.main

import app.dispatch.TaskDispatcher
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.ThirdPartyAuthProvider
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst

class FeideAuthCheckLambda(
    private val viewModel: LibraryViewModel,
    private val profile: BaseProfile,
    private val onComplete: () -> Unit
) : suspend (ThirdPartyAuthProvider) -> Unit {

    // The passed provider is ignored; the Feide provider is always used.
    override suspend operator fun invoke(provider: ThirdPartyAuthProvider) {
        val libraryCards: List<LibraryCard> = viewModel.libraryCards.awaitFirst()
        // Only library ids of cards typed "feide" count, so ids [A, B] against organizations [B,
        // C] intersect to {B} and the task runs.
        val feideLibraryIds = libraryCards.filter { it.type == "feide" }.map { it.libraryId }
        val userOrgs = profile.organizations

        val isFeideAvailable = feideLibraryIds.intersect(userOrgs).isNotEmpty()

        if (!isFeideAvailable) {
            onComplete()
        } else {
            val feideProvider = ThirdPartyAuthProvider.Feide
            val repository = viewModel.profileRepository
            val params = mapOf("provider" to feideProvider.id)
            Completable.create(TaskDispatcher(19, repository, params)).await()
        }
    }
}
