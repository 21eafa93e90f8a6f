/*
 * Lays out one book row inside a `BoxWithConstraints`, so the measured width can size the middle
 * text. The four children are placed on the same box at start, center, end and bottom. They can
 * overlap, and only the width cap on the text column keeps it apart from the cover and the button.
 * The cover, the action button and the progress bar each get their own callbacks or values from
 * the caller.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import books.BookProgressBar
import books.CoverImagePlaceholder
import com.dorbelia.core.models.BookType
import theme.AppFontFamily
import app.theme.Dimens.spacing as Dimens
import com.dorbelia.library.R

/**
 * `onClick` goes only to the cover, and `onRemove` goes only to the trailing icon. The row's own
 * click handling comes from `modifier`.
 */
@Composable
fun BookItemContent(
    modifier: Modifier,
    current: Long, total: Long, title: String, author: String,
    onClick: (Any?) -> Unit, authors: List<String>,
    isFavorite: Boolean, isLocked: Boolean, onRemove: () -> Unit
) {
    BoxWithConstraints(modifier = modifier) {
        // This is the largest width the parent allows, and it is read to pick `infoFraction`.
        val width = maxWidth

        Row(modifier = Modifier.align(Alignment.CenterStart)) {
            // The cover is a fixed 45 by 45 dp placeholder with its book type always set to
            // audiobook.
            CoverImagePlaceholder(
                modifier = Modifier.padding(start = Dimens.small),
                title = title,
                author = author,
                bookType = BookType.Audiobook,
                width = 45.dp,
                height = 45.dp,
                shape = MaterialTheme.shapes.extraSmall,
                onClick = onClick
            )
            // This icon is decorative and has no content description. It is moved 5 dp upward,
            // relative to the cover beside it.
            Icon(
                painter = painterResource(R.drawable.audiobook),
                contentDescription = null,
                modifier = Modifier.size(25.dp).offset(y = (-5).dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }

        // Share of the available width that the text column may take
        val infoFraction = when { width >= 380.dp -> 0.5f; width >= 320.dp -> 0.4f; else -> 0.33f }
        // Example: with a `maxWidth` of 350 dp the fraction is 0.4, so the column may be at most
        // 140 dp wide. At 400 dp the cap is 200 dp.
        Column(
            modifier = Modifier.align(Alignment.Center).widthIn(max = width * infoFraction),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first line shows `author`, cut to one line with an ellipsis.
            Text(
                text = author,
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The second line shows the first entry of `authors`. An empty list gives an empty
            // line rather than an error.
            Text(
                text = authors.firstOrNull() ?: "",
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Box(modifier = Modifier.align(Alignment.CenterEnd)) {
            // A favorite shows the pause drawable and any other book shows the play drawable.
            // While `isLocked` is true, clicks are disabled and `onRemove` is not called.
            Icon(
                painter = painterResource(if (isFavorite) R.drawable.pause else R.drawable.play),
                contentDescription = null,
                modifier = Modifier
                    .width(50.dp)
                    .clickable(enabled = !isLocked, role = Role.Button) { onRemove() },
                tint = MaterialTheme.colorScheme.primary
            )
        }

        // Progress is `current` divided by `total` in floating point. Example: 30 of 120 gives
        // 0.25.
        BookProgressBar(
            modifier = Modifier.height(3.dp).fillMaxWidth().align(Alignment.BottomStart),
            progress = current.toFloat() / total
        )
    }
}
