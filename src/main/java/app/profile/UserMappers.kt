/*
 * Acts as a BiFunction, a Function and a Predicate, with the Function behaviour chosen by index.
 * The BiFunction builds a user's login providers from a User and its BaseProfile. The Function
 * kinds accumulate stats, read remote config values, merge maps, read the reading streak, check
 * for a User or unpack an array. The Predicate tests a Pair's second element. The companion holds
 * shared instances of each kind.
 */
package app.profile

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import app.login.LoginProvider
import app.downloads.Result
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import app.util.toIntOrNull
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.PublicUserInfo
import com.dorbelia.core.models.StatsDayBucket
import com.dorbelia.core.models.User
import com.dorbelia.core.models.accumulateStats
import com.google.gson.Gson

class UserMappers(val index: Int) : Function<Any, Any>, BiFunction<Any, Any, Any>, Predicate<Any> {

    override fun apply(t1: Any, t2: Any): Any {
        val user = t1 as User
        val baseProfile = t2 as BaseProfile

        // Provider values without a matching LoginProvider are dropped; Skolon is appended only
        // for a non-empty skolonId.
        val providers = user.providerData
            .mapNotNull {
                LoginProvider.findByValue(
                    it.provider.value
                )
            }
            .let { list ->
                baseProfile.skolonId?.takeIf { it.isNotEmpty() }?.let { list + LoginProvider.Skolon } ?: list
            }
            .toMutableList()
        // There is no duplicate check, so if providerData already yielded Microsoft or Google,
        // that provider appears twice.
        if (baseProfile.microsoftAuth != null) {
            providers.add(LoginProvider.Microsoft)
        }
        if (baseProfile.googleAuth != null) {
            providers.add(LoginProvider.Google)
        }
        val filteredUser = providers.toList()
        // Feide is recognised from the uid text alone and always ends the list.
        return if (user.uid.contains("feidelogin")) filteredUser + LoginProvider.Feide else filteredUser
    }

    override fun apply(from: Any): Any {
        when (index) {
            0 -> {
                return accumulateStats(from as Map<String, StatsDayBucket>)
            }

            2 -> {
                val map = from as Map<*, *>
                // A missing login_providers key falls back to the JSON "[]", giving an empty list;
                // names without a matching LoginProvider are dropped.
                val value = map["login_providers"] as FirebaseRemoteConfigValue?
                val json = if (value != null) value.asString() else "[]"
                val names = Gson().fromJson<List<String>>(json, LoginProvidersTypeToken().type)
                return names.mapNotNull { LoginProvider.findByValue(it) }
            }

            4 -> {
                // Only the Pair's first element, the remote config map, is read.
                val (config, _) = from as Pair<*, *>
                val value = (config as Map<*, *>)["user_devices_max_amount"] as FirebaseRemoteConfigValue?
                val maxDevices = toIntOrNull(if (value != null) value.asLong() else null)
                return maxDevices ?: 6
            }

            5 -> {
                // Example: [{a=1}, {b=2, a=3}] gives {a=3, b=2}; on a duplicate key the later
                // map's value wins.
                val arg = from as List<Map<*, *>>
                val entries = arg.flatMap { it.entries }
                return entries.associateBy({ it.key }, { it.value })
            }

            6 -> {
                // A Result with no PublicUserInfo, or with no readingStreak, gives 0.
                val info = (from as Result<*>).value as PublicUserInfo?
                return info?.readingStreak ?: 0
            }

            7 -> {
                // Only the cast is checked: a non-User throws ClassCastException, and every User
                // gives true.
                from as User
                return true
            }

            // Kind 8 (RECORD_MAPPER, which nothing uses) is in UserMappersUnbuiltKinds.
            else -> {
                // Reached by index 9 from combineLatest's latest-values array; a null element
                // throws.
                return (from as Array<*>).asList()
                    .map {
                        it ?: throw NullPointerException("null cannot be cast to non-null type T")
                    }
            }
        }
    }

    /**
     * The Pair's second element must be a Boolean and is returned as is, so Pair(x, true) passes.
     */
    override fun test(t: Any): Boolean {
        val pair = t as Pair<*, *>
        return pair.second as Boolean
    }

    // shared instances, each one used through a single one of the interfaces above
    companion object {
        @JvmField
        val ACCUMULATE_STATS = UserMappers(0)

        @JvmField
        val LOGIN_PROVIDERS = UserMappers(1)

        @JvmField
        val REMOTE_LOGIN_PROVIDERS = UserMappers(2)

        @JvmField
        val SECOND_IS_TRUE = UserMappers(3)

        @JvmField
        val MAX_DEVICES = UserMappers(4)

        @JvmField
        val MERGE_MAPS = UserMappers(5)

        @JvmField
        val READING_STREAK = UserMappers(6)

        @JvmField
        val ALWAYS_TRUE = UserMappers(7)

        @JvmField
        val RECORD_MAPPER = UserMappers(8)
    }
}
