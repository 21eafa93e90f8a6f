/*
 * Draws a group's edit screen as a three-argument composable lambda that takes PaddingValues, a
 * Composer and a changed mask. Three MutableState<Boolean> flags decide which dialogs are drawn at
 * the top. The click and dismiss callbacks are remembered lambdas over those same flags, so the
 * screen and its dialogs share state only through them. Below the dialogs, nested column and box
 * layout nodes hold a header, a name section, a member-count card and a deletion section chosen by
 * group.isDeleted. Every group or node opened is closed in reverse order at the end of its block,
 * which keeps the Composer's slot table aligned.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.groupstats

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

import androidx.compose.foundation.layout.padding

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import app.animation.ComposeSpacers

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

import app.main.MultiActionLambda
import com.dorbelia.core.models.Group
import app.ui.components.ButtonStyle
import app.ui.components.SimpleHeader
import app.elridex.ActionFunctionRef
import app.groups.SetGroupDataJob
import kotlinx.coroutines.CoroutineScope
import lambdas.DialogStateLambda
import app.analytics.UiScreens
import app.theme.AppColors
import app.animation2.b3_2
import y0.t3_2
import y0.v3_2
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import T0.h
import app.animation2.a
import app.animation2.b
import y0.f
import com.dorbelia.library.R
import androidx.compose.foundation.ScrollState

/**
 * Holds everything the body reads. contentPadding is the ScrollState handed to verticalScroll on
 * the inner column. clipboardManager is a SoftwareKeyboardController that goes, with
 * coroutineScope and scaffoldState, into the MultiActionLambda of the member card.
 */
class GroupDetailContent(
    @JvmField val group: Group,
    @JvmField val actions: SetGroupDataJob,
    @JvmField val snackbarState: ActionFunctionRef,
    @JvmField val showNameDialog: MutableState<Boolean>,
    @JvmField val showInviteDialog: MutableState<Boolean>,
    @JvmField val showDeletionDialog: MutableState<Boolean>,
    @JvmField val navigator: () -> Unit,
    @JvmField val contentPadding: ScrollState,
    @JvmField val groupId: Long,
    @JvmField val memberCount: MutableState<Int>,
    @JvmField val clipboardManager: androidx.compose.ui.platform.SoftwareKeyboardController,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val scaffoldState: BottomSheetScaffoldState,
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // Masks changed with 0x51 and skips only when the result is exactly 16 and the composer
        // reports skipping. For example, changed = 16 gives 16 and may skip, while changed = 17
        // keeps bit 0, gives 17, and always runs the body.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Sentinel that rememberedValue returns for a slot that has nothing stored yet; it is
            // compared by identity (===) before each lambda is created.
            val empty = Composer.Empty

            // Wrapping each conditional dialog in its own replaceable group keeps the slots of the
            // later content at the same positions whether or not the dialog is shown.
            composer.startReplaceableGroup(1722481142)
            if (showNameDialog.value) {
                composer.startReplaceableGroup(1722483541)
                // The dismiss lambda is created on the first composition of this branch and
                // stored, so later recompositions pass the same instance. Hiding the dialog drops
                // the group and its stored lambda, so showing it again creates a new one.
                var onDismiss = composer.rememberedValue()
                if (onDismiss === empty) {
                    onDismiss = DialogStateLambda(25, showNameDialog)
                    composer.updateRememberedValue(onDismiss)
                }
                @Suppress("UNCHECKED_CAST")
                onDismiss as () -> Unit
                composer.endReplaceableGroup()
                // The edit dialog receives the group's current name and id together with the
                // actions object.
                UiScreens.GroupEditContent(onDismiss, group.name, group.id, actions, composer, 4102)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1722489640)
            if (showInviteDialog.value) {
                composer.startReplaceableGroup(1722491955)
                var onDismiss = composer.rememberedValue()
                if (onDismiss === empty) {
                    onDismiss = DialogStateLambda(26, showInviteDialog)
                    composer.updateRememberedValue(onDismiss)
                }
                @Suppress("UNCHECKED_CAST")
                onDismiss as () -> Unit
                composer.endReplaceableGroup()
                // The invite dialog takes only its dismiss lambda and snackbarState; it reads
                // nothing from group.
                UiScreens.CloseableDialog(onDismiss, snackbarState, composer, 70)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1722495803)
            if (showDeletionDialog.value) {
                composer.startReplaceableGroup(1722498390)
                var onDismiss = composer.rememberedValue()
                if (onDismiss === empty) {
                    onDismiss = DialogStateLambda(27, showDeletionDialog)
                    composer.updateRememberedValue(onDismiss)
                }
                @Suppress("UNCHECKED_CAST")
                onDismiss as () -> Unit
                composer.endReplaceableGroup()
                // The deletion dialog receives group.daysUntilDeletion as it stands, null
                // included.
                UiScreens.InfoDialog(onDismiss, group.daysUntilDeletion, snackbarState, composer, 518)
            }
            composer.endReplaceableGroup()

            // Outer column
            composer.startReplaceableGroup(-483455358)
            // Base modifier that every later modifier chain starts from; chaining returns new
            // modifiers and leaves this one unchanged.
            val modifier = Modifier
            val verticalArrangement = Arrangement.Top
            val columnPolicy = n0.t_2.a(verticalArrangement, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            // A single node factory is reused for every layout node this method emits.
            val nodeFactory = ComposeUiNode.Constructor
            // Returns a composable that applies the modifier; it is invoked below with a
            // SkippableUpdater once the node exists.
            val columnContent = materializerOf(modifier)
            composer.startReusableNode()
            // On first composition a new layout node is created; on recomposition the existing
            // node at this position is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The compound key hash is stored in a slot and applied to the node only on insertion
            // or when it differs from the stored value. This avoids re-applying it on every pass.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            // Group for the column's children; it is closed at the end of the method, after the
            // inner column.
            composer.startReplaceableGroup(2058660585)
            // The header receives a title built from R.string.edit_group, the ic_back drawable and
            // navigator; 349 and 0 are its flag arguments.
            SimpleHeader.ShowSimpleHeader(
                null, X8.r_2.I(R.string.edit_group, composer), null, false, false, R.drawable.ic_back, null, navigator, null,
                composer, 0, 349
            )

            // Inner, horizontally centered column
            val innerModifier = modifier.verticalScroll(contentPadding).padding(horizontal = 40f.dp)
            // Unlike the outer column, which aligns to Start, the inner column centers its
            // children horizontally. The inner column scrolls with contentPadding and is padded 40
            // dp on each side.
            val centerHorizontally = Alignment.CenterHorizontally
            composer.startReplaceableGroup(-483455358)
            val innerPolicy = n0.t_2.a(verticalArrangement, centerHorizontally, composer)
            composer.startReplaceableGroup(-1323940314)
            val innerKeyHash = composer.compoundKeyHash
            val innerLocals = composer.currentCompositionLocalMap
            val innerContent = materializerOf(innerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                composer.updateRememberedValue(innerKeyHash)
                composer.apply(innerKeyHash, setKeyHash)
            }
            (innerContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val nameTitle = X8.r_2.I(R.string.group_name_title, composer)
            val localTypography = v3_2.b
            val nameTitleStyle = composer.consume(localTypography).h3
            val headingColor = AppColors.textPrimary
            // The 20 dp bottom padding below every text on this screen comes from this single
            // value.
            val bottomSpacing = 20f
            t3_2.b(
                nameTitle, modifier.padding(bottom = bottomSpacing.dp),
                headingColor, 0L, null, null, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0, null, nameTitleStyle,
                composer, 432, 0, 65016
            )

            // Read-only name field with a clickable overlay that opens the rename dialog
            val center = Alignment.Center
            // Box centered on its content. It hosts the name field and, after it, the overlay box
            // that receives the click.
            composer.startReplaceableGroup(733328855)
            val boxPolicy = n0.p_2.c(center, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxContent = materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setKeyHash)
            }
            (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val name = group.name
            val fieldShape = CircleShape
            // The field colors reuse headingColor in three positions and Color.White in one.
            val fieldColors = b3_2.d(
                headingColor, 0L, Color.White, 0L, headingColor, headingColor, 0L, 0L, 0L, 0L, 0L, 0L,
                composer, 2097050
            )
            // The field's text comes from group.name. Its change handler, label and icons come
            // from the shared GroupScreenParts and NameFieldParts holders, and fieldShape is
            // CircleShape.
            app.animation2.B1_2.a(
                name, GroupScreenParts.onNameChange, null, false, true, null, NameFieldParts.label, null,
                NameFieldParts.leadingIcon, NameFieldParts.trailingIcon, false, null, null, null, true,
                0, 0, null, fieldShape, fieldColors, composer, 907567152, 24576, 244908
            )
            // The 300 dp width is used twice: here for the overlay width, and below as the card's
            // minimum width.
            val fieldWidth = 300f
            val overlaySize = modifier.width(fieldWidth.dp).height(70f.dp)
            composer.startReplaceableGroup(-816412175)
            // The click lambda is remembered within its own group, like the dialog lambdas, and
            // also works on showNameDialog.
            var onFieldClick = composer.rememberedValue()
            if (onFieldClick === empty) {
                onFieldClick = DialogStateLambda(28, showNameDialog)
                composer.updateRememberedValue(onFieldClick)
            }
            @Suppress("UNCHECKED_CAST")
            onFieldClick as () -> Unit
            composer.endReplaceableGroup()
            // The overlay modifier is built from the 300×70 dp size and the remembered
            // onFieldClick.
            val overlayModifier = androidx.compose.foundation.a_2.g(overlaySize, false, null, onFieldClick, 7)
            composer.startReplaceableGroup(733328855)
            // The overlay is its own box node aligned TopStart. Its content group at 256 is opened
            // and closed with nothing inside it.
            val overlayPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val overlayKeyHash = composer.compoundKeyHash
            val overlayLocals = composer.currentCompositionLocalMap
            val overlayContent = materializerOf(overlayModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(overlayPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(overlayLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != overlayKeyHash) {
                composer.updateRememberedValue(overlayKeyHash)
                composer.apply(overlayKeyHash, setKeyHash)
            }
            (overlayContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.endReplaceableGroup()
            // Closes, in order, the overlay node and its two groups, then the centered box's
            // content group, node and two groups.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            val spacerHeight = 36f
            // 36 dp gap between the name section and the member card; the same height separates
            // the card from the deletion section.
            ComposeSpacers.spacer(composer, modifier.height(spacerHeight.dp))
            // The card width may range from 300 dp to 400 dp.
            val cardModifier = modifier.widthIn(fieldWidth.dp, 400f.dp)
            composer.startReplaceableGroup(-1719476970)
            // With memberCount 24 the text reads "24. " followed by the school_class_suffix
            // string. Reading memberCount.value here makes this composition depend on that state.
            val memberText = "${memberCount.value}. ${X8.r_2.I(R.string.school_class_suffix, composer)}"
            composer.endReplaceableGroup()
            val cardTitle = X8.r_2.I(R.string.class_label, composer)
            val localColorScheme = y0.g0_2.a
            val cardColor = composer.consume(localColorScheme).f()
            // Unlike the remembered dialog lambdas, the MultiActionLambda is constructed anew on
            // every pass. groupId is passed to the item as a separate argument.
            UiScreens.ActionListItem(
                cardTitle, memberText, cardModifier, cardColor, null, false, null, R.drawable.ic_chevron_down,
                MultiActionLambda(clipboardManager, coroutineScope, scaffoldState), false, null, null, groupId,
                composer, 384, 384
            )
            ComposeSpacers.spacer(composer, modifier.height(spacerHeight.dp))
            y0.u0_2.e(0.0f, 0.0f, 0, 15, 0L, composer, null)
            // The section title is obtained from a call given the base modifier, the 36 value and
            // the delete_group string id. It is then drawn with the h3 style, like the name title.
            val sectionTitle = com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(modifier, spacerHeight, composer, R.string.delete_group, composer)
            val sectionTitleStyle = composer.consume(localTypography).h3
            t3_2.b(
                sectionTitle, modifier.padding(bottom = bottomSpacing.dp),
                headingColor, 0L, null, null, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0, null, sectionTitleStyle,
                composer, 432, 0, 65016
            )
            // An active group shows a status line and an outlined button of 200 dp with a 60 dp
            // bottom margin. A deleted group shows an optional countdown warning and a button
            // bound to showDeletionDialog instead.
            if (!group.isDeleted) {
                composer.startReplaceableGroup(-1763322110)
                val statusText = X8.r_2.I(R.string.group_active, composer)
                val statusStyle = composer.consume(localTypography).subtitle2
                t3_2.b(
                    statusText, modifier.padding(bottom = bottomSpacing.dp),
                    0L, 0L, null, null, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0, null, statusStyle,
                    composer, 48, 0, 65020
                )
                val buttonModifier = modifier.width(200f.dp).padding(bottom = 60f.dp)
                val buttonLabel = X8.r_2.I(R.string.delete_group, composer)
                val buttonVariant = ButtonStyle.Outlined
                // The button's click lambda is stored once in its own group, in the same way as
                // the other remembered callbacks.
                composer.startReplaceableGroup(-1719424336)
                var onButtonClick = composer.rememberedValue()
                if (onButtonClick === empty) {
                    onButtonClick = DialogStateLambda(29, showInviteDialog)
                    composer.updateRememberedValue(onButtonClick)
                }
                @Suppress("UNCHECKED_CAST")
                onButtonClick as () -> Unit
                composer.endReplaceableGroup()
                X8.r_2.a(
                    buttonLabel, buttonModifier, buttonVariant, 0L, null, false, null, R.drawable.ic_delete, onButtonClick,
                    false, false, null, null, null, false, false, false, null, composer, 100663728, 0, 261752
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1762430209)
                val daysUntilDeletion = group.daysUntilDeletion
                // This group is opened even when daysUntilDeletion is null, so the slot layout
                // stays the same with or without the warning.
                composer.startReplaceableGroup(-1719419596)
                if (daysUntilDeletion != null) {
                    // One day selects group_deleted_in_day. Any other value, for example 0 or 5,
                    // selects group_deleted_in_days. The number is passed as the single format
                    // argument.
                    val days = daysUntilDeletion.toInt()
                    val deletionWarning = X8.r_2.J(
                        if (days == 1) R.string.group_deleted_in_day else R.string.group_deleted_in_days, arrayOf<Any?>(days), composer
                    )
                    // The warning is drawn in AppColors.warning at medium weight, on top of the
                    // subtitle2 style.
                    val warningColor = AppColors.warning
                    val warningWeight = FontWeight.Medium
                    val warningStyle = composer.consume(localTypography).subtitle2
                    t3_2.b(
                        deletionWarning, modifier.padding(bottom = bottomSpacing.dp),
                        warningColor, 0L, null, warningWeight, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0, null,
                        warningStyle, composer, 197040, 0, 64984
                    )
                }
                composer.endReplaceableGroup()
                val buttonModifier = modifier.width(200f.dp).padding(bottom = 60f.dp)
                val buttonLabel = X8.r_2.I(R.string.show_deleted_group, composer)
                val buttonVariant = ButtonStyle.Outlined
                // Only this button takes an explicit color, read from the current color scheme
                // like cardColor.
                val buttonColor = composer.consume(localColorScheme).f()
                composer.startReplaceableGroup(-1719381677)
                var onButtonClick = composer.rememberedValue()
                if (onButtonClick === empty) {
                    // Created once and remembered; it works on showDeletionDialog, which gates the
                    // InfoDialog at the top of the method.
                    onButtonClick = GroupDialogLambda(0, showDeletionDialog)
                    composer.updateRememberedValue(onButtonClick)
                }
                @Suppress("UNCHECKED_CAST")
                onButtonClick as () -> Unit
                composer.endReplaceableGroup()
                X8.r_2.a(
                    buttonLabel, buttonModifier, buttonVariant, buttonColor, null, false, null, null, onButtonClick,
                    false, false, null, null, null, false, false, false, null, composer, 100663728, 0, 261872
                )
                composer.endReplaceableGroup()
            }
            // Closes the inner column's content group, node and two groups, then the same four for
            // the outer column.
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
