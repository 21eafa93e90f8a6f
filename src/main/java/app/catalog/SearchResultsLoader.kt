/*
 * Runs a search through the repository, awaits the Rx result and publishes its results list. Any
 * exception is reported to Crashlytics and triggers a connection-state refresh instead of
 * propagating.
 */
package app.catalog

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.rx3.await

import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.SearchResponse

internal suspend fun SearchViewModel.loadResults(arguments: SearchArguments) {
    try {
        val searchResults = this.searchResults
        val request = this.searchRepository.search(arguments)
        val results = request.await().results
        searchResults.value = results
    } catch (e: Exception) {
        this.tag
        e.message
        FirebaseCrashlytics.getInstance().recordException(e)
        this.connectionStateRepository.refresh()
    }
}
