/*
 * Turns reactive-stream values into membership, context and statistics models, with the integer
 * kind choosing what each call does. The one-argument apply builds anonymous memberships from a
 * remote-config map, maps a flag to an organization context, and aggregates per-user statistics
 * and opened books into GroupStats. It also swallows an error into an empty map and collects
 * arrays of values into lists or maps, unwrapping Result values. The two-argument apply picks a
 * name for anonymous profiles or merges a profile's memberships with those of a list of profiles.
 * accept takes an error and discards it.
 */
package app.library2

import app.downloads.Result
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.GroupStatsTotals
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.OpenedBook
import com.dorbelia.core.models.OpenedBookData
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.OrganizationContext
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.PublicUserInfo
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.getGroupStatsTotals

// The behaviour of each function is selected by kind.
class ProfileMembershipFunctions(@JvmField val kind: Int) : io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any>, io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {
    /**
     * Shared instances for the kinds used by name. ANONYMOUS_NAME_PICKER (0) is meant for the
     * two-argument apply. TO_MAP (2) has no branch of its own and falls to the else branch of the
     * one-argument apply.
     */
    companion object {
        @JvmField
        val ANONYMOUS_NAME_PICKER: ProfileMembershipFunctions = ProfileMembershipFunctions(0)
        @JvmField
        val ANONYMOUS_MEMBERSHIPS: ProfileMembershipFunctions = ProfileMembershipFunctions(1)
        @JvmField
        val TO_MAP: ProfileMembershipFunctions = ProfileMembershipFunctions(2)
        @JvmField
        val BOOLEAN_TO_CONTEXT: ProfileMembershipFunctions = ProfileMembershipFunctions(3)
        @JvmField
        val GROUP_STATS_BUILDER: ProfileMembershipFunctions = ProfileMembershipFunctions(4)
        @JvmField
        val IGNORE_ERROR: ProfileMembershipFunctions = ProfileMembershipFunctions(5)
        /** The flag as the organization context, as a one-value stream (for switchMap). */
        @JvmField
        val ORGANIZATION_CONTEXT_PICKER = io.reactivex.rxjava3.functions.Function<Boolean, io.reactivex.rxjava3.core.Observable<OrganizationContext>> {
            // Reuses the kind-3 branch, so true emits Education and false emits Library as a
            // single-item Observable.
            io.reactivex.rxjava3.core.Observable.just(BOOLEAN_TO_CONTEXT.apply(it) as OrganizationContext)
        }
    }

    /**
     * Each branch casts its input unchecked, so an input of the wrong shape throws
     * ClassCastException rather than returning a default.
     */
    override fun apply(it: Any): Any = when (kind) {
        1 -> {
            val map = it as Map<*, *>
            // A missing key leaves id null, and orEmpty then keeps the membership pair non-null
            // instead of failing.
            val id = (map["anonymous_users_org_id"] as com.google.firebase.remoteconfig.FirebaseRemoteConfigValue?)?.let { it.asString() }

            // Yields exactly one organization membership with Dorbelia origin, and every other
            // part empty.
            MergedMemberships(
                    listOf(id.orEmpty() to ProviderOrigin.Dorbelia),
                    emptyMap(),
                    emptyMap(),
                    emptyList(),
                    emptyMap()
            )
        }
        3 -> {
            val value = it as Boolean
            if (value) OrganizationContext.Education else OrganizationContext.Library
        }
        4 -> {
            // Expects a pair of per-user public info with day buckets, and opened-book lists keyed
            // by user id.
            val (publicUserData, openedBooksData) = it as Pair<List<Pair<PublicUserInfo, Map<String, com.dorbelia.core.models.StatsDayBucket>>>, Map<String, List<OpenedBook>>>

            var totals = GroupStatsTotals()
            val people = mutableListOf<RtdbGroupStatsPerson>()
            var books = emptyMap<String, OpenedBookData>()
            for ((userData, userTotals) in publicUserData) {
                // Each person's time is stored in whole seconds, truncated: for example, 90,500 ms
                // becomes 90.
                val personalTotals = getGroupStatsTotals(userTotals)
                people += RtdbGroupStatsPerson(
                        userData.id, personalTotals.time.millis / 1000,
                        personalTotals.stars, userData.name, userData.displayName,
                        userData.readingStreak
                )
                totals += personalTotals
            }

            for ((userId, openedBooks) in openedBooksData) {
                for (openedBook in openedBooks) {
                    // Books are keyed by ISBN. Each opening appends its (userId, instant) pair and
                    // adds one to the count, while the id, title and other fields come from the
                    // latest opening processed. Two users opening one ISBN, or one user listing it
                    // twice, gives openedCount 2.
                    val currentData = books[openedBook.isbn]
                    val recordedOpenTime = openedBook.lastOpenedAt.toInstant()
                    val newData = OpenedBookData(
                            (currentData?.openedBy ?: listOf()) + (userId to recordedOpenTime),
                            (currentData?.openedCount ?: 0) + 1,
                            openedBook.id,
                            openedBook.title, openedBook.isbn, openedBook.type, openedBook.lix
                    )
                    books += openedBook.isbn to newData
                }
            }
            GroupStats(
                    totals,
                    people,
                    books.values.toList()
            )
        }
        5 -> {
            it as Throwable
            // The throwable is only type-checked. The result is always an empty map.
            emptyMap<Any, Any>()
        }
        6 -> {
            it as Array<*>
            // A null element throws NullPointerException through !!, and the array order is kept.
            it.asSequence().map { it!! }.toList()
        }
        7 -> {
            it as Array<*>
            it.asSequence().map { it!! }.toList()
        }
        8 -> {
            it as Array<*>
            it.asSequence().map { it!! }.toList()
        }
        9 -> {
            it as Array<*>
            // Results whose value is null are dropped. Every remaining value must be a Group, or
            // the cast throws.
            it.asSequence().map { it!! }
                    .map { it as Result<*> }.filterNot { it.value == null }
                    .map { it.value!! as Group }.toList()
        }
        10 -> {
            @Suppress("UNCHECKED_CAST")
            val list = (it as Array<Any>)
            // Every element must be Iterable, and flatten concatenates them in array order.
            list.asSequence().map { it!! as Iterable<*> }.toList().flatten()
        }
        11 -> {
            @Suppress("UNCHECKED_CAST")
            val list = (it as Array<Any>)
            list.asSequence().map { it!! }.toList()
        }
        12 -> {
            @Suppress("UNCHECKED_CAST")
            val list = (it as Array<Any>)
            list.asSequence().map { it!! }
                    .map { it as Result<*> }.filterNot { it.value == null }
                    .map { it.value!! as Organization }.toList()
        }
        13 -> {
            @Suppress("UNCHECKED_CAST")
            val list = (it as Array<Any>)
            list.asSequence().map { it!! as Iterable<*> }.toList().flatten()
        }
        14 -> {
            // Ignores its input and always returns a one-item Observable of false.
            io.reactivex.rxjava3.core.Observable.just(false)
        }
        15 -> {
            @Suppress("UNCHECKED_CAST")
            val list = (it as Array<Any>)
            list.asSequence().map { it!! }
                    .map { it as Result<*> }.map { it.value as BaseProfile? }.filterNotNull()
                    .toList()
        }
        16 -> {
            @Suppress("UNCHECKED_CAST")
            val list = (it as Array<Any>)
            list.asSequence().map { it!! }.toList()
        }
        17 -> {
            @Suppress("UNCHECKED_CAST")
            val list = (it as Array<Any>)
            @Suppress("UNCHECKED_CAST")
            list.asSequence().map { it!! as Map<Any?, Any?> }
                    .toList()
                    .reduceOrNull { combined, item ->
                        combined + item
                    }
                    .orEmpty()
        }
        else -> {
            val list = (it as Array<*>)
            @Suppress("UNCHECKED_CAST")
            list.asSequence().map { it!! as Pair<Any?, Any?> }.toMap()
        }
    }

    override fun apply(first: Any, second: Any): Any = when (kind) {
        0 -> {
            val name = first as String; val profile = second as BaseProfile
            // Anonymous profiles keep the supplied name, and all other profiles get an empty
            // string.
            if (profile.isAnonymous) name else ""
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val merged = first as BaseProfile; val list = second as List<BaseProfile>
            // The first profile's own organizations and groups start with Dorbelia origin. Each
            // profile in the list then prepends its entries tagged with its own origin, so the
            // last profile's entries come first and duplicates are kept.
            var allMemberships = merged.organizations.map {
                it to ProviderOrigin.Dorbelia
            }
            var allGroupMemberships = merged.groups.map {
                it to ProviderOrigin.Dorbelia
            }
            var allRoles = merged.organizationRoles
            var allOrgs = merged.groupOrganizations
            var originsByOrgId = merged.organizationOrigins
            for (m in list) {
                allMemberships = m.organizations.map {
                    it to m.origin
                } + allMemberships
                allGroupMemberships = m.groups.map {
                    it to m.origin
                } + allGroupMemberships
                // Per organization, the higher role wins. For example, existing 1 and incoming 2
                // give 2. A null role on either side throws through !!.
                allRoles = allRoles.mapValues { it.value }.toMutableMap().apply {
                    for (r in m.organizationRoles) {
                        if (!contains(r.key)) put(r.key, r.value)
                        else {
                            if (r.value!! > getValue(r.key)!!) {
                                put(r.key, r.value)
                            }
                        }
                    }
                }
                // For group organizations, later profiles overwrite earlier entries with the same
                // key.
                allOrgs = allOrgs.toMutableMap().apply {
                    putAll(m.groupOrganizations)
                }
                originsByOrgId = originsByOrgId.mapValues { it.value }.toMutableMap().apply {
                    for (origin in m.organizationOrigins) {
                        if (!originsByOrgId.contains(origin.key)) {
                            put(origin.key, origin.value)
                        } else {
                            // New origins are placed ahead of those already collected for the same
                            // organization id.
                            val updatedOrigins = origin.value + originsByOrgId[origin.key].orEmpty()
                            put(origin.key, updatedOrigins)
                        }
                    }
                }
            }
            // allRoles is cast unchecked to a map of UserRole before building the result.
            MergedMemberships(allMemberships, allRoles as Map<String, com.dorbelia.core.models.UserRole>, originsByOrgId, allGroupMemberships, allOrgs)
        }
    }

    // Errors are read and otherwise ignored.
    override fun accept(it: Any) {
        // Input that is not a Throwable throws ClassCastException. The message is read but never
        // logged or rethrown.
        it as Throwable
        it.message
    }

}
