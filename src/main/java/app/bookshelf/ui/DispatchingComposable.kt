/*
 * Holds five untyped argument slots, two integers and a selector, and on invoke casts the slots to
 * the parameter types of one of eight composable calls chosen by the selector. The secondary
 * constructors fix the selector and place their arguments in the slot order that branch reads,
 * sometimes reordering them. The primary constructor can set any selector, and a slot holding the
 * wrong type fails with a ClassCastException only at invoke. The two integers are mostly the flags
 * and default mask forwarded to the target, but branches 0 and 2 use them differently.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.ui.focus.FocusManager
import app.projects.GroupListState
import app.profile.CountContinuation
import app.internal.util.EdgeTreatment
import N5.SettingsFragmentProvider
import app.ui.NavigationLambda
import app.ui.cards.CardComposables
import app.ui.compose.CommonHelper
import app.ui.country.CountryScreens
import app.ui.loans.AccountSetupCallbacks
import app.ui.shared.UiComposables
import app.ui.tabs.TabComposables
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.User
import java.util.ArrayList
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Values 0 to 6 of i select their own branch; every other value, 7 included, falls to the section
 * title.
 */
class DispatchingComposable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val primary: Int,
    private val secondary: Int,
    private val i: Int,
) : (Composer, Int) -> Unit {

    /**
     * Selector 0: primary reaches CommonHelper.run as an ordinary argument, while secondary
     * becomes the changed flags.
     */
    constructor(
        modifier: Modifier,
        items: ArrayList<*>,
        primary: Int,
        scope: CoroutineScope,
        callbacks: AccountSetupCallbacks,
        navigation: NavigationLambda,
        secondary: Int,
    ) : this(modifier, items, scope, callbacks, navigation, primary, secondary, 0)

    /**
     * Selector 2: groupListState is stored after settings so it lands in the fifth slot; primary
     * and secondary reach userSection as plain arguments.
     */
    constructor(
        user: User,
        state: A0.B0_2,
        onAction: Function0<*>,
        settings: SettingsFragmentProvider,
        primary: Int,
        secondary: Int,
        groupListState: GroupListState,
    ) : this(user, state, onAction, settings, groupListState, primary, secondary, 2)

    /**
     * Selector 7: value and modifier swap places, so modifier sits in the first slot, and the
     * fallback branch swaps them back when calling sectionTitle.
     */
    constructor(
        value: Any?,
        modifier: Modifier,
        textStyle: app.ui.actions.C_2,
        text: String,
        content: ComposableLambda,
        primary: Int,
        secondary: Int,
    ) : this(modifier, value, textStyle, text, content, primary, secondary, 7)

    /**
     * Selector 6: the slots keep actionCard's parameter order.
     */
    constructor(
        onClick: Function0<*>,
        title: String,
        subtitle: String,
        image: W0.b_2,
        label: String,
        primary: Int,
        secondary: Int,
    ) : this(onClick, title, subtitle, image, label, primary, secondary, 6)

    /**
     * Selector 4: the arguments keep their order in the slots.
     */
    constructor(
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        country: Country,
        items: List<*>,
        onDismiss: Function0<*>,
        primary: Int,
        secondary: Int,
    ) : this(onFirst, onSecond, country, items, onDismiss, primary, secondary, 4)

    override fun invoke(composer: Composer, changed: Int) {
        // i selects which composable this lambda renders
        when (i) {
            0 -> {
                // In this branch secondary, not primary, carries the flags.
                val recomp = updateChangedFlags(secondary or 1)
                CommonHelper.run(first as Modifier, second as ArrayList<*>, primary, third as CoroutineScope, fourth as AccountSetupCallbacks, fifth as NavigationLambda, composer, recomp)
            }
            1 -> {
                val recomp = updateChangedFlags(primary or 1)
                CountryScreens.countryScreen(first as NavHostController, second as Function0<*>, third as Country, fourth as Function0<*>, fifth as ComposableLambda, composer, recomp, secondary)
            }
            2 -> {
                // Only this branch checks for skipping; when the masked flags equal 2 and the
                // composer is skipping, the group ends without calling userSection.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fixed values 8 and 0 are passed here instead of flags derived from the
                    // stored integers.
                    CountContinuation.userSection(first as User, second as A0.B0_2, third as Function0<*>, fourth as SettingsFragmentProvider, primary, secondary, fifth as GroupListState, composer, 8, 0)
                }
            }
            3 -> {
                val recomp = updateChangedFlags(primary or 1)
                TabComposables.tabs(first as MutableState<Any?>, second as MutableState<Any?>, third as Function0<*>, fourth as Function1<*, *>, fifth as FocusManager, composer, recomp, secondary)
            }
            4 -> {
                val recomp = updateChangedFlags(primary or 1)
                com.bumptech.glide.c.v(first as Function1<*, *>, second as Function1<*, *>, third as Country, fourth as List<*>, fifth as Function0<*>, composer, recomp, secondary)
            }
            5 -> {
                val recomp = updateChangedFlags(primary or 1)
                UiComposables.infoCard(first as Modifier, second as String, third as String, fourth as String, fifth as Function0<*>, composer, recomp, secondary)
            }
            6 -> {
                val recomp = updateChangedFlags(primary or 1)
                CardComposables.actionCard(first as Function0<*>, second as String, third as String, fourth as W0.b_2, fifth as String, composer, recomp, secondary)
            }
            else -> {
                val recomp = updateChangedFlags(primary or 1)
                EdgeTreatment.sectionTitle(second, first as Modifier, third as app.ui.actions.C_2, fourth as String, fifth as ComposableLambda, composer, recomp, secondary)
            }
        }
    }

}
