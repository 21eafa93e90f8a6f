/*
 * Runs a ZipChunkLoader on the IO dispatcher so its blocking load can be awaited from a suspend
 * call. Its result is returned unchanged.
 */
package app.epub.encryption

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ZipResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a [ZipResourceProvider] from serialized zip archive information on the IO dispatcher.
 */
internal class ChunkFetchContinuation(

    private val dataSource: RandomAccessDataSource,
    private val bytes : ByteArray,
    private val chunkIndex: Int,

) {

    suspend operator fun invoke(): TelnetroResult<ZipResourceProvider> {
        return withContext(Dispatchers.IO) {
            // A new loader is built on every invoke, so each call repeats the full deserialize,
            // verify and fetch.
            ZipChunkLoader(dataSource, bytes, chunkIndex).load()
        }
    }
}
