/*
 * Gathers the plain value mappings of the group overview streams in one class, with kind choosing
 * the mapping and the companion instances naming the kinds in use. The two-argument apply serves
 * combineLatest pairs. The one-argument apply serves map calls and combineLatest over arrays, and
 * missing values fall back to defaults.
 */
package app.groups

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

import com.dorbelia.core.models.AppSettings
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.PublicUserInfo
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.StatsDayBucket
import com.dorbelia.core.models.UserRole
import com.dorbelia.core.models.accumulateStats
import com.dorbelia.core.models.stat
import app.downloads.Result

class ResultMappers(val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    companion object {
        @JvmField
        val disableCustomNames = ResultMappers(0)

        @JvmField
        val mergedLoans = ResultMappers(1)

        @JvmField
        val readingStreak = ResultMappers(2)

        @JvmField
        val accumulatedStats = ResultMappers(3)

        @JvmField
        val statList = ResultMappers(4)

        @JvmField
        val flattenList = ResultMappers(5)

        @JvmField
        val communitySettings = ResultMappers(6)
    }

    /**
     * Kind 1 puts evmeRia checkouts before loans and then sorts all of them by
     * LastOpenedComparator. Every other kind takes the role branch, including flattenList (5) in
     * groupLoans.
     */
    override fun apply(first: Any, second: Any): Any {
        return when (kind) {
            1 -> {
                val loans = first as List<ICheckoutBook>
                val evmeRiaCheckouts = second as List<ICheckoutBook>
                (evmeRiaCheckouts + loans).sortedWith(LastOpenedComparator())
            }
            else -> {
                val org = first as Result<*>
                val memberships = second as MergedMemberships
                // An organization with no entry in organizationRoles yields UserRole.None.
                val organization = org.value as Organization?
                memberships.organizationRoles[organization?.id] ?: UserRole.None
            }
        }
    }

    override fun apply(o: Any): Any {
        return when (kind) {
            // When the Result holds nothing, disableCustomNames gives false and readingStreak
            // gives 0, and missing community settings fall back to a Month interval.
            0 -> {
                val organization = (o as Result<*>).value as Organization?
                organization?.disableCustomNames ?: false
            }
            2 -> {
                val publicUserInfo = (o as Result<*>).value as PublicUserInfo?
                publicUserInfo?.readingStreak ?: 0
            }
            3 -> {
                accumulateStats(o as Map<String, StatsDayBucket>)
            }
            4 -> {
                (o as Map<String, StatsDayBucket>).values.map { it.stat }
            }
            6 -> {
                (o as AppSettings).communitySettings ?: CommunitySettings(StatIntervalOption.Month)
            }
            // Kinds 7 and 8 take the array that combineLatest gives, cast each element to Result
            // and drop the ones holding no progress.
            7 -> {
                (o as Array<*>).asList().map { it as Result<*> }.mapNotNull { it.value as AudioBookProgress? }
            }
            8 -> {
                (o as Array<*>).asList().map { it as Result<*> }.mapNotNull { it.value as EbookProgress? }
            }
            // Kind 9 and any unknown kind build a map from pairs, and with a repeated key the
            // later pair wins: [(a,1),(a,2)] gives {a=2}.
            9 -> {
                (o as Array<*>).asList().map { it as Pair<*, *> }.toMap()
            }
            else -> {
                (o as Array<*>).asList().map { it as Pair<*, *> }.toMap()
            }
        }
    }
}
