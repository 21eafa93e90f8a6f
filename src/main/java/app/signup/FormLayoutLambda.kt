/*
 * One lambda class plays six roles chosen by kind, with value as its only other input. Kind 0 lays
 * out a row of three FormShape calls, kinds 1 and 4 draw the same text label, and kind 2 returns a
 * Modifier built from the screen's smallest width. Kind 3 draws the sign-up section icon, and
 * every other kind measures and places one child. p1 to p3 mean something different in each kind
 * and are cast to what that branch expects, so a mismatch throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.signup

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.Colors
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Constraints
import app.formmodels.ShapeSpec
import app.screens.SignUpSection
import app.signup.LibraryCardList
import com.dorbelia.core.models.AppTheme
import app.animation2.V0_2
import y0.t3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.internal.ComposableLambda
import n0.a
import util.delegate.A
import util.delegate.a
import util.delegate.d0
import util.delegate.q
import C1.a
import y0.f
import n0.b
import util.delegate.b
import com.dorbelia.library.R

/**
 * Both fields are fixed at construction. value feeds a different call in each branch, so what it
 * stands for depends on kind.
 */
class FormLayoutLambda(
    val kind: Int,
    val value: Float
) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 1 to 3 of changed are zero, the caller left scope's state open. The
                // composer then compares scope and merges in 4 if it changed or 2 if not, so
                // changed 0 with an equal scope gives dirty 2.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // Mask 0x5b keeps bits 0, 1, 3, 4 and 6, and only 18 (both slots unchanged, bit 0
                // clear) skips. The dirty 2 from the example gives 2, so the row is still
                // composed.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // full-width, vertically centred row holding three form shapes
                    val verticalAlignment = Alignment.Bottom
                    val modifier = androidx.compose.foundation.layout.c.d(Modifier, 1.0f)
                    // Three replaceable groups and one node open here and close in reverse order
                    // at the end of this branch. Keys and end calls must stay paired.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = n0.a0_2.a(Arrangement.Start, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val content = materializerOf(modifier)
                    composer.startReusableNode()
                    // A layout node is created only while inserting. Later passes reuse it and
                    // only update its properties below.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only on insertion or when it differs from the
                    // remembered one, so an unchanged hash costs nothing on recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Each shape reads scope.a() on its own, and all three get the same value.
                    // They are composed in the order Form3, Form2, Form6.
                    val firstShape = ShapeSpec(FormVariant.Form3, scope.a())
                    val shapeValue = value
                    LibraryCardList.FormShape(null, firstShape, shapeValue, composer, 0)
                    LibraryCardList.FormShape(null, ShapeSpec(FormVariant.Form2, scope.a()), shapeValue, composer, 0)
                    LibraryCardList.FormShape(null, ShapeSpec(FormVariant.Form6, scope.a()), shapeValue, composer, 0)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Kinds 1, 3 and 4 share this test. Mask 0x51 keeps bits 0, 4 and 6, and only 16
                // skips, so changed 16 with a skipping composer skips while 17 recomposes. p1 is
                // not read.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kinds 1 and 4 run the same code, so a change meant for both labels has to be
                    // made in both branches.
                    val label = J.e_2.Y(value)
                    val style = AppTheme.typography.e
                    t3_2.b(
                        label, null, (composer.consume(y0.g0_2.a) as Colors).f(), 0L, null, null, null, 0L, null,
                        A1.i_2(3), 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65018
                    )
                }
                Unit
            }
            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                composer.startReplaceableGroup(886603238)
                // height capped at a fraction of the smallest screen width
                val maxHeight = (composer.consume(LocalConfiguration) as Configuration)
                    .smallestScreenWidthDp * value
                // With smallestScreenWidthDp 360 and value 0.5, maxHeight is 180. This branch
                // returns the built Modifier rather than Unit, and reads the configuration inside
                // group 886603238.
                val result = modifier.C(
                    androidx.compose.foundation.layout.c.w(modifier, 0.0f, maxHeight, 1)
                )
                composer.endReplaceableGroup()
                result
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c.d(Modifier, 1.0f),
                        value,
                        0.0f,
                        0.0f,
                        0.0f,
                        14
                    )
                    V0_2.a(
                        SignUpSection.painterResource(R.drawable.ic_sign_up_section, composer),
                        null,
                        modifier,
                        (composer.consume(y0.g0_2.a) as Colors).f(),
                        composer,
                        56,
                        0
                    )
                }
                Unit
            }
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = J.e_2.Y(value)
                    val style = AppTheme.typography.e
                    t3_2.b(
                        label, null, (composer.consume(y0.g0_2.a) as Colors).f(), 0L, null, null, null, 0L, null,
                        A1.i_2(3), 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65018
                    )
                }
                Unit
            }
            else -> {
                // measures the child with the vertical padding removed twice and places it offset by the padding
                val layout = p1 as util.delegate.K_2
                val measurable = p2 as Measurable
                val constraints = (p3 as Constraints).a
                val paddingPx = layout.d0(value)
                // With paddingPx 8, doublePadding is 16. A placeable.b of 100 then reports a
                // height of 84, and the width is placeable.a unchanged.
                val doublePadding = paddingPx * 2
                val placeable = measurable.q(K.h_2.F(0, doublePadding, constraints))
                val height = placeable.b - doublePadding
                val width = placeable.a
                val placement = j0.h_2(placeable, paddingPx, 2)
                // The result of layout.A is what invoke returns for this branch.
                layout.A(width, height, emptyMap(), placement)
            }
        }
    }
}
