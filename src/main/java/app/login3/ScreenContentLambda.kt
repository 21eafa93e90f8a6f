/*
 * Holds the arguments of one composable call and replays that call when invoked, picking among
 * seven composables by variant. Each branch casts the stored fields back to the callee's parameter
 * types, so a field holding another type throws ClassCastException there. The captured
 * changedFlags, not the incoming changed value, are passed on after setting their lowest bit
 * through updateChangedFlags. The general constructor takes variant directly; the two shorter ones
 * fix it at 4 or 3 and map their parameters onto the generic fields.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.login3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import avatar.AvatarViews
import avatarpicker.AvatarPicker
import avatars.AvatarCollection
import books.BookInfo
import checkout.CheckoutActions
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.User
import entries.SectionEntry
import entries.ShelfEntry
import library.LibraryViews
import loans.LoanViews
import pickup.PickupInfo
import profile.ProfileViews
import profiles.ProfileSource
import screens.ScreenViews
import screens.ShelfLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.loans.NavActionLambda

/**
 * Re-invokes one of several composables, selected by [variant], with the captured arguments.
 */
class ScreenContentLambda : (Composer, Int) -> Unit {
    val variant: Int
    val subject: Any?
    val source: Any?
    val action: Any?
    val extra: Any?
    val flag: Boolean
    /**
     * Changed-bit mask captured at the original call; invoke sets bit 0 before forwarding it.
     */
    val changedFlags: Int

    constructor(
        subject: Any?,
        source: Any?,
        action: Any?,
        extra: Any?,
        flag: Boolean,
        changedFlags: Int,
        variant: Int
    ) {
        this.variant = variant
        this.subject = subject
        this.source = source
        this.action = action
        this.extra = extra
        this.flag = flag
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Example: changedFlags 6 becomes 7 before updateChangedFlags runs.
                val flags = updateChangedFlags(changedFlags or 1)
                ProfileViews.profileHeader(subject as BaseProfile, source as User, action as NavActionLambda, extra as NavActionLambda,
                    flag, composer, flags)
            }
            1 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                AvatarViews.avatarChooser(subject as AvatarCollection, source as ProfileSource, action as Avatar,
                    extra as Avatar, flag, composer, flags)
            }
            2 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                AvatarViews.avatarGallery(subject as AvatarPicker, source as AvatarCollection, action as Avatar,
                    extra as Function1<*, *>, flag, composer, flags)
            }
            3 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                // Here flag is the first argument and the list sits in extra.
                LibraryViews.shelfContent(flag, subject as ShelfEntry, source as A0.D0_2, action as ShelfLayout,
                    extra as List<*>, composer, flags)
            }
            4 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                ScreenViews.sectionList(subject as SectionEntry, source as List<*>, action as Function0<*>, flag,
                    extra as Modifier, composer, flags)
            }
            5 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                LoanViews.loanList(subject as LazyListState, source as List<*>, action as Function0<*>, extra as Function1<*, *>,
                    flag, composer, flags)
            }
            else -> {
                // Covers variant 6 and any value outside 0 to 5, so an unknown variant renders a
                // checkout row rather than failing.
                val flags = updateChangedFlags(changedFlags or 1)
                LoanViews.checkoutRow(subject as EvmeRiaCheckout, source as BookInfo, action as PickupInfo,
                    extra as CheckoutActions, flag, composer, flags)
            }
        }
    }

    /**
     * Takes flag before modifier, yet modifier is stored in extra and flag feeds the fourth
     * argument of sectionList.
     */
    constructor(
        entry: SectionEntry,
        items: List<*>,
        onAction: Function0<*>,
        flag: Boolean,
        modifier: Modifier,
        changedFlags: Int
    ) {
        variant = 4
        subject = entry
        source = items
        action = onAction
        this.flag = flag
        extra = modifier
        this.changedFlags = changedFlags
    }

    /**
     * Parameter order matches shelfContent's, with the shelf state kept in source and the layout
     * in action.
     */
    constructor(
        flag: Boolean,
        entry: ShelfEntry,
        state: A0.D0_2,
        layout: ShelfLayout,
        items: List<*>,
        changedFlags: Int
    ) {
        variant = 3
        this.flag = flag
        subject = entry
        source = state
        action = layout
        extra = items
        this.changedFlags = changedFlags
    }
}
