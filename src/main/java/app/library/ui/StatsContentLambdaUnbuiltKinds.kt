/*
 * Stores the arguments of one GroupStatsContent call and replays that call when invoked with a
 * composer as its first argument. The constructor puts each argument in a field named for another
 * role, and invoke casts each field back to the type GroupStatsContent expects. The two mappings
 * must therefore change together. The file-level suppression gives access to the runtime's
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import app.common.ScreenContext
import app.groupstats.GroupStatsContent
import com.dorbelia.core.models.GroupStats
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Kind 1 of StatsContentLambda (GroupStatsContent's restart), which nothing constructs; split off from
 * StatsContentLambda.kt, which keeps kind 0. Stays out of the build.
 */
class StatsContentLambdaUnbuiltKinds : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /** Selects which of the two bodies [invoke] runs. */
    val kind: Int
    /**
     * Holds the GroupStats argument.
     */
    val profile: Any?
    val showDetails: Boolean
    /**
     * Holds the statsByKey map.
     */
    val state: Any?
    val headerSlot: Any?
    val optionsSlot: Any?
    val titleText: Serializable
    /**
     * Holds the extrasByKey map, not a callback.
     */
    val onSelect: Any?
    val trailingSlot: Any?
    val enabled: Boolean
    /**
     * Holds the onContent callback.
     */
    val contentSlot: Any?
    val modifier: Any?
    val items: List<*>
    val changedFlags: Int
    /**
     * A second set of changed bits, replayed as GroupStatsContent's last argument.
     */
    val changedFlags2: Int

    constructor(
        stats: GroupStats,
        statsByKey: Map<*, *>,
        onHeaderSelect: Function1<*, *>,
        items: List<*>,
        onItemSelect: Function1<*, *>,
        showDetails: Boolean,
        onToggle: Function1<*, *>,
        extrasByKey: Map<*, *>,
        onExtraSelect: Function1<*, *>,
        onContent: Function2<*, *, *>,
        screenContext: ScreenContext,
        enabled: Boolean,
        changedFlags: Int,
        changedFlags2: Int,
    ) : super(2) {
        // This constructor always sets kind to 1.
        kind = 1
        profile = stats
        state = statsByKey
        headerSlot = onHeaderSelect
        this.items = items
        optionsSlot = onItemSelect
        this.showDetails = showDetails
        // onToggle is cast to Lambda to fit this Serializable field, and invoke casts it back to
        // Function1.
        titleText = onToggle as Lambda<*>
        onSelect = extrasByKey
        trailingSlot = onExtraSelect
        contentSlot = onContent as Lambda<*>
        modifier = screenContext
        this.enabled = enabled
        this.changedFlags = changedFlags
        this.changedFlags2 = changedFlags2
    }

    /**
     * Kind 0 recomposes the profile content, kind 1 the group stats content.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The when has only an else branch, so GroupStatsContent runs for every kind.
        when (kind) {
            else -> {
                // OR-ing in bit 0 forces the replayed call to recompose. The second set gets no
                // such bit.
                val changedValue = updateChangedFlags(changedFlags or 1)
                val changedValue2 = updateChangedFlags(changedFlags2)
                GroupStatsContent(
                    profile as GroupStats,
                    state as Map<*, *>,
                    headerSlot as Function1<*, *>,
                    items,
                    optionsSlot as Function1<*, *>,
                    showDetails,
                    titleText as Function1<*, *>,
                    onSelect as Map<*, *>,
                    trailingSlot as Function1<*, *>,
                    contentSlot as Function2<*, *, *>,
                    modifier as ScreenContext,
                    enabled,
                    composer,
                    changedValue,
                    changedValue2,
                )
            }
        }
        // Function2 must return a value, and the replayed call produces none.
        return Unit
    }
}
