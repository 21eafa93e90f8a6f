/*
 * Holds up to seven captured values in generic slots and, when Compose invokes it with a Composer
 * and changed flags, emits one of two contents. Kind 1 emits a spacer followed by a book
 * confirmation view. Any other kind emits a consent card fed by the view model's cover lookup and
 * the current values of four mutable states. Each public constructor fixes the kind and the slot
 * layout that invoke later casts back, so a slot order that does not match the branch fails with a
 * ClassCastException at composition time.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.player.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalShapes
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Shapes
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.reader.TtsPlayer
import app.audio.CallbackDispatcher
import app.groups.GroupOverviewViewModel
import app.animation.ComposeSpacers
import app.library.ui.StateSetter
import app.login2.SelectionCallback
import app.profile.ProfileViewModel
import app.ui.buttons.SecondaryButton
import app.ui.cards.ConsentCard
import app.ui.components.SimpleHeader
import app.ui.loans.NavActionLambda
import app.reader.SearchHighlighter
import app.theme.AppColors
import app.support.GroupListUtils
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.internal.ComposableLambda

// Item and content lambdas for several screens; kind selects which content is emitted.
// Its kinds 2-4 stand in ComposeItemLambdaOtherKinds.kt, out of the build.
@Suppress("UNCHECKED_CAST")
class ComposeItemLambda private constructor(
    val kind: Int,
    val l1: Any?,
    val l2: MutableState<*>,
    val l3: Any?,
    val l4: Any?,
    val l5: Any?,
    val l6: Any?,
    val l7: Any?
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Kind 1 slot layout: title to l1, state to l2, subtitle to l3, result to l4, onResultClick to
     * l5, onClick to l6, checkout to l7. The state moves to l2 because that slot is typed
     * MutableState for every kind.
     */
    constructor(
        title: String,
        subtitle: String,
        result: EvmeRiaSearchResult,
        onResultClick: (EvmeRiaSearchResult) -> Unit,
        state: MutableState<*>,
        onClick: () -> Unit,
        checkout: EvmeRiaCheckout?
    ) : this(1, title, state, subtitle, result, onResultClick, onClick, checkout)

    /**
     * Kind 5 slot layout: repository to l1, actionDispatcher to l2, actionHistorySnapshot to l3,
     * authCredentials to l4, appSettings to l5, clipboardCopyHelper to l6, onBookClick to l7.
     */
    constructor(
        repository: GroupOverviewViewModel,
        clipboardCopyHelper: CallbackDispatcher,
        onBookClick: (Any?) -> Any?,
        actionDispatcher: MutableState<*>,
        actionHistorySnapshot: MutableState<*>,
        authCredentials: MutableState<*>,
        appSettings: MutableState<*>
    ) : this(5, repository, actionDispatcher, actionHistorySnapshot, authCredentials, appSettings, clipboardCopyHelper, onBookClick)

    /**
     * scopeArg is the receiver scope (only case 4 reads it), composerArg the Composer, changedArg the changed flags as a
     * Number.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        // Only kind 1 has its own branch; kind 5 and every other value fall through to the consent
        // card branch.
        when (kind) {
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Masks bits 0x01, 0x10 and 0x40 of the flags. For example, changed = 0x10 gives
                // 16, so the group is skipped while the composer is skipping, whereas changed =
                // 0x11 gives 0x11, which is not 16, so the content is emitted again.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ComposeSpacers.spacer(composer, androidx.compose.foundation.layout.c.h(Modifier, 80f))
                    // The slots are passed back in the constructor's parameter order (l1, l3, l4,
                    // l5, l2, l6, l7), followed by a null argument and two fixed int arguments.
                    GroupListUtils.ConfirmBookDetails(l1 as String, l3 as String, l4 as EvmeRiaSearchResult, l5 as (EvmeRiaSearchResult) -> Unit, l2, l6 as () -> Unit, l7 as EvmeRiaCheckout?, null, composer, 2097664, 128)
                }
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = l1 as GroupOverviewViewModel
                    // This is a bound reference, so the card's cover lookups call into this same
                    // view model instance.
                    val coverFn = viewModel::getCoverUrl
                    // The states are read through .value during composition, so any change to them
                    // recomposes this lambda with the new lists.
                    val items = l2.value as List<*>
                    val paths = (l3 as MutableState<*>).value as List<*>
                    val invites = (l4 as MutableState<*>).value as List<*>
                    val pending = (l5 as MutableState<*>).value as List<*>
                    // The pending list (l5) is passed before the invites list (l4), reversing
                    // their slot order.
                    ConsentCard(coverFn, l6 as (String) -> Unit, l7 as (Any?) -> Any?, items, paths, pending, invites, composer, 2396160)
                }
            }
        }
    }
}
