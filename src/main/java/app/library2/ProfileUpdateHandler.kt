/*
 * Acts as both an RxJava Function and a Consumer over one repository: apply ignores its Boolean
 * argument and maps the repository context's profiles with ProfileMapper.INSTANCE, and accept
 * receives a profile.
 */
package app.library2

import com.dorbelia.core.models.BaseProfile
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

internal class ProfileUpdateHandler(val UserRepository: UserRepository) :
    Function<Boolean, Any>, Consumer<BaseProfile> {
    override fun apply(value: Boolean): Any {
        return UserRepository.context.profiles.map(ProfileMapper.INSTANCE)
    }

    override fun accept(profile: BaseProfile) {
        // The values are read but not used.
        UserRepository.logTag
        profile.displayName
        profile.name
    }
}
