/*
 * Composable function object that draws an alert page with a headline, a message, an optional
 * detail text and two ways to dismiss it. For kind 0 it hands everything to AlertSection. For any
 * other kind it builds the layout by hand: a full-width box holding a top-end icon button, and a
 * centered column with an image, the texts and an action button. Both click handlers wrap
 * onDismiss in a ClickLambda that is remembered in the composition and rebuilt only when onDismiss
 * changes. Each start group and start node call is matched by an end call in reverse order, so the
 * composer's slot table stays balanced.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import app.ui.actions.ClickLambda
import app.ui.compose.IdGenerator
import app.ui.widgets.Widgets
import y0.U0_2
import y0.t3_2
import y0.v3_2
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import n0.b
import app.animation2.b
import app.animation2.g
import app.animation2.h
import com.dorbelia.library.R

/**
 * Holds the alert inputs; kind chooses between the delegated AlertSection and the hand-built
 * layout, and a null detail drops the detail text and its gap.
 */
class AlertPageContent(
    private val onDismiss: () -> Unit,
    private val headline: String,
    private val message: String,
    private val detail: String?,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Composer, k: Int) {
        when (kind) {
            0 -> {
                // k carries the caller's change bits. The body is skipped only when the masked
                // value is 2 and the composer allows skipping; otherwise AlertSection is called
                // with zero flags.
                if ((k and 0xB) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    AlertSection(onDismiss, headline, message, detail, c, 0, 0)
                }
            }
            else -> {
                // This is the same skip test inverted: the layout is built unless the masked bits
                // equal 2 while the composer is skipping.
                if ((k and 0xB) != 2 || !c.skipping) {
                    val root = Modifier
                    val fillModifier = root.fillMaxWidth(1.0f)

                    // Outer layout node
                    c.startReplaceableGroup(733328855)
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, c)
                    c.startReplaceableGroup(-1323940314)
                    // The compound key hash is read before the node is entered, so it can be
                    // compared with the remembered hash further down.
                    val boxKeyHash = c.compoundKeyHash
                    val boxLocals = c.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val boxContent = materializerOf(fillModifier)
                    c.startReusableNode()
                    // A new node is created only while c.inserting is set; otherwise the existing one is
                    // reused.
                    if (c.inserting) {
                        c.createNode(nodeFactory)
                    } else {
                        c.useNode()
                    }
                    // The measure policy and composition locals are set through Updater.set on
                    // every pass; only the key hash write is guarded.
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(c).set(boxPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(c).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node on first insertion, or when it differs
                    // from the remembered one. For example, on a recomposition with an unchanged
                    // hash the apply call is skipped.
                    if (c.inserting || c.rememberedValue() != boxKeyHash) {
                        c.updateRememberedValue(boxKeyHash)
                        c.apply(boxKeyHash, setKeyHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(c), c, 0)
                    c.startReplaceableGroup(2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val alignedModifier = boxScope.a(root, Alignment.TopEnd)
                    // outerGap (40dp) and innerGap (20dp) are reused: the button takes them as top
                    // and end padding, and the column takes them as vertical and horizontal
                    // padding.
                    val outerGap = 40.dp
                    val innerGap = 20.dp
                    // The icon button is aligned with Alignment.TopEnd and padded by 40 and 20 on two
                    // sides.
                    val buttonModifier = alignedModifier.padding(top = outerGap, end = innerGap)

                    // Icon button that invokes the dismiss callback
                    c.startReplaceableGroup(-263753905)
                    // Copying the field to a local lets the change check and the stored
                    // ClickLambda use the same reference.
                    val onDismiss = this.onDismiss
                    val dismissChanged = c.changed(onDismiss)
                    var rememberedIconClick = c.rememberedValue()
                    val empty = Composer.Empty
                    // A new ClickLambda is stored when onDismiss differs from the last
                    // composition, or when the slot holds Composer.Empty as on the first pass.
                    // Otherwise the stored one is reused, so the button keeps a stable callback.
                    if (dismissChanged || rememberedIconClick == empty) {
                        rememberedIconClick = ClickLambda(onDismiss, 19)
                        c.updateRememberedValue(rememberedIconClick)
                    }
                    val onIconClick = rememberedIconClick as () -> Unit
                    c.endReplaceableGroup()
                    U0_2.a(onIconClick, buttonModifier, false, null, ComponentLambdas.iconButtonContent, c, 24576, 12)

                    // Inner column with image, texts and the action button
                    val columnModifier = boxScope.a(root, Alignment.TopCenter).fillMaxSize(1.0f).offset(y = -40f.dp).padding(horizontal = innerGap, vertical = outerGap)
                    val horizontal = Alignment.CenterHorizontally
                    val arrangement = Arrangement.Center
                    c.startReplaceableGroup(-483455358)
                    val columnPolicy = n0.t_2.a(arrangement, horizontal, c)
                    c.startReplaceableGroup(-1323940314)
                    // The column repeats the box's node steps and reuses nodeFactory and the three
                    // setters read earlier; only the policy, locals, key hash and modifier differ.
                    val columnKeyHash = c.compoundKeyHash
                    val columnLocals = c.currentCompositionLocalMap
                    val columnContent = materializerOf(columnModifier)
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(nodeFactory)
                    } else {
                        c.useNode()
                    }
                    Updater<ComposeUiNode>(c).set(columnPolicy, setPolicy)
                    Updater<ComposeUiNode>(c).set(columnLocals, setLocals)
                    if (c.inserting || c.rememberedValue() != columnKeyHash) {
                        c.updateRememberedValue(columnKeyHash)
                        c.apply(columnKeyHash, setKeyHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(c), c, 0)
                    c.startReplaceableGroup(2058660585)
                    // The image is loaded from the img_page_content drawable resource.
                    IdGenerator.Image(W.e_2.y0(R.drawable.img_page_content, c), null, null, null, null, 0.0f, null, c, 56, 124)
                    sd.a_2.i(c, root.height(36f.dp))
                    val typography = v3_2.b
                    // The headline, message and detail each read a different style from the same
                    // Typography consumed from the composition.
                    val headlineStyle = (c.consume(typography) as Typography).b
                    t3_2.b(
                        headline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle, c, 0,
                        0, 65534
                    )
                    sd.a_2.i(c, root.height(10f.dp))
                    val messageStyle = (c.consume(typography) as Typography).h
                    val centered = A1.i_2(3)
                    t3_2.b(
                        message, null, 0L, 0L, null, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null, messageStyle, c, 0, 0,
                        65022
                    )
                    // sectionGap (24dp) follows the message and, when present, the detail text, so
                    // the action button keeps the same gap above it either way.
                    val sectionGap = 24.dp
                    sd.a_2.i(c, root.height(sectionGap))
                    // The detail branch sits in its own replaceable group, so the slots after it
                    // line up whether detail is null or not. With null, both the detail text and
                    // its trailing gap are left out.
                    c.startReplaceableGroup(-961185415)
                    val detail = this.detail
                    if (detail != null) {
                        val detailStyle = (c.consume(typography) as Typography).g
                        t3_2.b(
                            detail, null, 0L, 0L, null, null, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0,
                            null, detailStyle, c, 0, 0, 65022
                        )
                        sd.a_2.i(c, root.height(sectionGap))
                    }
                    c.endReplaceableGroup()
                    val buttonText = Widgets.string(R.string.ok_got_it, c)
                    c.startReplaceableGroup(-961172338)
                    // The action button's callback is remembered in its own group and slot,
                    // separate from the icon button's, though both key on the same onDismiss.
                    val buttonChanged = c.changed(onDismiss)
                    var rememberedButtonClick = c.rememberedValue()
                    if (buttonChanged || rememberedButtonClick == empty) {
                        rememberedButtonClick = ClickLambda(onDismiss, 20)
                        c.updateRememberedValue(rememberedButtonClick)
                    }
                    val onButtonClick = rememberedButtonClick as () -> Unit
                    c.endReplaceableGroup()
                    Widgets.ActionButton(
                        buttonText, null, null, 0L, null, false, null, null, onButtonClick, false, false, null, null, null,
                        false, false, false, null, c, 0, 0, 261886
                    )
                    // The closing order mirrors the opens: the column content group, the column
                    // node, the column's two groups, then the box content group, the box node and
                    // the box's two groups.
                    c.endReplaceableGroup()
                    c.endNode()
                    c.endReplaceableGroup()
                    c.endReplaceableGroup()
                    c.endReplaceableGroup()
                    c.endNode()
                    c.endReplaceableGroup()
                    c.endReplaceableGroup()
                } else c.skipToGroupEnd()
            }
        }
    }
}
