/*
 * Supplies three shared item bodies through companion instances, each fixed to one mode at
 * construction. The scope argument passed on invocation is ignored in every mode.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.AppColors
import app.ui.theme.AppTypography
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

class MenuItemContent(private val mode: Int) {

    companion object {
        @JvmField
        val swipeDismissItem = MenuItemContent(0)
        @JvmField
        val listItem = MenuItemContent(1)
        @JvmField
        val dropdownItem = MenuItemContent(2)
    }

    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            // Mode 0, used by swipeDismissItem, emits nothing.
            0 -> { }
            1 -> {
                // Mode 1, used by listItem, is a full-width row holding a single divider in the
                // theme's divider color.
                Row(modifier = Modifier.fillMaxWidth()) {
                    HorizontalDivider(
                        color = AppColors.divider,
                    )
                }
            }
            else -> {
                // Every mode other than 0 and 1, such as dropdownItem's 2, shows the return-book
                // label with a test tag that UI tests look up.
                Row(modifier = Modifier.fillMaxSize()) {
                    Text(
                        text = stringResource(R.string.return_book),
                        modifier = Modifier.testTag("readingNowEditButtonReturnOverlay"),
                        color = y0.g0_2.a.current.i(),
                        style = AppTypography.regular.menuItem,
                    )
                }
            }
        }
    }
}
