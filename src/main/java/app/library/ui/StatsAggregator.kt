/*
 * Computes one value from an untyped list, chosen by mode: counts, login-provider filters and
 * checks, profile pairing, grouping, maxima of Stat fields, conversion of PaperStats to Stat, or a
 * page sum. Each mode casts its elements to the type it expects, so a list of the wrong type
 * throws ClassCastException.
 */
package app.library.ui

import app.login.LoginProvider
import app.support.CompareUtil
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.PaperStats
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.Stat
import com.telnetro.readingsystem.base.VisibleContentRectData
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.mutableStateOf

class StatsAggregator(
    val mode: Int,
    val items: List<*>
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> items.size
            // Dorbelia profiles are dropped. UNILogin and Skolon each pair with fixed flags, and
            // any other origin is left out of the result.
            1 -> items
                .filter { (it as BaseProfile).origin != ProviderOrigin.Dorbelia }
                .mapNotNull { profile ->
                    val baseProfile = profile as BaseProfile
                    when (baseProfile.origin) {
                        ProviderOrigin.UNILogin -> Pair(baseProfile, ProviderFlags(false, true, true))
                        ProviderOrigin.Skolon -> Pair(baseProfile, ProviderFlags(true, false, false))
                        else -> null
                    }
                }
            // Keeps the list order and any duplicate orgId values.
            2 -> items.map { (it as LoanQuotas).orgId }
            3 -> items.any { (it as BaseProfile).origin == ProviderOrigin.UNILogin }
            4 -> items.filter { (it as LoginProvider) != LoginProvider.Google }
            // True when the list contains the provider
            5 -> items.any { (it as LoginProvider) == LoginProvider.Google }
            6 -> items.filter { (it as LoginProvider) != LoginProvider.Microsoft }
            7 -> items.any { (it as LoginProvider) == LoginProvider.Microsoft }
            8 -> items.size
            9 -> items.iterator()
            // Groups are keyed by clientRect.b and appear in the order each key is first met.
            10 -> items.groupBy { (it as VisibleContentRectData).clientRect.b }
            // Creates a new MutableState on each call, holding null for an empty list.
            11 -> mutableStateOf(items.firstOrNull())
            // Reads the third element, so a list shorter than three throws
            // IndexOutOfBoundsException.
            12 -> items[2] as Int
            13 -> {
                var max: Int? = null
                // The first element always sets max, so max!! is only reached after it holds a
                // value. An empty list yields 0.
                items.forEachIndexed { index, item ->
                    val value = ((item as Stat).audioSeconds / 60).toInt() +
                            (item.digitalSeconds / 60).toInt() +
                            (item.paperSeconds / 60).toInt() +
                            (item.listenAndReadSeconds / 60).toInt()
                    if (index == 0 || max!! < value) max = value
                }
                max ?: 0
            }
            14 -> {
                var max: Int? = null
                items.forEachIndexed { index, item ->
                    val value = (item as Stat).wordsPerMinute
                    if (index == 0 || max!! < value) max = value
                }
                max ?: 0
            }
            15 -> {
                var max: Int? = null
                items.forEachIndexed { index, item ->
                    val value = ((item as Stat).paperSeconds / 60).toInt()
                    if (index == 0 || max!! < value) max = value
                }
                max ?: 0
            }
            16 -> items.map { item ->
                val paperStats = item as PaperStats
                // Stat is built by position: secondsRead fills two slots and pagesRead two, each 0
                // when null. minutesRead is converted with toInt, and every other slot is 0.
                Stat(
                    paperStats.dateKey,
                    paperStats.secondsRead ?: 0L,
                    paperStats.minutesRead.toInt(),
                    0L,
                    0L,
                    0L,
                    0L,
                    0L,
                    paperStats.secondsRead ?: 0L,
                    paperStats.pagesRead ?: 0,
                    0,
                    0,
                    paperStats.pagesRead ?: 0,
                    0,
                    0,
                    0,
                    0,
                    0
                )
            }
            17 -> {
                var i = 0
                // Sums paperPages across the list, and an empty list gives 0.
                for (element in items) {
                    i += (element as Stat).paperPages
                }
                i
            }
            else -> CompareUtil.of(items)
        }
    }
}
