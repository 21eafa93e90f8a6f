/*
 * Chooses among three Function kinds by index. Kind 0 validates the password-change form and is
 * used by changePassword. Kind 1 maps a StatsPeriod to a stats stream that restarts whenever
 * statsPeriodFlow emits. Any other index maps a User to that user's reading streak from the public
 * user info.
 */
package app.profile

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import com.dorbelia.core.models.StatsPeriod
import com.dorbelia.core.models.User

class StatsPipelineMapper(
    val container: ProfileViewModel,
    val index: Int
) : Function<Any, Any> {

    override fun apply(from: Any): Any {
        when (index) {
            0 -> {
                // Input is an array of the current, new and repeated password; a null element
                // throws, so callers pass empty strings instead, as changePassword does.
                val listMapped = (from as Array<*>).asList()
                    .map {
                        it ?: throw NullPointerException("null cannot be cast to non-null type T")
                    }
                val current = listMapped[0] as String
                val newPassword = listMapped[1] as String
                val confirmation = listMapped[2] as String
                // Example: with passwordMinLength 6, ("secret1", "newpass1", "newpass1") gives
                // true, while a differing repeat or any field under 6 characters gives false.
                return current.length >= container.passwordMinLength &&
                    newPassword.length >= container.passwordMinLength &&
                    confirmation.length >= container.passwordMinLength &&
                    newPassword == confirmation
            }

            1 -> {
                val period = from as StatsPeriod
                val timeInterval = period.interval
                    ?: return Observable.just(emptyList<Any>())
                // switchMap drops the previous stats stream each time statsPeriodFlow emits.
                return container.statsPeriodFlow
                    .switchMap(
                        ScreenHelpers.statsFor(container, timeInterval, period)
                    )
            }

            // Kind 2 (which nothing constructs) is in StatsPipelineMapperUnbuiltKinds.
            else -> {
                val user = from as User
                // READING_STREAK (kind 6) reads readingStreak from the Result, giving 0 when
                // absent.
                return container.statsRepository.getPublicUserInfo(user.uid)
                    .map(UserMappers.READING_STREAK)
            }
        }
    }
}
