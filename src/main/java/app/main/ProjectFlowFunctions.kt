/*
 * Acts as one reusable Rx callback object whose behaviour depends on kind. The companion holds one
 * named instance for each kind from 0 to 23. Each interface method switches on kind and casts its
 * untyped input, and a kind with no branch in a method falls into that method's else branch. The
 * two-argument apply pairs a project with a profile or concatenates lists. The one-argument apply
 * maps results, profiles, checkouts and settings. The three-argument apply combines three flags
 * for every kind, and test filters streams.
 */
package app.main

import app.downloads.Result
import app.downloads.toInt
import projects.Project
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.ThirdPartyAuthProvider
import com.dorbelia.core.models.User
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import org.joda.time.Days
import org.joda.time.Instant

/** Rx predicates and mappers for the project, profile and settings streams, selected by [kind]. */
class ProjectFlowFunctions(
    val kind: Int,
) : Predicate<Any>,
    BiFunction<Any, Any, Any>,
    Function<Any, Any>,
    Function3<Any, Any, Any, Any> {
    companion object {
        /**
         * An instance holds nothing but kind, so these shared objects can be used by any number of
         * streams.
         */
        val notDefaultProject = ProjectFlowFunctions(0)
        val projectProfilePair = ProjectFlowFunctions(1)
        val alwaysFalse = ProjectFlowFunctions(2)
        val notAnonymous = ProjectFlowFunctions(3)
        val wrapInHolder = ProjectFlowFunctions(4)
        val hasSelectedOrg = ProjectFlowFunctions(5)
        val appThemeName = ProjectFlowFunctions(6)
        val hasValue = ProjectFlowFunctions(7)
        val themeDataOf = ProjectFlowFunctions(8)
        val combineFlags = ProjectFlowFunctions(9)
        val feideLoginRecent = ProjectFlowFunctions(10)
        val hasProfileId = ProjectFlowFunctions(11)
        val audioProgressOf = ProjectFlowFunctions(12)
        val paperReadingProgress = ProjectFlowFunctions(13)
        val isAnonymousUser = ProjectFlowFunctions(14)
        val notAnonymousProfile = ProjectFlowFunctions(15)
        val orphanProfile = ProjectFlowFunctions(16)
        val countryOfProject = ProjectFlowFunctions(17)
        val maxDevicesAllowed = ProjectFlowFunctions(18)
        val pairSecondValue = ProjectFlowFunctions(19)
        val pairSecondFlag = ProjectFlowFunctions(20)
        val devicesLimitOrDefault = ProjectFlowFunctions(21)
        // Any kind but 1 merges two lists (BiFunction); every kind combines three flags (Function3).
        val combineEntries = ProjectFlowFunctions(22)
        val promptCombiner = ProjectFlowFunctions(23)
    }

    override fun apply(
        value1: Any,
        value2: Any,
    ): Any =
        when (kind) {
            1 ->
                Pair(
                    value1 as Project,
                    value2 as BaseProfile,
                )
            else -> {
                val loans = value1 as List<*>
                val paperCheckouts = value2 as List<*>
                // Paper checkouts come first, so loans [a] and paper checkouts [b] give [b, a].
                // The appended empty list adds nothing.
                paperCheckouts + (loans + emptyList<Any?>())
            }
        }

    override fun apply(value1: Any): Any =
        when (kind) {
            4 -> Result(value1)
            6 -> {
                val org = (value1 as Result<*>).value as Organization
                // A null app theme falls back to the Biblio theme name.
                org.appTheme ?: AppTheme.Biblio.themeName
            }
            8 -> (value1 as Result<*>).value as AppThemeData
            9 -> {
                val pair = value1 as Pair<*, *>
                val outer = pair.first as Pair<*, *>
                // When recent is true, both flags must be non-null and are ANDed, so ((true,
                // false), true) gives (false, true). When recent is false, the first flag passes
                // through unchanged, even if it is null.
                val recent = pair.second as Boolean
                val first = outer.first as Boolean?
                val second = outer.second as Boolean?
                if (recent) (first!! && second!!) to recent else first to recent
            }
            10 -> {
                val profile = value1 as BaseProfile
                val lastFeide = profile.lastProviderLogin[ThirdPartyAuthProvider.Feide]
                if (lastFeide != null) {
                    // Counts whole days since the last Feide login: 45 days gives (true, profile)
                    // and 10 days gives (false, profile). With no recorded Feide login the result
                    // is false.
                    val days = Days.daysBetween(lastFeide, Instant()).days
                    (days >= 30) to profile
                } else {
                    false to profile
                }
            }
            // A missing progress record maps to 0.0.
            12 -> ((value1 as Result<*>).value as AudioBookProgress?)?.progress ?: 0.0
            13 -> {
                val checkout = value1 as EvmeRiaCheckout
                val totalPages = checkout.totalPageCount?.toInt()
                val readPages = checkout.endPage?.toInt()
                // Gives the fraction of pages read: endPage 50 of 200 pages gives 0.25, and either
                // count missing gives 0.0.
                if (totalPages != null && readPages != null) readPages.toDouble() / totalPages.toDouble() else 0.0
            }
            // A null user counts as not anonymous.
            14 -> ((value1 as Result<*>).value as User?)?.isAnonymous == true
            16 -> {
                val profile = value1 as BaseProfile
                // True for a profile that has an id but no organizations.
                profile.id.isNotEmpty() && profile.organizations.isEmpty()
            }
            17 -> (value1 as projects.Project).country
            else -> {
                // Each kind without its own branch reads the device limit from a settings map held
                // in the pair's first slot. A null result falls back to 6.
                val settings = (value1 as Pair<*, *>).first as Map<*, *>
                (settings["user_devices_max_amount"] as FirebaseRemoteConfigValue?)?.asLong().toInt() ?: 6
            }
        }

    override fun apply(
        value1: Any,
        value2: Any,
        value3: Any,
    ): Any {
        // kind is ignored here. The result is true only for (true, false, false); for example,
        // (true, true, false) gives false.
        val lessThanLastSync = value1 as Boolean
        val probableTimeout = value2 as Boolean
        val otherDeviceId = value3 as Boolean
        return lessThanLastSync && !probableTimeout && !otherDeviceId
    }

    override fun test(value: Any): Boolean =
        when (kind) {
            // Uses equals against Project.Default, so any project equal to the default is dropped.
            0 -> value != Project.Default
            2 -> {
                // The cast still throws for a non-Boolean value before the constant false is
                // returned.
                value as Boolean
                false
            }
            3 -> !(value as BaseProfile).isAnonymous
            // A null or empty selectedOrg fails the test.
            5 -> (value as BaseProfile).selectedOrg?.isNotEmpty() == true
            7 -> (value as Result<*>).value != null
            11 -> (value as BaseProfile).id.isNotEmpty()
            15 -> !(value as BaseProfile).isAnonymous
            else -> (value as Pair<*, *>).second as Boolean
        }
}
