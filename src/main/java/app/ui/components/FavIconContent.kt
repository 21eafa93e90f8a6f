/*
 * Draws the 44 dp icon of a group search entry, tinted with tint, with the drawable chosen from
 * variant and one boolean. COMMUNITY shows a filled or outlined favorite icon depending on
 * isFavorited. ENTRY shows a delete or add icon depending on isSelected. Any other variant draws
 * nothing.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R

class FavIconContent(
    private val variant: FavIconVariant,
    private val isFavorited: Boolean,
    private val tint: Color,
    private val isSelected: Boolean,
    private val mode: Int,
) {

    @Composable
    operator fun invoke() {
        // Both branches of mode apply the same variant rules, so a change to one icon choice must
        // be made in both for them to stay alike.
        when (mode) {
            0 -> {
                when (variant) {
                    // Only this icon carries a test tag, so UI tests can find the favorite icon by
                    // tag but not the ENTRY icon.
                    FavIconVariant.COMMUNITY -> Icon(
                        painter = painterResource(
                            if (isFavorited) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_border
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(44.dp).testTag("communityGroupSearchItemFavIcon"),
                        tint = tint,
                    )
                    // isFavorited plays no part here; only isSelected picks between the delete and
                    // add drawables.
                    FavIconVariant.ENTRY -> Icon(
                        painter = painterResource(
                            if (isSelected) R.drawable.ic_delete else R.drawable.ic_add_circle
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(44.dp),
                        tint = tint,
                    )
                    else -> {}
                }
            }
            else -> {
                when (variant) {
                    FavIconVariant.COMMUNITY -> Icon(
                        painter = painterResource(
                            if (isFavorited) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_border
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(44.dp).testTag("communityGroupSearchItemFavIcon"),
                        tint = tint,
                    )
                    FavIconVariant.ENTRY -> Icon(
                        painter = painterResource(
                            if (isSelected) R.drawable.ic_delete else R.drawable.ic_add_circle
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(44.dp),
                        tint = tint,
                    )
                    else -> {}
                }
            }
        }
    }
}
