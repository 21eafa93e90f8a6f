package app.catalog

import app.crash.CrashLogger
import app.ui.rx.await

import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.SearchResponse

internal suspend fun SearchViewModel.loadResults(arguments: SearchArguments) {
    try {
        val searchResults = this.searchResults
        val request = this.searchRepository.buildRequest(arguments)
        // The cast throws if the request yields something other than a SearchResponse; like any
        // other failure, it is caught below.
        val results = (request.await() as SearchResponse).results
        searchResults.value = results
    } catch (e: Exception) {
        this.tag
        e.message
        CrashLogger.get().log(e)
        this.connectionStateRepository.refresh()
    }
}
