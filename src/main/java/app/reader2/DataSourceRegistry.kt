package app.reader2

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.http.BadRequestException
import app.http.MethodNotAllowedException
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ResourceProvider
import java.util.concurrent.ConcurrentHashMap

class DataSourceRegistry {
    val dataSources = ConcurrentHashMap<DataSourceId, RandomAccessDataSource>()
    var nextId = 0

    /**
     * Ids come from a plain counter that is never reused, so a closed id never maps to a later
     * source. The increment is synchronized, so concurrent calls get distinct ids.
     */
    fun openDataSource(dataSource: RandomAccessDataSource): DataSourceId {
        val id = synchronized(this) { DataSourceId(nextId++) }
        dataSources[id] = dataSource
        return id
    }

    /** Opens [dataSource] for a publication load (the load actions' name for openDataSource). */
    fun resolveDataSourceId(dataSource: RandomAccessDataSource): DataSourceId = openDataSource(dataSource)

    /** Closes the data source of a failed load (the load actions' name for closeDataSource). */
    fun releaseDataSourceId(dataSourceId: DataSourceId) = closeDataSource(dataSourceId)

    fun closeDataSource(dataSourceId: DataSourceId) {
        // Removing an unknown or already closed id does nothing.
        dataSources.remove(dataSourceId)
    }

    val zipProviders = ConcurrentHashMap<Any, Any>()
    internal val timelines = ConcurrentHashMap<Any, AbstractReaderPublication>()
    val pendingRequests = ConcurrentHashMap<Any, Any>()

    internal fun registerPublication(item: AbstractReaderPublication) {
        // A second publication with the same id replaces the first.
        timelines[item.publicationId] = item
    }

    /** The loaded publications by publication id (the engine's decrypt requests look them up here). */
    internal val publications: Map<Any, AbstractReaderPublication> get() = timelines

    internal fun addPublication(item: AbstractReaderPublication) = registerPublication(item)

    /** The loaded publications by publication id, as the engine lists and unloads them. */
    internal val publicationMap: MutableMap<Any, AbstractReaderPublication> get() = timelines

    /** The sync media players the engine created, by instance id. */
    internal val playerMap = ConcurrentHashMap<Int, SyncMediaPlayerImpl>()

    /** The id the next registered resource provider takes. */
    var idCounter = 0

    /** Drops every data source, resource provider, publication and pending request. */
    fun clearAll() {
        dataSources.clear()
        zipProviders.clear()
        timelines.clear()
        pendingRequests.clear()
    }

    /**
     * Answers the engine's requests to the internal host: GET /resourceprovider/{id}/{path} serves
     * that resource of the resource provider registered under {id} (decrypted when the provider
     * is a decrypting one); an unknown provider gives 404.
     */
    fun handleRequest(request: WebResourceRequest): WebResourceResponse? {
        if (request.method != "GET") throw MethodNotAllowedException()
        val segments = request.url.pathSegments
        if (segments.size < 3 || segments[0] != "resourceprovider") throw BadRequestException()
        val id = segments[1].toIntOrNull() ?: throw BadRequestException()
        val provider = zipProviders[ResourceProviderId(id)] as? ResourceProvider
            ?: return WebResourceResponse("text/plain", "utf-8", 404, "Not found", null, null)
        val response = provider.fetch("/" + segments.drop(2).joinToString("/"))
        return WebResourceResponse(response.metadata.mediaType, null, response.asInputStream())
    }
}
