/*
 * Maps a boxed, possibly null User to a profile stream, choosing by whether the user exists and
 * whether it is anonymous.
 */
package app.library2

import adapters.SourceAdapters
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.User
import conversions.RxConversions
import flows.ProfileStep
import com.dorbelia.core.models.Mapper
import state.NullableBox
import streams.Source
import app.login.ProfileRepository

class ProfileResolver(@JvmField val repository: ProfileRepository) : Mapper<Any?, Any?> {

    override fun apply(o: Any?): Any? {
        // Input that is not a NullableBox makes this cast throw.
        val user = (o as NullableBox<*>).value as User?
        val result: Any?
        if (user != null) {
            // Anonymous users get a ready-made profile with no store read.
            if (user.isAnonymous) {
                result = Source.just(Profile.anonymousProfile(user.uid))
            } else {
                val repository = this.repository
                // Other users get an Observable over their user document, handled by ProfileStep.
                result = RxConversions.toObservable(SourceAdapters.observe(repository.store.userDocument(user.uid), ProfileStep(repository, null, 2)))
            }
        } else {
            // With no user, a single profile parsed from an empty map is emitted.
            val profile = Profile.fromMap(emptyMap(), "") as BaseProfile
            result = Source.just(profile)
        }
        return result
    }
}
