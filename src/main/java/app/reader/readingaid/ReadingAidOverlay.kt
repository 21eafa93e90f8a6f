package app.reader.readingaid

import android.webkit.WebView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import com.telnetro.readingsystem.base.VisibleContentRectData
import kotlinx.coroutines.delay

/**
 * The reading aid: dims the page except a band of [lines] visible lines ([cues], the visible
 * content rects of the page, in the web view's CSS pixels). With [autoScroll] and [isPlaying] the
 * band moves on by itself at [speed] words a minute, using the word count of each line ([items]).
 * [hidden] is set while the page has no lines to mark. CSS pixels count as dp ([webView] is the
 * page the rects belong to).
 */
@Composable
fun ReadingAidOverlay(
    modifier: Modifier,
    cues: List<Any>,
    items: List<Any>,
    autoScroll: Boolean,
    lines: Int,
    backgroundColor: Color,
    webView: WebView?,
    speed: Long,
    isPlaying: Boolean,
    hidden: MutableState<Boolean>,
) {
    val rects = cues.filterIsInstance<VisibleContentRectData>()
    val start = remember(cues) { mutableIntStateOf(0) }
    val band = lines.coerceAtLeast(1)
    LaunchedEffect(rects.isEmpty()) { hidden.value = rects.isEmpty() }
    LaunchedEffect(cues, autoScroll, isPlaying, speed) {
        if (!autoScroll || !isPlaying || rects.isEmpty() || speed <= 0) return@LaunchedEffect
        while (start.intValue < rects.size) {
            val words = (start.intValue until minOf(start.intValue + band, rects.size))
                .sumOf { (items.getOrNull(it) as? Int) ?: 0 }
                .coerceAtLeast(1)
            delay(words * 60_000L / speed)
            start.intValue += band
        }
    }
    if (rects.isEmpty() || start.intValue >= rects.size) return
    val shown = rects.subList(start.intValue, minOf(start.intValue + band, rects.size))
    Canvas(modifier = modifier.fillMaxSize()) {
        val top = shown.minOf { it.clientRect.y }.toFloat() * density
        val bottom = shown.maxOf { it.clientRect.y + it.clientRect.height }.toFloat() * density
        val dim = backgroundColor.copy(alpha = 0.7f)
        drawRect(dim, Offset.Zero, Size(size.width, top.coerceIn(0f, size.height)))
        drawRect(dim, Offset(0f, bottom.coerceIn(0f, size.height)), Size(size.width, (size.height - bottom).coerceAtLeast(0f)))
    }
}
