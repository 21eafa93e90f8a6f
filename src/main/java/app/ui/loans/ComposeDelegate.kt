/*
 * Renders one of many composables from a single Function2<Composer, Int, Unit> object, choosing
 * the target by the integer kind. Every instance holds exactly three captured values and one
 * integer, and each branch of invoke casts those values back to the types its callee expects. The
 * secondary constructors only rearrange their arguments into the (kind, first, second, third,
 * changedFlags) layout. Some of them also fix the kind, at 5, 19 or 13. In all branches but kind
 * 5, the stored integer is treated as Compose changed flags and re-derived through
 * updateChangedFlags before the call.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import app.actions.SettingsActions
import app.avatar.AvatarState
import app.forms.FormConfig
import app.forms.FormState
import androidx.navigation.Navigator
import app.navigation.Route
import app.player.PlayerState
import app.preferences.PreferenceSection
import app.library.ui.SettingsItemType
import app.preferences.SettingsState
import app.profile.ProfileState
import app.reader.ReaderActions
import app.reader.ReaderState
import com.dorbelia.core.models.AppSettings
import app.ui.avatar.AvatarScreens
import app.ui.country.CountryPicker
import app.ui.dialogs.Dialogs
import app.ui.dialogs.SettingsDialogs
import app.ui.download.DownloadButtons
import app.ui.fields.Fields
import app.ui.forms.FormScreens
import app.ui.input.TextInputs
import app.ui.player.PlayerControls
import app.reader.ui.ReaderScreens
import app.ui.scaffold.ScreenLayouts
import app.ui.search.SearchBars
import app.ui.settings.SettingsScreens
import app.ui.shared.UiComposables
import app.ui.sheets.SheetCallbacks
import app.material.Texts
import app.home.LoanViewModel
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.DownloadStatus
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import util.delegate.a
import com.dorbelia.library.R
import app.audio.CallbackDispatcher

// Re-invokes a composable with its captured arguments when its scope is recomposed.
class ComposeDelegate private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Takes the same fields as the primary constructor with changedFlags moved to the front.
     * Nothing is fixed here, so the caller chooses the kind.
     */
    constructor(
        changedFlags: Int,
        kind: Int,
        first: Any?,
        second: Any?,
        third: Any?,
    ) : this(kind, first, second, third, changedFlags)

    /**
     * Builds kind 5: scope goes to first, sheetState to second and onConfirm to third, while value
     * is stored in changedFlags. Branch 5 passes that number to ConfirmSheet as a plain argument,
     * not as flags, so value 3 reaches ConfirmSheet unchanged as 3.
     */
    constructor(
        value: Int,
        scope: CoroutineScope,
        onConfirm: Function1<*, *>,
        sheetState: ModalBottomSheetState,
    ) : this(5, scope, sheetState, onConfirm, value)

    /**
     * Puts content in third, where kinds such as 2, 3, 4, 16 and 28 cast it back to
     * ComposableLambda. Here the kind is passed last instead of first.
     */
    constructor(
        content: ComposableLambda,
        first: Any?,
        second: Any?,
        changedFlags: Int,
        kind: Int,
    ) : this(kind, first, second, content, changedFlags)

    /**
     * Fixes kind 19, with measurePolicy stored in second and content in third. Branch 19 swaps
     * them back, so the callee receives modifier, content and measurePolicy in that order.
     */
    constructor(
        modifier: Modifier,
        content: ComposableLambda,
        measurePolicy: MeasurePolicy,
        changedFlags: Int,
    ) : this(19, modifier, measurePolicy, content, changedFlags)

    /**
     * Fixes kind 13, whose branch hands query, onQueryChange and onClear to SearchBar in the same
     * order.
     */
    constructor(
        query: String,
        onQueryChange: Function1<*, *>,
        onClear: Function0<*>,
        changedFlags: Int,
    ) : this(13, query, onQueryChange, onClear, changedFlags)

    /**
     * The stored values must have the types the branch for the stored kind casts to; otherwise the
     * cast throws ClassCastException. Only kind 5 reads the incoming flags parameter, and every
     * other branch builds its flags from the stored changedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // Bit 0 is set before updateChangedFlags; in Compose's changed-flag convention bit
                // 0 forces the call to run. Most branches below repeat this exact step.
                val updated = updateChangedFlags(changedFlags or 1)
                ScreenLayouts.ScreenContent(
                    first as LoanScreenState, second as ProfileState, third as ComposableLambda, composer, updated,
                )
            }
            1 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                UiComposables.BookActionsHost(
                    first as (Any?) -> Any?, second as CoroutineScope, third as MutableState<Any?>, composer, updated,
                )
            }
            2 -> {
                // Unlike most branches, bit 0 is added after updateChangedFlags, so the result
                // always has it set, whatever that call returns for that bit.
                val updated = updateChangedFlags(changedFlags) or 1
                (third as ComposableLambda).d(first, second, composer, updated)
            }
            3 -> {
                // Uses the same ordering as kind 2. The first value may be null because it is cast
                // to Boolean?, and the second must be a Dp.
                val updated = updateChangedFlags(changedFlags) or 1
                (third as ComposableLambda).a(first as Boolean?, second as Dp, composer, updated)
            }
            4 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                (first as K0.h_2).c(second, third as ComposableLambda, composer, updated)
            }
            5 -> {
                // Masks bits 0, 1 and 3 of the incoming flags. A result of exactly 2 with a
                // skipping composer skips the group, and ConfirmSheet is not called. For example,
                // flags 2 skips, while flags 3 has bit 0 set and renders the sheet.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Resolves the title from the sort_by string resource through Texts.localized
                    // on every run of this branch.
                    val title = Texts.localized(R.string.sort_by, composer)
                    val scope = first as CoroutineScope
                    val sheetState = second as ModalBottomSheetState
                    // Both callback objects capture the same scope and sheetState, and the second
                    // one also wraps the stored onConfirm. The stored integer is passed as a plain
                    // argument, and the call's own flags are 0.
                    Dialogs.ConfirmSheet(
                        SheetCallbacks(scope, sheetState, 2),
                        LoanCallbacks(third as Function1<*, *>, scope, sheetState, 7),
                        changedFlags,
                        title,
                        composer,
                        0,
                    )
                }
            }
            6 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                TextInputs.LabeledInput(
                    first as String, second as Function1<*, *>, third as Function2<*, *, *>, composer, updated,
                )
            }
            7 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                Dialogs.RouteContent(first as Route, second as LoanViewModel, third as AppSettings, composer, updated)
            }
            8 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                Dialogs.LoanSheet(first as LoanSheetState, second as Navigator, third as LoanViewModel, composer, updated)
            }
            9 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                FormScreens.Form(first as Function2<*, *, *>, second as FormState, third as FormConfig, composer, updated)
            }
            10 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                Dialogs.SearchField(
                    first as String, second as Function1<*, *>, third as Function0<*>, composer, updated,
                )
            }
            11 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                CountryPicker.CountryRow(first as Modifier, second as Function0<*>, third as Country, composer, updated)
            }
            12 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                SettingsDialogs.ProfileSettings(
                    first as SettingsItemType, second as Function0<*>, third as SettingsState, composer, updated,
                )
            }
            13 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                SearchBars.SearchBar(
                    first as String, second as Function1<*, *>, third as Function0<*>, composer, updated,
                )
            }
            14 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                Fields.StatefulField(first as String, second as MutableState<*>, third as Modifier, composer, updated)
            }
            15 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                androidx.compose.ui.platform.g0_2.a(
                    first as i1.Z_2,
                    second as androidx.compose.ui.platform.X_2,
                    third as ComposableLambda,
                    composer,
                    updated,
                )
            }
            16 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                Y6.l_2.g(first as NavBackStackEntry, second as K0.h_2, third as ComposableLambda, composer, updated)
            }
            17 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                PlayerControls.Controls(
                    first as PlayerState, second as Function0<*>, third as Function0<*>, composer, updated,
                )
            }
            18 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                ReaderScreens.ReaderContent(
                    first as ReaderState, second as Navigator, third as ReaderActions, composer, updated,
                )
            }
            19 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                // Reverses the storage order: third (content) is passed before second
                // (measurePolicy), which undoes the swap made by the Modifier/MeasurePolicy
                // constructor.
                util.delegate.W_2.a(first as Modifier, third as ComposableLambda, second as MeasurePolicy, composer, updated)
            }
            20 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                util.delegate.W_2.d(first as util.delegate.Z_2, second as Modifier, third as Function2<*, *, *>, composer, updated)
            }
            21 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                AvatarScreens.AvatarPicker(first as AvatarState, second as ProfileState, third as Avatar, composer, updated)
            }
            22 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                DownloadButtons.DownloadButton(
                    first as DownloadStatus, second as Function1<*, *>, third as Function0<*>, composer, updated,
                )
            }
            23 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                o5.b0_2.b(
                    first as app.reader.G0_2,
                    second as CallbackDispatcher,
                    third as androidx.compose.ui.platform.o0_2,
                    composer,
                    updated,
                )
            }
            24 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                Y6.l_2.f(first as app.reader.L_2, second as app.home.compose.A_2, third as util.delegate.Z_2, composer, updated)
            }
            25 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                (first as app.home.compose.T_2).c(second, third as ComposableLambda, composer, updated)
            }
            26 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                v0.K_2.f(first as Modifier, second as x0.C_2, third as ComposableLambda, composer, updated)
            }
            27 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                SettingsScreens.Section(
                    first as PreferenceSection, second as Navigator, third as SettingsActions, composer, updated,
                )
            }
            28 -> {
                val updated = updateChangedFlags(changedFlags or 1)
                h8.e_2.d(first as x0.e_2, second as x0.d_2, third as ComposableLambda, composer, updated)
            }
            else -> {
                // Any kind not matched above, including negative numbers or numbers past 28, lands
                // here. So the three values must then be a MutableState and two CallbackDispatcher
                // instances.
                val updated = updateChangedFlags(changedFlags or 1)
                x5.m0_2.f(first as MutableState<*>, second as CallbackDispatcher, third as CallbackDispatcher, composer, updated)
            }
        }
    }
}
