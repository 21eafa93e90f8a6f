/*
 * Builds a three-level card: any mode other than 0 or 1 draws a white card surface whose content
 * is a mode 1 instance, mode 1 draws a centered column of title, body and optional error text with
 * a panel whose content is a mode 0 instance, and mode 0 draws a settings row plus either an
 * action row or a spacer. Each level creates the next through composableLambda and passes enabled,
 * state, onAction and context down unchanged, so every level reads the same MutableState. The
 * Compose runtime rebuilds each level by calling invoke with the composer.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import actions.ContextStateCallback
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.Color
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import app.ui.shared.SettingsRow
import common.TextActionRow
import common.formattedStringResource
import common.stringResource
import composeutil.endLayoutGroups
import kotlin.jvm.internal.Lambda
import spacing.Spacers.spacer as VerticalSpacer
import app.theme.Dimens
import theme.WarningColor
import uikit.ContentPanel
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp
import T0.b
import T0.h
import T0.i
import com.dorbelia.library.R

/**
 * Card content with three modes: mode 0 is the action rows, mode 1 the text column
 * hosting mode 0 in a panel, and any other mode the card surface hosting mode 1.
 */
class InfoCardContent(
    val enabled: Boolean,
    val state: MutableState<Boolean>,
    val onAction: () -> Unit,
    val context: Context,
    val mode: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds the innermost mode 0 level; its parameter order differs from the primary constructor,
     * with state last.
     */
    constructor(enabled: Boolean, onAction: () -> Unit, context: Context, state: MutableState<Boolean>) :
            this(enabled, state, onAction, context, 0)

    override fun invoke(composer: Composer, changed: Int) {
        val companion = Modifier.Companion
        when (mode) {
            // Each mode skips its body when the bits of changed under mask 0xb equal 2 and the
            // composer reports it may skip.
            0 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Vertical spacing from Dimens drives both the row padding and, when enabled is
                // true, the spacer height.
                val verticalSpacing = Dimens.verticalSpacing
                val rowModifier = companion.padding(vertical = verticalSpacing)
                val title = stringResource(R.string.settings_row_title, composer)
                val colorSchemeLocal = LocalColorScheme
                // The row gets a ContextStateCallback built from the same context and state that
                // the other levels hold.
                SettingsRow(
                    title, rowModifier, null, composer.consume(colorSchemeLocal).h(), null, false, null, R.drawable.ic_settings_row,
                    ContextStateCallback(context, state, 2), false, false, null, null, null, false, false, false, null,
                    composer, 48, 0, 261748
                )
                // When enabled is false, an action row shows the open-settings text and runs
                // onAction; otherwise a spacer of the vertical spacing height takes its place.
                // Different group keys let the runtime replace one branch with the other when
                // enabled flips.
                if (!enabled) {
                    composer.startReplaceableGroup(1445918582)
                    TextActionRow(
                        stringResource(R.string.open_settings, composer), null, composer.consume(colorSchemeLocal).f(), null, false,
                        null, null, onAction, false, false, null, null, false, false, false, composer, 0, 0, 32634
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1446213795)
                    VerticalSpacer(composer, companion.height(verticalSpacing))
                    composer.endReplaceableGroup()
                }
            }
            1 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val dimens = Dimens
                val columnModifier = companion.padding(vertical = dimens.sectionPadding).fillMaxWidth(1.0f)
                val centerHorizontally = Alignment.CenterHorizontally
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val constructor = ComposeUiNode.Constructor
                val content = materializerOfWithCompositionLocalInjection(columnModifier)
                // Sets up the column's layout node: it is created on first insertion and reused
                // afterwards, its measure policy and locals are written through Updater, and the
                // key hash is applied only when it changes.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val horizontalPadding = dimens.horizontalPadding
                val titleModifier = companion.padding(horizontal = horizontalPadding)
                // The title string is formatted with the app name as its single argument.
                val title = formattedStringResource(R.string.feature_card_title, arrayOf<Any>(stringResource(R.string.app_name, composer)), composer)
                val colorSchemeLocal = LocalColorScheme
                val titleColor = composer.consume(colorSchemeLocal).f()
                val typographyLocal = LocalTypography
                val titleStyle = composer.consume(typographyLocal).b
                Text(
                    title, titleModifier, titleColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false,
                    0, 0, null, titleStyle, composer, 48, 0, 65016
                )
                val bodyModifier = companion.padding(horizontal = horizontalPadding, vertical = dimens.verticalSpacing)
                // The body text switches between the on and off strings with enabled, the same
                // flag that picks the row or the spacer in mode 0.
                val body = stringResource(if (enabled) R.string.feature_card_body_on else R.string.feature_card_body_off, composer)
                val bodyColor = composer.consume(colorSchemeLocal).f()
                val bodyStyle = composer.consume(typographyLocal).i
                Text(
                    body, bodyModifier, bodyColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false,
                    0, 0, null, bodyStyle, composer, 0, 0, 65016
                )
                composer.startReplaceableGroup(2131308574)
                // Reading state.value here subscribes this scope to the state, so a write to it
                // recomposes the column and shows or hides the error line; the group keeps that
                // toggle from shifting the panel after it.
                if (state.value) {
                    Text(
                        stringResource(R.string.error_try_again_later, composer), null, WarningColor, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer.consume(typographyLocal).i, composer, 384, 0, 65530
                    )
                }
                composer.endReplaceableGroup()
                // The panel is at least 200 dp wide and hosts a mode 0 instance; composableLambda
                // keeps one tracked lambda at this position and updates it with the new instance
                // on each pass.
                ContentPanel(
                    companion.widthIn(min = 200.dp), 0.0f,
                    composableLambda(composer, 39673144, true, InfoCardContent(enabled, onAction, context, state)), composer, 390, 2
                )
                // Comes after the column's content, which must stay before this call because the
                // column's groups and node are still open.
                endLayoutGroups(composer, false, true, false, false)
            }
            else -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The card is capped at 380 dp wide, is white and uses a shape read from
                // LocalShapes; its content lambda builds the mode 1 level.
                val cardModifier = companion.widthIn(max = 380.dp)
                val cardColor = Color.White
                val shape = composer.consume(LocalShapes).b
                y0.u0_2.l(
                    cardModifier, shape, cardColor, 0L, null, 0.0f,
                    composableLambda(composer, -1298934599, true, InfoCardContent(enabled, state, onAction, context, 1)),
                    composer, 1573254, 56
                )
            }
        }
    }
}
