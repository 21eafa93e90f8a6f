/*
 * Stores the arguments of either GroupStatsContent or GroupStatsSection, so the same object can
 * call that composable again when Compose restarts it. Both constructors fill the same fields and
 * fix kind: the first sets 0, and the second sets 1 and takes function-typed arguments in the
 * section's order. invoke chooses a branch by kind and forwards every stored field plus the
 * composer. changedFlags gets its lowest bit set, and both flag words pass through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.groupstats.GroupStatsContent
import app.screens.GroupStatsSection
import com.dorbelia.core.models.GroupStats

// Restart lambda for the two group statistics composables; kind selects which one is called.
class GroupStatsLambda : (Composer, Int) -> Unit {
    /**
     * 0 selects GroupStatsContent; any other value selects GroupStatsSection, though only 1 is
     * ever set.
     */
    val kind: Int
    val firstList: List<*>
    val secondList: List<*>
    val thirdList: List<*>
    val valueMap: Map<*, *>
    /**
     * Passed in fifth position to GroupStatsContent but seventh to GroupStatsSection.
     */
    val stats: GroupStats
    val firstArg: Any?
    val secondArg: Any?
    val firstLambda: Any?
    val flagOne: Boolean
    val flagTwo: Boolean
    val extraMap: Map<*, *>
    val thirdArg: Any?
    val contentLambda: Any?
    val changedFlags: Int
    /**
     * Forwarded after updateChangedFlags only; unlike changedFlags it gets no extra bit.
     */
    val defaultFlags: Int

    /**
     * Parameters follow GroupStatsContent's order, with thirdList before valueMap and the
     * callbacks typed as Any?.
     */
    constructor(
        firstList: List<*>,
        secondList: List<*>,
        thirdList: List<*>,
        valueMap: Map<*, *>,
        stats: GroupStats,
        firstArg: Any?,
        secondArg: Any?,
        firstLambda: Any?,
        flagOne: Boolean,
        flagTwo: Boolean,
        extraMap: Map<*, *>,
        thirdArg: Any?,
        contentLambda: Any?,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        this.kind = 0
        this.firstList = firstList
        this.secondList = secondList
        this.valueMap = valueMap
        this.thirdList = thirdList
        this.stats = stats
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.firstLambda = firstLambda
        this.flagOne = flagOne
        this.flagTwo = flagTwo
        this.extraMap = extraMap
        this.thirdArg = thirdArg
        this.contentLambda = contentLambda
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Parameters follow GroupStatsSection's order: valueMap before thirdList, and stats after the
     * two callbacks.
     */
    constructor(
        firstList: List<*>,
        secondList: List<*>,
        valueMap: Map<*, *>,
        thirdList: List<*>,
        firstArg: (Any?) -> Unit,
        secondArg: (Any?) -> Unit,
        stats: GroupStats,
        flagOne: Boolean,
        firstLambda: (Any?) -> Unit,
        flagTwo: Boolean,
        extraMap: Map<*, *>,
        thirdArg: (Any?) -> Unit,
        contentLambda: (Composer, Int) -> Unit,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        this.kind = 1
        this.firstList = firstList
        this.secondList = secondList
        this.valueMap = valueMap
        this.thirdList = thirdList
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.stats = stats
        this.flagOne = flagOne
        this.firstLambda = firstLambda
        this.flagTwo = flagTwo
        this.extraMap = extraMap
        this.thirdArg = thirdArg
        this.contentLambda = contentLambda
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    override fun invoke(composer: Composer, composeChanged: Int) {
        // Both branches add the same trailing flag arguments, so they differ only in target and
        // argument order.
        when (kind) {
            0 -> {
                // thirdList goes before valueMap here, matching the first constructor.
                GroupStatsContent(
                    firstList,
                    secondList,
                    thirdList,
                    valueMap,
                    stats,
                    firstArg,
                    secondArg,
                    firstLambda,
                    flagOne,
                    flagTwo,
                    extraMap,
                    thirdArg,
                    contentLambda,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    updateChangedFlags(defaultFlags)
                )
            }
            else -> {
                // valueMap goes before thirdList and stats moves after secondArg, matching the
                // second constructor.
                GroupStatsSection(
                    firstList,
                    secondList,
                    valueMap,
                    thirdList,
                    firstArg,
                    secondArg,
                    stats,
                    flagOne,
                    firstLambda,
                    flagTwo,
                    extraMap,
                    thirdArg,
                    contentLambda,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                    updateChangedFlags(defaultFlags)
                )
            }
        }
    }
}
