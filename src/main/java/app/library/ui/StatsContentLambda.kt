/*
 * Repeats a ProfileScreens.ProfileContent call from stored state. The object keeps every argument
 * of one call together with its two changed-flag words. When Compose invokes it with a Composer,
 * it makes the call again. The constructor spreads the named arguments over generically named
 * fields, and invoke casts them back in the same order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import app.ui.loans.DispatchingFunction3
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.BaseProfile
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.material.BottomSheetScaffoldState

/**
 * The fields are shared by two layouts; [kind] decides which types they hold, so a wrong kind
 * makes the casts in [invoke] fail. Kind 0 is ProfileScreens.ProfileContent's restart; kind 1 is in
 * StatsContentLambdaUnbuiltKinds.kt.
 */
class StatsContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /** Selects which of the two bodies [invoke] runs. */
    val kind: Int
    val profile: Any?
    val showDetails: Boolean
    val state: Any?
    val headerSlot: Any?
    val optionsSlot: Any?
    val titleText: Serializable
    val onSelect: Any?
    val trailingSlot: Any?
    val enabled: Boolean
    val contentSlot: Any?
    val modifier: Any?
    val items: List<*>
    val changedFlags: Int
    val changedFlags2: Int

    /**
     * The only constructor shown sets kind 0 and maps its arguments as follows: topBarAction goes
     * into state, the display name, email, birthday and gender updaters into the header, options,
     * trailing and content slots, language into titleText, navigateBack into onSelect, and the
     * scaffold state into modifier.
     */
    constructor(
        profile: BaseProfile,
        allowReconnect: Boolean,
        topBarAction: NavigateBackAction,
        updateDisplayName: DispatchingFunction2,
        updateEmail: DispatchingFunction3,
        language: String,
        navigateBack: Function1<*, *>,
        updateBirthdayString: DispatchingFunction2,
        isConnected: Boolean,
        updateGender: DispatchingFunction2,
        scaffoldState: BottomSheetScaffoldState,
        list: List<*>,
        changed: Int,
        changed1: Int,
    ) : super(2) {
        kind = 0
        this.profile = profile
        this.showDetails = allowReconnect
        this.state = topBarAction
        this.headerSlot = updateDisplayName
        this.optionsSlot = updateEmail
        this.titleText = language
        this.onSelect = navigateBack
        this.trailingSlot = updateBirthdayString
        this.enabled = isConnected
        this.contentSlot = updateGender
        this.modifier = scaffoldState
        this.items = list
        this.changedFlags = changed
        this.changedFlags2 = changed1
    }

    /**
     * Kind 0 recomposes the profile content, kind 1 the group stats content.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The Composer cast comes before the kind check, so it runs, and can throw, for every
        // kind.
        val composer = p1 as Composer
        when (kind) {
            0 -> {
                // Only the first flags word gets the force bit. The second word is passed through
                // updateChangedFlags unchanged.
                val changedValue = updateChangedFlags(changedFlags or 1)
                val changedValue2 = updateChangedFlags(changedFlags2)
                // The argument order must match the field mapping in the constructor, or the casts
                // below throw ClassCastException.
                ProfileScreens.ProfileContent(
                    profile as BaseProfile,
                    showDetails,
                    state as NavigateBackAction,
                    headerSlot as DispatchingFunction2,
                    optionsSlot as DispatchingFunction3,
                    titleText as String,
                    onSelect as Function1<*, *>,
                    trailingSlot as DispatchingFunction2,
                    enabled,
                    contentSlot as DispatchingFunction2,
                    modifier as BottomSheetScaffoldState,
                    items,
                    composer,
                    changedValue,
                    changedValue2,
                )
            }
            // Kind 1 (GroupStatsContent) is in StatsContentLambdaUnbuiltKinds.kt.
            else -> throw IllegalStateException("StatsContentLambda kind $kind")
        }
        // A kind 0 call returns Unit after recomposing the profile content.
        return Unit
    }
}
