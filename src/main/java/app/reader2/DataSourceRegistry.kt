package app.reader2

import com.telnetro.core.io.RandomAccessDataSource
import java.util.concurrent.ConcurrentHashMap

class DataSourceRegistry {
    val dataSources = ConcurrentHashMap<DataSourceId, RandomAccessDataSource>()
    var nextId = 0

    /**
     * Ids come from a plain counter that is never reused, so a closed id never maps to a later
     * source. The increment is not atomic, so concurrent calls can hand out the same id.
     */
    fun openDataSource(dataSource: RandomAccessDataSource): DataSourceId {
        val id = DataSourceId(nextId++)
        dataSources[id] = dataSource
        return id
    }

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
}
