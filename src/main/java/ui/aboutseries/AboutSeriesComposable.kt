package ui.aboutseries

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import com.dorbelia.library.about_series.AboutSeriesFragment
import seriesscreen.AboutSeriesScreen

// kind 0 shows the series screen, other kinds wrap it in the theme.
@Composable
fun AboutSeriesComposable(fragment: AboutSeriesFragment, kind: Int) {
    when (kind) {
        // Kind 0 is passed so the back action navigates up rather than returning the fragment.
        0 -> AboutSeriesScreen(fragment.viewModel, fragment::openElriDex, AboutSeriesFragmentLambda(fragment, 0))
        else -> {
            // Light theme is passed as false, then the same function recurses with kind 0, so the
            // screen is drawn once inside the theme.
            AppTheme(false) { AboutSeriesComposable(fragment, 0) }
        }
    }
}
