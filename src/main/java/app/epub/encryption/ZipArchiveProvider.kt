package app.epub.encryption

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ZipResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import app.epub.archive.ArchiveMetadata
import app.epub.zip.ZipArchiveInformation
import app.epub.zip.ZipEntry
import app.errors.ZipProviderException
import app.media.ResourceMetadata

/**
 * A base implementation of a [ResourceProvider] that includes all needed information to provide zip entries.
 * @param dataSource a [RandomAccessDataSource] with chunk data for the zip.
 * @param zipArchiveInformation a [ZipArchiveInformation] with the chunk ranges and entries of the zip.
 * @param chunkCacheSize the maximum total size in bytes of cached chunk data.
 */
abstract class ZipArchiveProvider(
	private val dataSource: RandomAccessDataSource,
	private val zipArchiveInformation: ZipArchiveInformation,
	private val chunkCacheSize: Int
) : ResourceProvider {

	/**
	 * Offers utilities used to create a verified [ZipArchiveProvider] from the provided parameters.
	 */
	companion object : ZipResourceFactory() {
		/**
		 * Callback form: the provider is loaded from the serialized zip archive information (the
		 * chunk fetch runs on the IO dispatcher), then exactly one of [onSuccess] or [onError] is
		 * called on the main thread.
		 */
		fun create(dataSource: RandomAccessDataSource, serializedZipArchiveInformation: ByteArray, chunkCacheSize: Int, onSuccess: (ZipResourceProvider) -> Unit, onError: (Exception) -> Unit) {
			CoroutineScope(Dispatchers.Main).launch {
				ResultDispatcher({ ChunkFetchContinuation(dataSource, serializedZipArchiveInformation, chunkCacheSize)() }, onSuccess, onError).dispatch()
			}
		}

		/** Coroutine form: the loaded provider, or the loading error thrown. */
		suspend fun create(dataSource: RandomAccessDataSource, serializedZipArchiveInformation: ByteArray, chunkCacheSize: Int): ZipArchiveProvider {
			return when (val result = ChunkFetchContinuation(dataSource, serializedZipArchiveInformation, chunkCacheSize)()) {
				is TelnetroResult.Success -> result.data
				is TelnetroResult.Error -> throw result.exception
			}
		}
	}

	/**
	 * Caches recently fetched chunk data.
	 */
	private val cache = ChunkCache(chunkCacheSize)
	private val entries: Map<String, ZipEntry>
	val resourceManifestInternal: List<ResourceMetadata>
	/**
	 * Maps zip entry names to metadata objects. Useful when fetching metadata multiple times
	 * from the same resource.
	 */
	private val metadataMap: Map<String, ResourceMetadata>

	init {
		val entryMap = mutableMapOf<String, ZipEntry>()
		/**
		 * When entry names repeat, the last entry with that name wins.
		 */
		for (zipEntry in zipArchiveInformation.entries) { entryMap[zipEntry.name] = zipEntry }

		entries = entryMap

		// Use the zip entry header information to create resource metadata:
		resourceManifestInternal = zipArchiveInformation.entries.map { ResourceMetadata(it.compressionMethod == 0, null, it.name, it.uncompressedSize) }
		metadataMap = resourceManifestInternal.associateBy { it.path }
	}

	fun fetchInternal(path: String, options: ResourceRequestOptions): ResourceResponse {
		val entry = entries[path] ?: throw ZipProviderException.ResourceNotFound()

		val range = options.range
		if (range != null) {
			// Range offsets map straight onto stored bytes, which is not possible for a compressed
			// stream.
			require(!(entry.compressionMethod != 0)) { "range requests are not supported for compressed resources" }
			// A range without an end runs to the end of the entry.
			val end = range.end ?: entry.uncompressedSize
			// The end is exclusive, so end == uncompressedSize is allowed; for a size of 100 the
			// range 90 to 100 passes.
			require(!(entry.uncompressedSize < end)) { "range end is out of the bound of the file" }
			require(!(end <= range.start)) { "end of range must be greater than start of range: $end is not greater than ${range.start}" }
			require(!(range.start < 0)) { "start of range must not be lower than 0" }
			require(!(range.start >= entry.uncompressedSize)) { "range start is out of the bound of the file" }
		}

		// Get the chunk ranges needed for the zip entry:
		val chunkRanges = zipArchiveInformation.chunkRanges.subList(entry.firstChunkIndex, entry.firstChunkIndex + entry.chunkCount)

		return ZipEntryResourceResponse(entry, options, dataSource, chunkRanges, fetchMetadata(path, options), cache)
	}

	fun fetchMetadataInternal(path: String, options: ResourceRequestOptions): ResourceMetadata {
		return metadataMap[path] ?: throw ZipProviderException.ResourceNotFound()
	}

	/**
	 * Returns the magic header, the version and the serialized [ArchiveMetadata] as a single [ByteArray]
	 * that can be reconstructed later.
	 */
	fun getSerializedZipArchiveInformationInternal(): ByteArray {
		val metadata = ArchiveMetadata(dataSource.size, zipArchiveInformation)
		// Output is "CZAI", then version byte 1, then the JSON of the size and archive
		// information, which is exactly what ZipChunkLoader expects.
		return byteArrayOf().plus("CZAI".toByteArray(Charsets.UTF_8)).plus(1.toByte())
			.run { try { jacksonObjectMapper().writeValueAsBytes(metadata) // Serialize and return all data as a single ByteArray
				.let { plus(it) } }
			catch (error: Exception) { throw Exception("Unexpected encoding error") }
		}
	}

}
