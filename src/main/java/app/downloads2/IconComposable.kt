/*
 * Draws an icon with no content description, choosing its drawable from an integer variant; the
 * companion holds three shared instances.
 */
package app.downloads2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dorbelia.library.R

class IconComposable(private val variant: Int) {
    @Composable
    fun Content() {
        // Variants 0 and 1 both show the close drawable; any other value, including TERTIARY's 2,
        // shows the list-item one.
        val id = when (variant) {
            0, 1 -> R.drawable.ic_close_x
            else -> R.drawable.ic_list_item_secondary
        }
        Icon(
            painter = painterResource(id = id),
            contentDescription = null
        )
    }

    companion object {
        val PRIMARY = IconComposable(0)
        val SECONDARY = IconComposable(1)
        val TERTIARY = IconComposable(2)
    }
}
