/*
 * Draws the content of a box with constraints: a centered column shows the integer in labelState
 * in h1 type above a string-resource caption in h4, then a full-size area padded by 20dp is given
 * gesture callbacks and a remembered ScopedStateCallback. The column is built by hand with nested
 * replaceable groups and a reusable node, so each start call must stay paired with its end call in
 * reverse order. The callback is rebuilt only when the scope argument reports a change. Otherwise
 * the instance stored in the composition is reused.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.groupstats.GroupOverviewContent
import kotlin.jvm.internal.Lambda
import y0.t3_2
import y0.v3_2
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.a
import n0.a
import y0.a
import y0.d
import y0.g
import com.dorbelia.library.R

internal class BoxWithConstraintsContent(private val labelState: MutableState<Int>, private val groupRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>, private val count: Int, private val widthState: MutableState<*>, private val heightState: MutableState<*>, private val positionState: MutableState<*>, private val onLayout: Function1<*, *>
) : Lambda<Unit>(3), Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, p2: Int) {
        // Bits 1 to 3 of the flags describe the scope. When the caller left them at zero, the
        // composer is asked, giving 4 if the scope changed and 2 if not. Example: p2 = 0 with an
        // unchanged scope gives changed = 2.
        val changed = if ((p2 and 0xe) == 0) p2 or (if (composer.changed(scope)) 4 else 2) else p2
        // Skips only when the masked flags equal 18 and the composer is skipping. With changed = 2
        // the mask gives 2, so the body runs again.
        if ((changed and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val base = Modifier
            val center = Alignment.Center
            val boxModifier = androidx.compose.foundation.layout.b_2.a.a(base, center)
            val horizontalAlignment = Alignment.CenterHorizontally
            // column holding the count and its caption
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = n0.t_2.a(Arrangement.Top, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val columnContent = materializerOf(boxModifier)
            composer.startReusableNode()
            // A new node is created only while inserting. On later passes the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insert or when it differs from the
            // remembered one. It is remembered first, so the next pass compares against it.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // Reading labelState here ties this lambda to that state. A value of 25 is shown as
            // "25".
            val text = labelState.value.toString()
            val typography = v3_2.b
            val valueStyle = (composer.consume(typography) as Typography).h1
            t3_2.b(text, null, (composer.consume(y0.g0_2.a) as Colors).g(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, valueStyle, composer, 0, 0, 65530)
            t3_2.b(X8.r_2.I(R.string.time_minutes, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typography) as Typography).h4, composer, 0, 0, 65534)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // full-width area that reacts to drag gestures
            val fullWidth = base.fillMaxSize(1.0f)
            // ClearSelectionAction and GroupOverviewContent receive the same groupRef, labelState
            // and widthState objects, so a value one writes is the value the other reads.
            val dragModifier = d1.w_2.a(fullWidth, Unit) {
                k0.i0_2.d(this, null, ClearSelectionAction(groupRef, count, labelState, widthState), GroupOverviewContent(this, scope, groupRef, heightState, positionState, onLayout, labelState, widthState), 5)
            }.padding(20.dp)
            composer.startReplaceableGroup(-1747446020)
            // True only when the flag from the top of invoke is 4, that is, when the scope
            // changed.
            val scopeChanged = (changed and 0xe) == 4
            var callback = composer.rememberedValue()
            // On first composition the slot holds Composer.Empty, so the callback is built then
            // and afterwards only on a scope change.
            if (scopeChanged || callback === Composer.Empty) {
                callback = ScopedStateCallback(scope, labelState, 1)
                composer.updateRememberedValue(callback)
            }
            val onSizeChanged = callback as Function1<*, *>
            composer.endReplaceableGroup()
            com.bumptech.glide.d_2.j(dragModifier, onSizeChanged, composer, 0)
        }
    }
}
