package app.ui.components

import actions.ContextStateCallback
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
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
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import common.SettingsRow
import common.TextActionRow
import common.formattedStringResource
import common.stringResource
import composeutil.endLayoutGroups
import kotlin.jvm.internal.Lambda
import layoutkit.VerticalSpacer
import theme.AppDimens
import theme.WarningColor
import uikit.ContentPanel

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
     * Builds the mode 0 content; the argument order differs from the primary constructor, so state
     * and onAction swap positions.
     */
    constructor(enabled: Boolean, onAction: () -> Unit, context: Context, state: MutableState<Boolean>) :
            this(enabled, state, onAction, context, 0)

    override fun invoke(composer: Composer, changed: Int) {
        val companion = Modifier.Companion
        when (mode) {
            // Low bits equal to 2 mean unchanged input, so a skipping composer can jump to the
            // group end.
            0 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val verticalSpacing = AppDimens.verticalSpacing
                val rowModifier = androidx.compose.foundation.layout.a_2.n(companion, 0.0f, verticalSpacing, 1)
                val title = stringResource(2131887735, composer)
                val colorSchemeLocal = LocalColorScheme
                SettingsRow(
                    title, rowModifier, null, composer.consume(colorSchemeLocal).h(), null, false, null, 2131231368,
                    ContextStateCallback(context, state, 2), false, false, null, null, null, false, false, false, null,
                    composer, 48, 0, 261748
                )
                // Each branch has its own group key so switching enabled swaps the action row for
                // a spacer without disturbing slots.
                if (!enabled) {
                    composer.startReplaceableGroup(1445918582)
                    TextActionRow(
                        stringResource(2131887279, composer), null, composer.consume(colorSchemeLocal).f(), null, false,
                        null, null, onAction, false, false, null, null, false, false, false, composer, 0, 0, 32634
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1446213795)
                    // The spacer keeps the vertical gap the action row would have taken when it is
                    // hidden.
                    VerticalSpacer(composer, androidx.compose.foundation.layout.c.h(companion, verticalSpacing))
                    composer.endReplaceableGroup()
                }
            }
            1 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val dimens = AppDimens
                val columnModifier = androidx.compose.foundation.layout.c.f(
                    androidx.compose.foundation.layout.a_2.n(companion, 0.0f, dimens.sectionPadding, 1), 1.0f
                )
                val centerHorizontally = Alignment.CenterHorizontally
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val constructor = ComposeUiNode.Constructor
                val content = modifierMaterializerOf(columnModifier)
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
                    b_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                b_2.z(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val horizontalPadding = dimens.horizontalPadding
                val titleModifier = androidx.compose.foundation.layout.a_2.n(companion, horizontalPadding, 0.0f, 2)
                // The title is a format string filled with a second resource string.
                val title = formattedStringResource(2131886116, arrayOf<Any>(stringResource(2131886124, composer)), composer)
                val colorSchemeLocal = LocalColorScheme
                val titleColor = composer.consume(colorSchemeLocal).f()
                val typographyLocal = LocalTypography
                val titleStyle = composer.consume(typographyLocal).b
                Text(
                    title, titleModifier, titleColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false,
                    0, 0, null, titleStyle, composer, 48, 0, 65016
                )
                val bodyModifier = androidx.compose.foundation.layout.a_2.m(companion, horizontalPadding, dimens.verticalSpacing)
                // Body text depends only on enabled, chosen between two resource ids.
                val body = stringResource(if (enabled) 2131886119 else 2131886120, composer)
                val bodyColor = composer.consume(colorSchemeLocal).f()
                val bodyStyle = composer.consume(typographyLocal).i
                Text(
                    body, bodyModifier, bodyColor, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false,
                    0, 0, null, bodyStyle, composer, 0, 0, 65016
                )
                // The warning sits in its own group so showing it on state.value doesn't shift the
                // panel's slots.
                composer.startReplaceableGroup(2131308574)
                if (state.value) {
                    Text(
                        stringResource(2131886376, composer), null, WarningColor, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer.consume(typographyLocal).i, composer, 384, 0, 65530
                    )
                }
                composer.endReplaceableGroup()
                // Mode 1 nests a mode 0 instance inside the panel, passing the same enabled,
                // action, context and state.
                ContentPanel(
                    androidx.compose.foundation.layout.c.w(companion, 200, 0.0f, 2), 0.0f,
                    I0.f_2.b(composer, 39673144, InfoCardContent(enabled, onAction, context, state)), composer, 390, 2
                )
                // One close because this mode opens just one column layout.
                endLayoutGroups(composer, false, true, false, false)
            }
            else -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The card hosts a mode 1 instance, so the default mode builds card, then column,
                // then action rows.
                val cardModifier = androidx.compose.foundation.layout.c.w(companion, 0.0f, 380, 1)
                val cardColor = T0.s_2.c
                val shape = composer.consume(LocalShapes).b
                y0.u0_2.l(
                    cardModifier, shape, cardColor, 0L, null, 0.0f,
                    I0.f_2.b(composer, -1298934599, InfoCardContent(enabled, state, onAction, context, 1)),
                    composer, 1573254, 56
                )
            }
        }
    }
}
