/*
 * Renders three book-type count rows in a fixed order: audiobook, EvmeRia, then ebook. When the
 * member count is positive, an italic caption stating that count follows. The counts arrive
 * already computed. The only choice made here is between the singular and plural caption.
 */
package app.groupstats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Colors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.BookTypeCount
import app.theme.Dimens
import com.dorbelia.core.models.BookType
import y0.f
import com.dorbelia.library.R

@Composable
fun BookTypeCountsContent(
    audiobookCount: Int,
    evmeRiaCount: Int,
    ebookCount: Int,
    memberCount: Int,
) {
    val spacing = Dimens.spacing
    // Only the first row gets top padding, the base spacing, which sets the list apart from what
    // precedes it. Every row has 4 dp below it.
    BookTypeCount(Modifier.padding(top = spacing.base, bottom = 4.dp), BookType.Audiobook, audiobookCount)
    BookTypeCount(Modifier.padding(bottom = 4.dp), BookType.EvmeRia, evmeRiaCount)
    BookTypeCount(Modifier.padding(bottom = 4.dp), BookType.Ebook, ebookCount)
    // A count of zero or less skips the caption, so no "0 members" text is shown. A count of 1
    // picks member_count_one, while 5 picks member_count_many.
    if (memberCount > 0) {
        Row {
            // The column pads start, end and bottom with the base spacing but not the top, so the
            // last row's 4 dp bottom padding is the only gap above the caption.
            Column(
                modifier = Modifier.padding(
                    start = spacing.base,
                    end = spacing.base,
                    bottom = spacing.base,
                ),
            ) {
                // Singular or plural text resource, formatted with the count
                Text(
                    text = stringResource(if (memberCount == 1) R.string.member_count_one else R.string.member_count_many, memberCount),
                    color = Color(y0.g0_2.a.current.f().toULong()),
                    fontSize = 12.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
