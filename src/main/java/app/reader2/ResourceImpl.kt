package app.reader2

import app.media.ResourceMetadata
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.toTelnetroException

/** One resource of a resource provider, by its path: its metadata is fetched from the provider. */
internal class ResourceImpl(
    private val resourceProvider: ResourceProvider,
    private val path: String,
) {
    suspend fun fetchResourceMetadata(): TelnetroResult<ResourceMetadata> = try {
        TelnetroResult.Success(resourceProvider.fetchMetadata(path))
    } catch (t: Throwable) {
        TelnetroResult.Error(t.toTelnetroException())
    }
}
