/*
 * Restart lambdas for five composables. Each secondary constructor sets caseIdx and places its
 * arguments, plus the caller's changed flags in ch, into the slots l1 to l7. invoke then calls the
 * matching composable again with those values and the supplied Composer. Slot order differs from
 * parameter order case by case, so each branch of invoke reads the slots back in its own order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.analytics.OptionListScreen
import app.audio.AudioPlayer
import app.audio.CallbackDispatcher
import app.groups.GroupMembershipSection
import app.ui.loans.MembershipActions
import app.library3.ObservableStateWrapper
import app.login2.AccountState
import app.main.AppConfigHolder
import app.support.GroupListSection
import app.ui.shared.CountrySettingsScreen
import app.ui.state.GroupMigrationState
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.UserRole
import com.bumptech.glide.c
import kotlin.jvm.internal.Lambda

/**
 * The cases of ComposeSwitchLambda that nothing constructs (2-6: OptionListScreen, CountrySettingsScreen,
 * GroupListSection, c.i and GroupMembershipSection stand nowhere); split off from ComposeSwitchLambda.kt,
 * which keeps cases 0 and 1. Stays out of the build.
 */
@Suppress("UNCHECKED_CAST")
class ComposeSwitchLambdaUnbuiltKinds private constructor(
    val caseIdx: Int,
    val l1: Any?,
    val l2: Any?,
    val l3: Any?,
    val l4: Boolean,
    val l5: Any?,
    val l6: Any?,
    val l7: Any?,
    val ch: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Case 5 puts items in l2 and onAction in l3, so its slots do not follow the parameter order.
     */
    constructor(
        accountState: AccountState,
        onAction: GroupMigrationState,
        player: AudioPlayer,
        flag: Boolean,
        items: List<*>,
        dispatcher: CallbackDispatcher,
        content: (Any?, Any?) -> Unit,
        changed: Int
    ) : this(5, accountState, items, onAction, flag, player, dispatcher, content, changed)

    /**
     * Case 2 stores options in l2 and onChange before onSelect, and invoke restores the
     * composable's order when it calls it.
     */
    constructor(
        title: String,
        onBack: () -> Unit,
        settings: ObservableStateWrapper,
        flag: Boolean,
        options: List<*>,
        onSelect: (Any?) -> Unit,
        onChange: (Any?) -> Unit,
        changed: Int
    ) : this(2, title, options, onBack, flag, settings, onChange, onSelect, changed)

    /**
     * Case 4 swaps the first two lists: second goes to l1 and first to l2, and invoke passes l2
     * first again.
     */
    constructor(
        first: List<*>,
        second: List<*>,
        third: List<*>,
        onFirst: (Any?) -> Unit,
        onSecond: (Any?) -> Unit,
        flag: Boolean,
        onThird: (Any?) -> Unit,
        changed: Int
    ) : this(4, second, first, third, flag, onFirst, onSecond, onThird, changed)

    /**
     * Case 6 puts roleState first and actions second, and the else branch swaps them back.
     */
    constructor(
        actions: MembershipActions,
        roleState: MutableState<*>,
        group: Group,
        membershipState: MutableState<*>,
        onDismiss: () -> Unit,
        role: UserRole,
        flag: Boolean,
        changed: Int
    ) : this(6, roleState, actions, group, flag, membershipState, onDismiss, role, changed)

    /**
     * Case 3 puts state in l1 and onBack in l2, the reverse of the composable's first two
     * arguments.
     */
    constructor(
        onBack: () -> Unit,
        settings: ObservableStateWrapper,
        state: MutableState<*>,
        config: AppConfigHolder,
        country: Country,
        onDone: () -> Unit,
        flag: Boolean,
        changed: Int
    ) : this(3, state, onBack, settings, flag, config, country, onDone, changed)

    /**
     * p1 is the Composer and p2 is not read.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIdx) {
            // Each branch sets the lowest bit of the captured flags, passes them through
            // updateChangedFlags, and then forwards the result together with the composer.
            2 -> { val c = updateChangedFlags(ch or 1); OptionListScreen(l1 as String, l3 as () -> Unit, l5 as ObservableStateWrapper, l4, l2 as List<*>, l7 as (Any?) -> Unit, l6 as (Any?) -> Unit, p1 as Composer, c) }
            3 -> { val c = updateChangedFlags(ch or 1); CountrySettingsScreen(l2 as () -> Unit, l3 as ObservableStateWrapper, l1 as MutableState<*>, l5 as AppConfigHolder, l6 as Country, l7 as () -> Unit, l4, p1 as Composer, c) }
            4 -> { val c = updateChangedFlags(ch or 1); GroupListSection(l2 as List<*>, l1 as List<*>, l3 as List<*>, l5 as (Any?) -> Unit, l6 as (Any?) -> Unit, l4, l7 as (Any?) -> Unit, p1 as Composer, c) }
            // The local is named f rather than c because c must still refer to the imported
            // com.bumptech.glide.c, whose i is called here.
            5 -> { val f = updateChangedFlags(ch or 1); c.i(l1 as AccountState, l3 as GroupMigrationState, l5 as AudioPlayer, l4, l2 as List<*>, l6 as CallbackDispatcher, l7 as (Any?, Any?) -> Unit, p1 as Composer, f) }
            else -> { val c = updateChangedFlags(ch or 1); GroupMembershipSection(l2 as MembershipActions, l1 as MutableState<*>, l3 as Group, l5 as MutableState<*>, l6 as () -> Unit, l7 as UserRole, l4, p1 as Composer, c) }
        }
    }
}
