/*
 * Maps a profile to a stream of profile lists built from its supported third-party identity
 * providers. Only UNILogin and Skolon logins recorded in lastProviderLogin are considered. Each
 * one reads an identity provider document, and all the results are combined into one list.
 */
package app.library2

import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.ThirdPartyAuthProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.ui.compose.filterFlow

class ProfileToIdentityLinks(private val profileRepository: UserRepository) :
    Function<BaseProfile, Observable<List<BaseProfile>>> {
    override fun apply(profile: BaseProfile): Observable<List<BaseProfile>> {
        // Anonymous profiles, and profiles with no recorded provider login, give an empty list at
        // once.
        return if (profile.isAnonymous) {
            Observable.just(emptyList())
        } else if (profile.lastProviderLogin.isEmpty()) {
            Observable.just(emptyList())
        } else {
            val origins = arrayOf(
                ProviderOrigin.UNILogin.id,
                ProviderOrigin.Skolon.id
            )
            // Keys must be ThirdPartyAuthProvider; any other key type throws ClassCastException.
            val allowedOrigins = profile.lastProviderLogin.keys.filter { provider: Any ->
                listOf(*origins).contains((provider as ThirdPartyAuthProvider).id)
            }
            if (allowedOrigins.isEmpty()) {
                Observable.just(emptyList())
            } else {
                allowedOrigins
                    .map { provider: Any ->
                        val origin = ProviderOrigin.from(
                            (provider as ThirdPartyAuthProvider).id
                        )
                        // The document id is the profile id, except for Skolon, which uses
                        // skolonId. Example: keys {UNILogin, Skolon} with skolonId null read one
                        // UNILogin document and give Skolon a placeholder.
                        var userId: String? = profile.id
                        if (origin == ProviderOrigin.Skolon) {
                            userId = profile.skolonId
                        }
                        if (origin != null && userId != null && userId.isNotEmpty()) {
                            val firestoreRefs = profileRepository.firestoreRefs
                            filterFlow(
                                firestoreRefs.sharedRoot
                                    .document("identity_providers")
                                    .collection(origin.id + "_users")
                                    .document(userId),
                                ProviderOriginCoroutine(2, profileRepository, origin)
                            )
                        } else {
                            // This is a placeholder value, not an empty stream, so combineLatest
                            // still gets one item from every source and can emit through
                            // ProfileMembershipFunctions.
                            Observable.just(app.downloads.Result<BaseProfile>(null))
                        }
                    }.let { observables ->
                        Observable.combineLatest(
                            observables,
                            ProfileMembershipFunctions(15)
                        ) as Observable<List<BaseProfile>>
                    }
            }
        }
    }
}
