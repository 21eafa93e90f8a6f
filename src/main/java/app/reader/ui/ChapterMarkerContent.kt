/*
 * Composes the chapter marker overlay by wrapping the incoming modifier step by step:
 * LayerLambdas.markerLayer, TopStart alignment, a remembered interaction source with
 * ClickLambdas.noOp, then a pointer input element. The result goes, together with a
 * ChapterMarkerDrawer, to com.bumptech.glide.d_2.j. The marker visibility, marker offset, marker
 * rects and page rects states are passed to both MarkerPointerInput and the drawer, so gesture
 * handling and drawing work on the same state objects. animatedScope and changed are never read.
 */
package app.reader.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.unit.Density
import com.telnetro.readingsystem.base.VisibleContentRectData
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Content of the animated chapter marker overlay: a clickable, pointer-aware canvas. */
class ChapterMarkerContent(
    val boxScope: BoxWithConstraintsScope,
    val modifier: Modifier,
    val visibleRects: List<VisibleContentRectData>,
    val columnCount: Int,
    val gestureState: MutableState<Any?>,
    val markerVisibleState: MutableState<Any?>,
    val density: Density,
    val gestureOffsetState: MutableState<Any?>,
    val markerOffsetState: MutableState<Any?>,
    val pageRangeState: State<Any?>,
    val scrollRangeState: State<Any?>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val markerRectsState: MutableState<Any?>,
    val pageRectsState: MutableState<Any?>,
    val overlayColor: Long,
    val panelTop: Float,
    val contentOffset: Float,
    val panelWidth: Float,
    val panelBottom: Float,
    val backgroundImageState: MutableState<Any?>,
    val markerColor: Long,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(animatedScope: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        val layered = androidx.compose.ui.graphics.a_2.a(modifier, LayerLambdas.markerLayer)
        val alignment = Alignment.TopStart
        val aligned = androidx.compose.foundation.layout.a_2.p(
            androidx.compose.foundation.layout.b_2.a.a(layered, alignment), 0.0f,
            20f, 0.0f, 0.0f, 13
        )
        // Remembered interaction source for the click handling
        composer.startReplaceableGroup(-824618566)
        // rememberedValue returns Composer.Empty when nothing has been remembered in this group
        // yet. Only then is a new source taken from h0.c.r; otherwise the cached one is reused, so
        // one interaction source lasts across recompositions.
        val cached = composer.rememberedValue()
        val interactionSource = (if (cached === Composer.Empty) h0.c.r(composer) else cached) as MutableInteractionSource
        // Must pair with startReplaceableGroup above, or the composer's group structure goes out
        // of balance.
        composer.endReplaceableGroup()
        val clickable = androidx.compose.foundation.a_2.f(aligned, interactionSource, null, false, null, ClickLambdas.noOp, 28)
        val pointerInput = MarkerPointerInput(
            gestureState, markerVisibleState, density, columnCount, gestureOffsetState, markerOffsetState,
            visibleRects, pageRangeState, scrollRangeState, scope, markerRectsState, pageRectsState, null
        )
        val pointerType = d1.w_2.a
        // visibleRects and columnCount are the keys of SuspendPointerInputElement. The pointer
        // input coroutine restarts only when one of them changes; otherwise the running one
        // continues, even though a new MarkerPointerInput is built on every invocation.
        val withPointer = clickable.C(SuspendPointerInputElement(visibleRects, columnCount, null, pointerInput, 4))
        com.bumptech.glide.d_2.j(
            withPointer,
            ChapterMarkerDrawer(
                overlayColor, panelTop, contentOffset, panelWidth, panelBottom, columnCount, visibleRects,
                backgroundImageState, pageRectsState, markerRectsState, markerColor, markerVisibleState,
                markerOffsetState
            ),
            composer, 0
        )
        return Unit
    }
}
