/*
 * Draws a single book row in Compose from plain values and callbacks, keeping no state of its own.
 * BookCard lays out three parts: the cover stack, the text column and the optional action button.
 * It calls the private helpers typeIcon, minutesOf and durationText to choose icons and to turn a
 * word count or an audio duration into a readable time. The callbacks arrive as untyped Function1
 * values and are cast to (Any?) -> Any? only when they are invoked with the material id.
 */
package app.dorbelia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dorbelia.core.models.BookType
import com.dorbelia.library.R
import materialviews.MaterialOverlayState

/**
 * One book as a list row: the cover (from [getCoverUrl] with the material id) with an optional
 * progress bar and overlay, then the title, the volume number, the subtitle line with its icon,
 * the reading or listening time and the LIX, and at the end the action button. A tap calls
 * [onClick] with the material id; [onAction] is called the same way. While [isLoading] the row is
 * a grey placeholder; a [notLoanable] book is drawn faded with "Not available".
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun BookCard(
    modifier: Modifier,
    materialId: String,
    title: String,
    type: BookType,
    progress: Float,
    wordCount: Long?,
    durationSeconds: Double?,
    readingVelocity: Long?,
    getCoverUrl: Function1<*, *>,
    onClick: Function1<*, *>,
    subtitle: String?,
    subtitleIcon: Function2<Composer, Int, *>?,
    overlayProgress: Float,
    overlayLabel: String,
    overlayState: MaterialOverlayState,
    showOverlay: Boolean,
    showAction: Boolean,
    onAction: Function1<*, *>?,
    notLoanable: Boolean,
    isLoading: Boolean,
    lix: Long?,
    showVolumeNumber: Boolean,
    volumeNumber: Int?,
) {
    // One translucent colour, onSurface at 12% alpha, is shared by the cover box and both text
    // bars while isLoading, so every placeholder part looks alike.
    val placeholderColor = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
    // The order of the chain matters: the alpha fades the whole row including the action button,
    // and padding comes after clickable, so the 8 dp margin is part of the tap target.
    Row(
        modifier
            // In a horizontal row (a shelf's preview row) the width is unbounded: the card then takes 280 dp.
            .layout { measurable, constraints ->
                val placeable = measurable.measure(if (constraints.hasBoundedWidth) constraints else constraints.copy(maxWidth = 280.dp.roundToPx()))
                // The card keeps the size it measured and sits at the origin, so the 280 dp cap
                // only limits what fillMaxWidth and the children may use.
                layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            }
            .fillMaxWidth()
            .alpha(if (notLoanable) 0.5f else 1f)
            .clickable(enabled = !isLoading) { (onClick as (Any?) -> Any?)(materialId) }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(56.dp, 80.dp)) {
            if (isLoading) {
                // While loading, the cover is a flat box of the placeholder colour, and
                // getCoverUrl is not called at all.
                Box(Modifier.matchParentSize().background(placeholderColor))
            } else {
                // The model is whatever getCoverUrl returns for the material id; the same
                // placeholder drawable is used while the image loads and when it fails.
                AsyncImage(
                    model = (getCoverUrl as (Any?) -> Any?)(materialId),
                    contentDescription = title,
                    modifier = Modifier.matchParentSize(),
                    placeholder = painterResource(R.drawable.img_cover_placeholder),
                    error = painterResource(R.drawable.img_cover_placeholder),
                    contentScale = ContentScale.Crop,
                )
            }
            // The bar appears only for progress above zero, so a book at 0 shows none; Box stacks
            // its children in order, so the overlay below is drawn over the bar.
            if (progress > 0f) {
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(4.dp),
                )
            }
            // The overlay covers the image and the bar with an 80% surface tint; the ring, when
            // shown, sits behind the white 40 dp icon in one centred Box, with the label below it.
            if (showOverlay) {
                Column(
                    Modifier.matchParentSize().background(MaterialTheme.colors.surface.copy(alpha = 0.8f)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // -1 means no progress ring.
                        if (overlayProgress != -1f) {
                            CircularProgressIndicator(progress = overlayProgress, modifier = Modifier.size(44.dp), strokeWidth = 2.dp)
                        }
                        // Only the Download state picks the download icon; every other state shows
                        // the audiobook or e-book icon from typeIcon.
                        val icon = if (overlayState == MaterialOverlayState.Download) R.drawable.ic_overlay_download else typeIcon(type)
                        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(40.dp), tint = Color.White)
                    }
                    Text(overlayLabel, style = MaterialTheme.typography.caption)
                }
            }
        }
        // weight(1f) gives this column all the width that the 56 dp cover and the optional button
        // leave, so a long title is cut with an ellipsis here after two lines.
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            if (isLoading) {
                Box(Modifier.fillMaxWidth(0.7f).height(16.dp).background(placeholderColor))
                Box(Modifier.padding(top = 8.dp).width(80.dp).height(12.dp).background(placeholderColor))
            } else {
                Text(title, style = MaterialTheme.typography.subtitle2, maxLines = 2, overflow = TextOverflow.Ellipsis)
                // Both the flag and a value are needed; volume 3 is shown as "#3".
                if (showVolumeNumber && volumeNumber != null) {
                    Text("#$volumeNumber", style = MaterialTheme.typography.caption)
                }
                // The subtitle row appears if either part exists, so an icon can show without any
                // text.
                if (subtitle != null || subtitleIcon != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The icon lambda is called directly with the current composer and a
                        // changed mask of 0.
                        subtitleIcon?.invoke(currentComposer, 0)
                        if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.caption)
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // BookType.Unknown gets no icon, yet minutesOf still treats it like a text and
                    // may show a reading time.
                    if (type != BookType.Unknown) {
                        Icon(painterResource(typeIcon(type)), contentDescription = null, modifier = Modifier.size(16.dp))
                    }
                    val minutes = minutesOf(type, wordCount, durationSeconds, readingVelocity)
                    if (minutes != null) {
                        Text(durationText(minutes), Modifier.padding(start = 4.dp), style = MaterialTheme.typography.caption)
                    }
                    if (lix != null) {
                        // The LIX label from resources, a space, then the number, for example
                        // "<label> 42".
                        Text(stringResource(R.string.sort_lix) + " " + lix, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.caption)
                    }
                }
                if (notLoanable) {
                    Text(stringResource(R.string.unavailable), style = MaterialTheme.typography.caption)
                }
            }
        }
        // Needs both showAction and a non-null onAction; while loading, the button is drawn but
        // disabled.
        if (showAction && onAction != null) {
            IconButton(onClick = { (onAction as (Any?) -> Any?)(materialId) }, enabled = !isLoading) {
                Icon(painterResource(R.drawable.play), contentDescription = null, modifier = Modifier.size(24.dp))
            }
        }
    }
}

/** Audiobooks show the audiobook icon, every other type the e-book icon. */
private fun typeIcon(type: BookType): Int = if (type == BookType.Audiobook) R.drawable.audiobook else R.drawable.ebook

/**
 * Listening time of an audiobook from its duration; reading time of a text from its word count at
 * the reader's speed (words a minute). Null when the needed values are missing or zero.
 */
private fun minutesOf(type: BookType, wordCount: Long?, durationSeconds: Double?, readingVelocity: Long?): Long? =
    if (type == BookType.Audiobook) {
        // Seconds are divided by 60 and truncated: 3725 s gives 62 minutes, and 59 s gives 0.
        durationSeconds?.takeIf { it > 0.0 }?.let { (it / 60.0).toLong() }
    } else if (wordCount != null && wordCount > 0L && readingVelocity != null && readingVelocity > 0L) {
        // Integer division drops the remainder: 50000 words at 250 a minute give 200, while 100
        // words at 250 give 0, which is still shown as 0 minutes.
        wordCount / readingVelocity
    } else {
        null
    }

/** "2 hours 5 minutes", or only the minutes under an hour. */
@Composable
private fun durationText(minutes: Long): String {
    val hours = minutes / 60
    val rest = minutes % 60
    val minutesText = "$rest " + stringResource(R.string.time_minutes)
    // An hour or more always shows both parts, so 60 gives "1 <hours> 0 <minutes>"; anything under
    // 60, such as 45, shows only the minutes.
    return if (hours > 0) "$hours " + stringResource(R.string.time_hours) + " " + minutesText else minutesText
}
