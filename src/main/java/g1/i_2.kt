// Settles an R8-renamed name of androidx.compose.ui.layout: the first commit's calls stay as written.
package g1

import androidx.compose.ui.layout.ContentScale

/** g1.i_2 = ContentScale's companion; a = Crop (AvatarIconContent's placeholder image, as the first commit's MaterialCover crops its cover). */
object i_2 {
    val a: ContentScale get() = ContentScale.Crop
}
