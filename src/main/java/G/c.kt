// Settles the app composables R8 merged into androidx.compose.ui's class G.c: the first commit's calls stay as written.
package G

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.BookCover
import app.common.MaterialCover
import coil.compose.AsyncImagePainter
import com.dorbelia.core.models.IBaseBook

/** R8 holder of androidx.compose.ui top-level functions; only the app composables merged into it are settled here. */
object c {
    /**
     * The first commit's app.common.MaterialCover, merged here by R8 (AvatarIconContent kind 0
     * calls it by hand with the composer); a null shape is its default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(painter: AsyncImagePainter, isLoading: Boolean, shape: CornerBasedShape?, height: Float, width: Float, flat: Boolean,
          title: String, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit =
            { MaterialCover(painter, isLoading, shape ?: MaterialTheme.shapes.small, height, width, flat, title) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The first commit's app.common.BookCover, merged here by R8 (the theme card's covers,
     * EdgeTreatment.fiveBookStack/fourBookRow/threeBookRow, call it by hand with the composer); the
     * cover URL comes from [getCoverUrl] with the book's material id.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun k(modifier: Modifier, book: IBaseBook, width: Float, height: Float, getCoverUrl: Function1<*, *>?,
          composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit =
            { BookCover(modifier, book, width, height) { (getCoverUrl as ((String) -> Any?)?)?.invoke(it) } }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The group screen's header band (app.main.GroupScreenContent), an app composable merged here by R8:
     * [pagerState]'s pages, [height] x [width] dp, each in the theme's primary colour.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(modifier: Modifier, pagerState: PagerState, height: Float, width: Float, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            HorizontalPager(pagerState, modifier.size(width.dp, height.dp)) {
                Box(Modifier.fillMaxSize().background(MaterialTheme.colors.primary))
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
