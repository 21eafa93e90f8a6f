/*
 * Composable bodies for three screens behind one three-argument lambda. Each secondary constructor
 * fixes kind and packs its arguments into the slots l1 to l7, and invoke casts them back by that
 * same kind, so slot order and casts must stay in step. Kind 2 wraps ScreenContentLambda in a
 * Surface. Kind 3 shows OrganizationSheet with callbacks built around the sheet state. Kind 4 lays
 * out a welcome screen with a header, an optional InfoDialog and two buttons. invoke receives the
 * receiver scope, the Composer and the changed flags as a Number, and only kind 4 reads the
 * receiver.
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
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection as modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.reader.TtsPlayer
import app.data.ConfirmationService
import app.dialogs.InfoDialog
import app.groups.StateResetLambda
import app.groups.GroupOverviewViewModel
import app.animation.ComposeSpacers
import app.library.ui.StateSetter
import app.login2.SelectionCallback
import app.navigation.AppNavigator
import app.profile.ProfileViewModel
import app.ui.ScreenContentLambda
import app.ui.buttons.PrimaryButton
import app.ui.buttons.SecondaryButton
import app.ui.cards.ConsentCard
import app.ui.components.SimpleHeader
import app.ui.loans.ConfirmClickAction
import app.ui.loans.NavActionLambda
import app.reader.SearchHighlighter
import app.ui.shared.OrganizationSheet
import app.ui.state.GroupMigrationState
import app.theme.AppColors
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import com.dorbelia.library.R

// Item and content lambdas for several screens; kind selects which content is emitted.
@Suppress("UNCHECKED_CAST")
// ComposeItemLambda's kinds 2-4, moved out of it: nothing in the build constructs them (the member stats list uses kind 5; the confirm step's book card, kind 1, is built).
class ComposeItemLambdaOtherKinds private constructor(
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
     * Kind 3 puts organizations in l1 and organizationState in l2, then enabledState in l3,
     * selectedState in l4 and visibleState in l5, which differs from the parameter order and is
     * the order kind 3 in invoke reads back.
     */
    constructor(
        organizations: List<*>,
        organizationState: MutableState<*>,
        visibleState: State<*>,
        enabledState: MutableState<*>,
        coroutineScope: CoroutineScope,
        selectedState: MutableState<*>,
        sheetState: ModalBottomSheetState
    ) : this(3, organizations, organizationState, enabledState, selectedState, visibleState, coroutineScope, sheetState)

    /**
     * Kind 4 stores name after loadingState, so l3 is the loading state and l4 the name used in
     * the welcome title; scope, service and code then fill l5 to l7.
     */
    constructor(
        onBack: () -> Unit,
        dialogState: MutableState<*>,
        name: String,
        loadingState: MutableState<*>,
        coroutineScope: CoroutineScope,
        service: ConfirmationService,
        code: String
    ) : this(4, onBack, dialogState, loadingState, name, coroutineScope, service, code)

    /**
     * Kind 2 keeps the parameter order in l1 to l7, so ScreenContentLambda receives the values in
     * the same order they are given here.
     */
    constructor(
        onClose: () -> Unit,
        firstState: MutableState<*>,
        settings: ReaderSettingsV2,
        player: TtsPlayer,
        onFirstChange: (Any?) -> Unit,
        secondState: MutableState<*>,
        onSecondChange: (Any?) -> Unit
    ) : this(2, onClose, firstState, settings, player, onFirstChange, secondState, onSecondChange)

    /**
     * The kind set by the constructor picks the branch, and a kind outside 2 to 4 emits nothing;
     * every cast below depends on the slot layout of the matching constructor, so reordering a
     * constructor's arguments must be mirrored here.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            2 -> {
                val composer = p2 as Composer
                // The shape is read from the current LocalShapes, so the surface follows the
                // Shapes that the enclosing theme provides.
                val shape = (composer.consume(LocalShapes) as Shapes).medium
                val modifier = a_2.p(Modifier, 0.0f, 0.0f, 0.0f, 16f, 7)
                // The content is a composable lambda built from all seven slots; this branch does
                // not test the changed flags, so it emits the Surface on every call.
                Surface(
                    modifier, shape, 0L, 0L, null, 1f,
                    composableLambda(composer, -1682739801,
                        ScreenContentLambda(l1 as () -> Unit, l2, l3 as ReaderSettingsV2, l4 as TtsPlayer, l5 as (Any?) -> Unit, l6 as MutableState<*>, l7 as (Any?) -> Unit)),
                    composer, 1769478, 28
                )
            }
            3 -> {
                val composer = p2 as Composer
                val c = (p3 as Number).toInt()
                // The body is skipped only when the masked flags equal 16 and the composer allows
                // skipping; for example, flags 0x10 give 0x10 and 0x51 = 16, so the call is
                // skipped, while flags 0x11 give 17 and the body runs.
                if ((c and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val organizationState = l2
                    // The organization may be null; the state is read on every pass, so a new
                    // selection recomposes the sheet with it.
                    val organization = organizationState.value as Organization?
                    val visible = (l5 as State<*>).value as Boolean
                    // For kind 3, l3 holds the enabled state: it is read here as a Boolean and
                    // passed below as the state object itself.
                    val enabled = (l3 as MutableState<*>).value as Boolean
                    val coroutineScope = l6 as CoroutineScope
                    val selectedState = l4 as MutableState<*>
                    val enabledState = l3 as MutableState<*>
                    val sheetState = l7 as ModalBottomSheetState
                    // The three callbacks are built fresh on each pass from the same scope and
                    // sheet state and are not remembered, so OrganizationSheet gets new instances
                    // whenever this branch runs.
                    val onSelect = GroupMigrationState(coroutineScope, organizationState, selectedState, enabledState, sheetState, 16)
                    val onClose = SelectionCallback(coroutineScope, sheetState, 12)
                    val onEdit = SearchHighlighter(coroutineScope, sheetState, enabledState, organizationState, selectedState, 14)
                    OrganizationSheet(l1 as List<*>, organization, onSelect, onClose, onEdit, enabled, visible, composer, 72)
                }
            }
            4 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the bits under mask 0xe are zero, they are filled in from composer.changed:
                // 4 if the scope differs from the last pass, 2 if not. For example, changed = 16
                // with an unchanged scope gives dirty = 18.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // With dirty = 18, the mask 0x5b leaves 18, so the body is skipped if the composer
                // is skipping; a changed scope gives dirty = 20, which does not match, so the body
                // runs.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The width is in dp, and 700 or less counts as narrow. Narrow sets the value
                    // passed to a_2.l to 0 instead of 30 and the spacer between the buttons to 10
                    // instead of 20.
                    val isNarrow = scope.maxWidth.value <= 700f
                    val maxWidth = scope.maxWidth.value
                    // Outer column holding the whole screen
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered one, so an unchanged hash causes no node update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-1099535420)
                    val dialogState = l2
                    // The dialog appears only while l2 holds true; its calls sit inside a
                    // replaceable group so that this group can be present on one pass and absent
                    // on the next.
                    if (dialogState.value as Boolean) {
                        composer.startReplaceableGroup(-1099533172)
                        // The dismiss callback is created on the first pass that shows the dialog
                        // and kept in the slot, so later passes hand InfoDialog the same instance.
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss === Composer.Empty) {
                            onDismiss = StateResetLambda(5, dialogState)
                            composer.updateRememberedValue(onDismiss)
                        }
                        composer.endReplaceableGroup()
                        InfoDialog(onDismiss as () -> Unit, 0, 0, null, null, false, 0, composer, 6, 126)
                    }
                    composer.endReplaceableGroup()
                    val onBack = l1 as () -> Unit
                    // The header's close action is the same onBack that the cancel button and
                    // ConfirmClickAction receive.
                    SimpleHeader(null, "", null, false, false, null, R.drawable.ic_cross, null, onBack, composer, 48, 189)
                    // Centered content column
                    val contentModifier = a_2.l(c.d(Modifier, 1.0f), if (isNarrow) 0f else 30f)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val contentPolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val contentKeyHash = composer.compoundKeyHash
                    val contentLocalMap = composer.currentCompositionLocalMap
                    val contentMaterializer = modifierMaterializerOf(contentModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(contentLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                        composer.updateRememberedValue(contentKeyHash)
                        composer.apply(contentKeyHash, setKeyHash)
                    }
                    (contentMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val logo = painterResource(R.drawable.img_app_update, composer)
                    // The image height is a quarter of the width, and the other size passed to c.r
                    // is that height divided by 1.92; for an 800 dp width that gives 200 and about
                    // 104.2.
                    val imageHeight = maxWidth / 4
                    Image(logo, null, c.r(Modifier, imageHeight / 1.92f, imageHeight), null, null, 0.0f, null, composer, 56, 120)
                    ComposeSpacers.spacer(composer, c.h(Modifier, 30f))
                    // The title formats R.string.welcome_name with the name held in l4.
                    val title = stringResource(R.string.welcome_name, arrayOf<Any>(l4 as String), composer)
                    val fontSize = 24.sp
                    Text(title, null, AppColors.textPrimary, fontSize, null, FontWeight.SemiBold, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 130514)
                    ComposeSpacers.spacer(composer, c.h(Modifier, 50f))
                    val buttonWidth = 200f
                    val primaryModifier = c.b(Modifier, buttonWidth, 0.0f, 2)
                    val primaryLabel = stringResource(R.string.register, composer)
                    val loadingState = l3 as MutableState<*>
                    val isLoading = loadingState.value as Boolean
                    val primaryIcon = R.drawable.ic_delete
                    val service = l6 as ConfirmationService
                    val coroutineScope = l5 as CoroutineScope
                    val code = l7 as String
                    // isLoading is read on each pass, while ConfirmClickAction receives the
                    // loading state and the dialog state themselves, together with the scope,
                    // service, code and onBack.
                    PrimaryButton(
                        primaryLabel, primaryModifier, null, 0L, null, isLoading, null, primaryIcon,
                        ConfirmClickAction(coroutineScope, loadingState, service, code, onBack, dialogState),
                        false, false, null, null, null, false, false, false, null, composer, 48, 0, 261724
                    )
                    ComposeSpacers.spacer(composer, c.h(Modifier, if (isNarrow) 10f else 20f))
                    val secondaryModifier = c.b(Modifier, buttonWidth, 0.0f, 2)
                    // The cancel button calls only onBack, and its color is the surface color of
                    // the current LocalColors.
                    SecondaryButton(
                        stringResource(R.string.cancel, composer), secondaryModifier, (composer.consume(LocalColors) as Colors).surface,
                        null, false, null, null, onBack, false, false, null, null, false, false, false, composer, 48, 0, 32632
                    )
                    // These close, in order: the content group, the content node, the content
                    // column's two groups, the outer content group, the outer node and the outer
                    // column's two groups, mirroring the opens above.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
