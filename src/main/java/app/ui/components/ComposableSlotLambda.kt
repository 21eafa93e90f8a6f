/*
 * A restartable composable block that captures a call's arguments and, when the runtime invokes it
 * with a Composer, replays one of three composables with them. Each public constructor fixes a
 * kind code and packs its own typed parameters into the shared untyped slots. invoke switches on
 * that code and casts the slots back to the types that constructor stored.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Restart block that re-invokes [ShowSimpleHeader] (kind 0), [LazyColumn] (kind 1) or [LazyRow] (kind 2).
 * For the lazy lists, [title] holds the state, [subtitle] the content padding, [leading] the arrangement,
 * [trailing] the alignment, [leadingAction] the fling behavior and [trailingAction] the content.
 */
class ComposableSlotLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val title: Any?,
    private val subtitle: Any?,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val leading: Any?,
    private val trailing: Any?,
    private val leadingAction: Any?,
    private val trailingAction: Function<*>,
    private val changed: Int,
    private val changed1: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Kind 0: the header's two style flags become firstFlag and secondFlag, the icon ids become
     * leading and trailing, and the click handlers become leadingAction and trailingAction.
     */
    constructor(
        modifier: Modifier,
        title: String,
        subtitle: String?,
        useAlternateTitleStyle: Boolean,
        italicTitle: Boolean,
        leadingIcon: Int?,
        trailingIcon: Int?,
        onLeadingClick: () -> Unit,
        onTrailingClick: () -> Unit,
        changed: Int,
        changed1: Int
    ) : this(
        0, modifier, title, subtitle, useAlternateTitleStyle, italicTitle,
        leadingIcon, trailingIcon, onLeadingClick, onTrailingClick, changed, changed1
    )

    /**
     * Kind 1: reverseLayout is stored as firstFlag and userScrollEnabled as secondFlag. The
     * primary call lists userScrollEnabled before the arrangement, unlike this parameter list.
     */
    constructor(
        modifier: Modifier,
        state: LazyListState,
        contentPadding: PaddingValues,
        reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        flingBehavior: FlingBehavior,
        userScrollEnabled: Boolean,
        content: LazyListScope.() -> Unit,
        changed: Int,
        changed1: Int
    ) : this(
        1, modifier, state, contentPadding, reverseLayout, userScrollEnabled,
        verticalArrangement, horizontalAlignment, flingBehavior, content, changed, changed1
    )

    /**
     * Kind 2 uses the same slot layout as kind 1, but the arrangement and alignment slots hold the
     * horizontal and vertical types that LazyRow takes.
     */
    constructor(
        modifier: Modifier,
        state: LazyListState,
        contentPadding: PaddingValues,
        reverseLayout: Boolean,
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        flingBehavior: FlingBehavior,
        userScrollEnabled: Boolean,
        content: LazyListScope.() -> Unit,
        changed: Int,
        changed1: Int
    ) : this(
        2, modifier, state, contentPadding, reverseLayout, userScrollEnabled,
        horizontalArrangement, verticalAlignment, flingBehavior, content, changed, changed1
    )

    /**
     * Only the three public constructors can set kind, because the primary constructor is private.
     * The casts below therefore match the types stored for each kind.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 of changed is set before the value goes through updateChangedFlags. The result is
        // passed to whichever branch runs.
        val updatedChanged = updateChangedFlags(changed or 0x1)
        // Any kind other than 0 or 1 falls to the LazyRow branch. Only kinds 0, 1 and 2 are ever
        // produced.
        when (kind) {
            // Each slot is cast back in the same positional order the kind-0 constructor stored
            // it. A mismatched slot would throw ClassCastException.
            0 -> invokeComposable(composer, updatedChanged) { ShowSimpleHeader(
                modifier,
                title as String,
                subtitle as String?,
                firstFlag,
                secondFlag,
                leading as Int?,   // leading icon resource id
                trailing as Int?,   // trailing icon resource id
                leadingAction as () -> Unit,
                trailingAction as () -> Unit
            ) }
            // secondFlag goes after the fling behavior because it fills LazyColumn's
            // userScrollEnabled position, not a second layout flag.
            1 -> invokeComposable(composer, updatedChanged) { LazyColumn(
                modifier,
                title as LazyListState,
                subtitle as PaddingValues,
                firstFlag,
                leading as Arrangement.Vertical,
                trailing as Alignment.Horizontal,
                leadingAction as FlingBehavior,
                secondFlag,
                trailingAction as LazyListScope.() -> Unit
            ) }
            else -> invokeComposable(composer, updatedChanged) { LazyRow(
                modifier,
                title as LazyListState,
                subtitle as PaddingValues,
                firstFlag,
                leading as Arrangement.Horizontal,
                trailing as Alignment.Vertical,
                leadingAction as FlingBehavior,
                secondFlag,
                trailingAction as LazyListScope.() -> Unit
            ) }
        }
    }
}
