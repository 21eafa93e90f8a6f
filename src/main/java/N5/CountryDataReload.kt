package N5

import com.dorbelia.library.MainActivity
import kotlinx.coroutines.rx3.awaitFirst

/**
 * The activity's country-data reload that ActivitySignOutCoroutine calls as
 * fetchCountryData(doOnLoad, forceReload) (no such overload stands in MainActivity): the selected
 * project's country is fetched again through MainActivity.fetchCountryData, without touching the
 * country picker, then [doOnLoad] runs. Every call reloads, so [forceReload] changes nothing here.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun MainActivity.fetchCountryData(doOnLoad: (() -> Unit)?, forceReload: Boolean) {
    fetchCountryData(viewModel.country.awaitFirst(), false)
    doOnLoad?.invoke()
}
