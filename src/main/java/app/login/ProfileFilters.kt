package app.login

import app.downloads.Result
import app.projects.GroupListState
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import com.google.gson.Gson

/**
 * Filters and callbacks for the profile list; [kind] selects the check done by [test].
 */
class ProfileFilters(
    private val kind: Int
) : Predicate<Any>, BiFunction<String, List<Country>, Result<Country>>, Function<Any, Any>, FacebookCallback<AccessToken> {

    companion object {
        /**
         * Filter that passes non-empty maps.
         */
        @JvmField
        val NON_EMPTY = ProfileFilters(0)

        /**
         * Filter that passes values other than [GroupListState.Default].
         */
        @JvmField
        val UNSET = ProfileFilters(1)

        /**
         * Filter that returns a Boolean indicating whether the profile has an id.
         */
        @JvmField
        val HAS_ID = ProfileFilters(2)

        /**
         * Filter that passes values other than [GroupListState.Default].
         */
        @JvmField
        val SECONDARY = ProfileFilters(3)

        /**
         * Filter that returns a Boolean indicating whether the profile has an id and a list of
         * organizations.
         */
        @JvmField
        val HAS_ID_AND_ORGANIZATIONS = ProfileFilters(4)

        /**
         * Filter that returns a Boolean indicating whether the value is a group list state other
         * than [GroupListState.Default].
         */
        @JvmField
        val NOT_DEFAULT = ProfileFilters(5)

        /**
         * Returns the login provider whose value equals [value], or null.
         */
        @JvmStatic
        fun getValue(value: String): LoginProvider? = LoginProvider.entries.firstOrNull {
            it.value == value
        }
    }

    /**
     * Returns a Result wrapping null when no country code equals geoLocation exactly.
     */
    override fun apply(geoLocation: String, supportedCountries: List<Country>): Result<Country> {
        // Find the country matching location
        val selectedCountry = supportedCountries.firstOrNull {
            geoLocation == it.code
        }

        // Wrap the match, which may be null
        return Result(selectedCountry)
    }

    /**
     * A missing key falls back to "[]", which yields an empty list rather than null.
     */
    override fun apply(t: Any): Any {
        // Read the login_providers json
        val payload = (t as Map<*, *>)["login_providers"] as FirebaseRemoteConfigValue?

        // Deserialize
        return Gson().fromJson<List<String>>(
            if (payload != null) payload.asString() else "[]",
            StringListTypeToken().type
        )
    }

    override fun onSuccess(loginResult: AccessToken) {
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
    }

    /**
     * Kinds 1, 3 and 5 all fall through to the GroupListState check, so UNSET, SECONDARY and
     * NOT_DEFAULT behave the same.
     */
    override fun test(t: Any): Boolean = when (kind) {
        // The cast throws ClassCastException if the value is not a Map.
        0 -> (t as Map<*, *>).isNotEmpty()
        2 -> (t as BaseProfile).id.isNotEmpty()
        4 -> {
            val it = t as BaseProfile
            // Both the id and the organizations must be non-empty; a profile with either empty is
            // rejected.
            it.id.isNotEmpty() && it.organizations.isNotEmpty()
        }
        else -> t as GroupListState != GroupListState.Default
    }
}
