package app.main

import androidx.core.os.bundleOf
import app.routes.LoginRoutes
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import kotlinx.coroutines.rx3.awaitFirst

/** Waits for a non-default project, switches Dk, De and No to Se, then opens the login screen. */
suspend fun MainActivity.startupNavigation() {
    // Suspends until the project stream emits something other than Default, so nothing below runs
    // on the placeholder project.
    val country = projects.selected.filter(ProjectFlowFunctions.notDefaultProject).awaitFirst().country
    when (country) {
        // Denmark, Germany and Norway are all redirected to Sweden before login.
        Country.Dk, Country.De, Country.No -> setCountry(Country.Se)
        else -> Unit
    }
    navigateTo(
        R.id.loginFragment,
        bundleOf("startDestination" to LoginRoutes.SKOLON_LOGIN),
    )
}
