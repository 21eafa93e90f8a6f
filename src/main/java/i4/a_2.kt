/*
 * Lets plain static calls reach Compose's Image and the rxjava3 subscribeAsState adapters with an
 * explicit Composer. Each method wraps its call in a composable lambda, casts it to its (Composer,
 * Int) function form and invokes it with the caller's composer and 0, so the call composes in the
 * caller's current group. Results go into a local var that the lambda sets before invoke returns.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.foundation (Image), androidx.compose.ui.geometry (Size) and androidx.compose.runtime.rxjava3: the first commit's calls stay as written.

package i4

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import io.reactivex.rxjava3.core.Observable

/** Merged statics: f = Image(painter, ...), j = Size(width, height) as its raw long, V = Observable.subscribeAsState(initial). */
object a_2 {
    @JvmStatic fun f(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, mask: Int,
    ) {
        // A mask bit, or a null argument where one is allowed, picks the default: mask 0x24 gives
        // Modifier and alpha 1f while keeping a non-null alignment and content scale.
        val block: @Composable () -> Unit = {
            Image(
                painter,
                contentDescription,
                if (mask and 0x4 != 0 || modifier == null) Modifier else modifier,
                if (mask and 0x8 != 0 || alignment == null) Alignment.Center else alignment,
                if (mask and 0x10 != 0 || contentScale == null) ContentScale.Fit else contentScale,
                if (mask and 0x20 != 0) 1f else alpha,
                if (mask and 0x40 != 0) null else colorFilter,
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * Accepts any Number, so j(24, 12.5) becomes Size(24f, 12.5f) and its single packed Long.
     */
    @JvmStatic fun j(width: Number, height: Number): Long = Size(width.toFloat(), height.toFloat()).packedValue

    /** W = Single.subscribeAsState(initial) (the other-settings route's terms). */
    @JvmStatic fun W(single: io.reactivex.rxjava3.core.Single<*>, initial: Any?, composer: Composer): State<Any?> {
        var result: State<Any?>? = null
        val block: @Composable () -> Unit = { result = (single as io.reactivex.rxjava3.core.Single<Any>).subscribeAsState(initial) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        // The lambda ran synchronously inside invoke, so result is set here; the state holds
        // initial until the Single succeeds.
        return result!!
    }

    @JvmStatic fun V(observable: Observable<*>, initial: Any?, composer: Composer): State<Any?> {
        var result: State<Any?>? = null
        val block: @Composable () -> Unit = { result = (observable as Observable<Any>).subscribeAsState(initial) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        return result!!
    }
}
