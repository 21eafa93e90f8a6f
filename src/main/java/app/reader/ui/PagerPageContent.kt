/*
 * Picks the onboarding content for a pager page index. Pages 0, 1 and 2 each get their own image,
 * title and description. Any other index, whether negative or 3 and above, falls through to the
 * fourth set. `showIntro` is forwarded to every OnboardingPage unchanged.
 */
package app.reader.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.dorbelia.library.R
import app.render.OnboardingPage

@Composable
fun PagerPageContent(page: Int, showIntro: Boolean) {
    Box {
        // The else branch also catches indexes past the third page, so this composable never fails
        // on an out-of-range page.
        when (page) {
            0 -> OnboardingPage(
                showIntro,
                R.drawable.get_started,
                R.string.headline1,
                R.string.description
            )
            1 -> OnboardingPage(
                showIntro,
                R.drawable.app_icon,
                R.string.setting,
                R.string.authenticate
            )
            2 -> OnboardingPage(
                showIntro,
                R.drawable.get_started_second,
                R.string.list,
                R.string.real_description
            )
            else -> OnboardingPage(
                showIntro,
                R.drawable.get_started_third,
                R.string.other,
                R.string.total
            )
        }
    }
}
