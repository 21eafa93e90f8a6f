/*
 * Wraps a call to one of ten screen-level composables so it can be invoked later with a composer
 * and an int. The private constructor stores a case index, three captured values, a boolean flag
 * and a changed mask. The public constructors fix the index for four screens and let callers pass
 * it for the rest. On invoke, the chosen case casts the captured values back to the target's
 * parameter types, sets bit 0 of the stored mask and calls the composable. A captured value of the
 * wrong type fails with a ClassCastException at invocation, not at construction.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui

import app.catalog.CatalogFilters
import app.checkout.ui.EvmeRiaReaderScreen
import app.config.AppConfig
import app.country.CountryScreens
import kotlinx.coroutines.CoroutineScope
import app.graphics.ImagePainter
import app.groups.GroupScreens
import app.main.MainScreens
import app.main.MainState
import app.main.StatsState
import app.material.ControlColors
import app.material.Controls
import app.modifier.ModifierChain
import androidx.navigation.Navigator
import androidx.compose.runtime.Composer
import app.ordering.ComposerHelpers
import app.ordering.StateHandle
import com.dorbelia.core.models.ReaderSettings
import app.reader.ReaderState
import app.stats.StatsComposables
import app.ui.loans.AccountSetupCallbacks
import app.widgets.Composables
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.StatIntervalOption
import java.io.Serializable
import kotlin.jvm.internal.Lambda

/**
 * Composable content lambda; `caseIndex` selects the screen it draws.
 */
class ComposeContentLambda private constructor(
    private val caseIndex: Int,
    private val captured0: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val flag: Boolean,
    private val changed: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Selects case 3, the country settings screen; navigator, config and country land in the
     * first, second and third captured slots.
     */
    constructor(navigator: Navigator, flag: Boolean, config: AppConfig, country: Country, changed: Int) :
        this(3, navigator, config, country, flag, changed)

    constructor(code: JoinCode, onDismiss: () -> Any?, onSubmit: (Any?, Any?) -> Any?, flag: Boolean, changed: Int) :
        this(0, code, onDismiss, onSubmit, flag, changed)

    /**
     * Selects case 8. onClick is stored in the second slot and label in the third, and case 8
     * swaps them back when calling intervalChip.
     */
    constructor(option: StatIntervalOption, label: String, onClick: () -> Any?, flag: Boolean, changed: Int) :
        this(8, option, onClick, label, flag, changed)

    /**
     * Selects case 6. label goes to the second slot and stats to the third, matching the order in
     * which statsOverviewCard reads them.
     */
    constructor(option: StatIntervalOption, label: String, flag: Boolean, stats: StatsState, changed: Int) :
        this(6, option, label, stats, flag, changed)

    /**
     * The caller supplies the index here. Cases without their own constructor (1, 2, 4, 5, 7 and
     * any other index) are reached only through this form or the next, which differ only in where
     * the flag sits and in which captured value must be Serializable.
     */
    constructor(first: Any?, second: Serializable?, third: Serializable?, flag: Boolean, changed: Int, caseIndex: Int) :
        this(caseIndex, first, second, third, flag, changed)

    constructor(flag: Boolean, first: Serializable?, second: Any?, third: Any?, changed: Int, caseIndex: Int) :
        this(caseIndex, first, second, third, flag, changed)

    /**
     * The int argument is only cast to Number and otherwise ignored; the stored changed mask is
     * what reaches the composable. No skip check is made, so each call runs the target.
     */
    override fun invoke(composerArg: Any?, value: Any?): Any? {
        // Each case puts the flag where its target expects it: first for cases 1, 2 and the
        // fallback, second for case 3, third for case 6, and after the captured values elsewhere.
        when (caseIndex) {
            0 -> {
                val composer = composerArg as Composer
                (value as Number).toInt()
                // OR-ing in 1 sets the lowest bit before updateChangedFlags adjusts the mask: a
                // stored mask of 6 becomes 7, and 7 stays 7. Every case below repeats this step.
                val changedFlags = ComposerHelpers.updateChangedFlags(changed or 1)
                // Case 0 shows the join-code entry screen with the code, a dismiss callback and a
                // two-argument submit callback.
                Composables.joinGroupCodeEntryScreen(
                    captured0 as JoinCode,
                    captured2 as () -> Any?,
                    captured3 as (Any?, Any?) -> Any?,
                    flag,
                    composer,
                    changedFlags,
                )
            }
            // Cases 1 and 2 take the same callbacks and flag but differ in the third captured
            // value: a StateHandle for setup and a CoroutineScope for creation.
            1 -> {
                val composer = composerArg as Composer
                (value as Number).toInt()
                val changedFlags = ComposerHelpers.updateChangedFlags(changed or 1)
                GroupScreens.setupGroupScreen(
                    flag,
                    captured0 as AccountSetupCallbacks,
                    captured2 as () -> Any?,
                    captured3 as StateHandle,
                    composer,
                    changedFlags,
                )
            }
            2 -> {
                val composer = composerArg as Composer
                (value as Number).toInt()
                val changedFlags = ComposerHelpers.updateChangedFlags(changed or 1)
                GroupScreens.createGroupScreen(
                    flag,
                    captured0 as AccountSetupCallbacks,
                    captured2 as () -> Any?,
                    captured3 as CoroutineScope,
                    composer,
                    changedFlags,
                )
            }
            3 -> {
                val composer = composerArg as Composer
                (value as Number).toInt()
                val changedFlags = ComposerHelpers.updateChangedFlags(changed or 1)
                CountryScreens.countrySettings(
                    captured0 as Navigator,
                    flag,
                    captured2 as AppConfig,
                    captured3 as Country,
                    composer,
                    changedFlags,
                )
            }
            4 -> {
                val composer = composerArg as Composer
                (value as Number).toInt()
                val changedFlags = ComposerHelpers.updateChangedFlags(changed or 1)
                EvmeRiaReaderScreen.evmeRiaReaderScreen(
                    captured0 as ReaderState,
                    captured2 as ReaderSettings,
                    captured3 as CatalogFilters,
                    flag,
                    composer,
                    changedFlags,
                )
            }
            5 -> {
                val composer = composerArg as Composer
                (value as Number).toInt()
                val changedFlags = ComposerHelpers.updateChangedFlags(changed or 1)
                MainScreens.mainScreen(
                    captured0 as () -> Unit,
                    captured2 as MainState,
                    captured3 as AppConfig,
                    flag,
                    composer,
                    changedFlags,
                )
            }
            6 -> {
                val composer = composerArg as Composer
                (value as Number).toInt()
                val changedFlags = ComposerHelpers.updateChangedFlags(changed or 1)
                Composables.statsOverviewCard(
                    captured0 as StatIntervalOption,
                    captured2 as String,
                    flag,
                    captured3 as StatsState,
                    composer,
                    changedFlags,
                )
            }
            7 -> {
                val composer = composerArg as Composer
                (value as Number).toInt()
                val changedFlags = ComposerHelpers.updateChangedFlags(changed or 1)
                StatsComposables.statValue(
                    captured0 as ModifierChain,
                    captured2 as String,
                    captured3 as String,
                    flag,
                    composer,
                    changedFlags,
                )
            }
            8 -> {
                val composer = composerArg as Composer
                (value as Number).toInt()
                val changedFlags = ComposerHelpers.updateChangedFlags(changed or 1)
                StatsComposables.intervalChip(
                    captured0 as StatIntervalOption,
                    captured3 as String,
                    captured2 as () -> Any?,
                    flag,
                    composer,
                    changedFlags,
                )
            }
            else -> {
                // Any index outside 0 to 8, including negative ones, falls through to the logout
                // button.
                val composer = composerArg as Composer
                (value as Number).toInt()
                val changedFlags = ComposerHelpers.updateChangedFlags(changed or 1)
                Controls.logoutButton(
                    flag,
                    captured0 as ImagePainter,
                    captured2 as ModifierChain,
                    captured3 as ControlColors,
                    composer,
                    changedFlags,
                )
            }
        }
        return Unit
    }
}
