package ui.aboutseries

import com.dorbelia.library.about_series.AboutSeriesFragment

// kind 0 navigates back, kind 1 returns the fragment, other kinds return its view model factory.
class AboutSeriesFragmentLambda(val fragment: AboutSeriesFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Unit is returned explicitly so this branch still yields a value of type Any, like
            // the other branches.
            0 -> { fragment.getNavController().navigateUp(); Unit }
            1 -> fragment
            else -> fragment.viewModelFactory
        }
    }
}
