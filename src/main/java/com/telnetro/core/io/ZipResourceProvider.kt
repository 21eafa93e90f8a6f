package com.telnetro.core.io

import app.epub.zip.ZipArchiveInformation
import errors.ResourceErrors
import app.media.ResourceMetadata
import app.epub.encryption.ZipArchiveProvider

class ZipResourceProvider(
    dataSource: RandomAccessDataSource,
    val zipArchiveInformation: ZipArchiveInformation,
    val chunkCacheSize: Int
) : ZipArchiveProvider (
    dataSource,
    zipArchiveInformation,
    chunkCacheSize
)
{
    companion object {
        /**
         * Default chunk cache size.
         */
        private const val DEFAULT_CACHE_SIZE = 16000000

        /**
         * Callback form; exactly one of onSuccess or onError is expected to be invoked by
         * ZipArchiveProvider.create.
         */
        fun create(dataSource: RandomAccessDataSource, serializedZipArchiveInformation: ByteArray, chunkCacheSize: Int = DEFAULT_CACHE_SIZE, onSuccess: (ZipResourceProvider) -> Unit, onError: (Exception) -> Unit) {
            ZipArchiveProvider.create(dataSource, serializedZipArchiveInformation, chunkCacheSize, onSuccess, onError)
        }

        /**
         * Coroutine form; it returns the base ZipArchiveProvider type rather than
         * ZipResourceProvider.
         */
        suspend fun create(dataSource: RandomAccessDataSource, serializedZipArchiveInformation: ByteArray, chunkCacheSize: Int = DEFAULT_CACHE_SIZE): ZipArchiveProvider {
            return ZipArchiveProvider.create(dataSource, serializedZipArchiveInformation, chunkCacheSize)
        }
    }

    /**
     * Built once when the provider is constructed, not on each read.
     */
    override val resourceManifest: List<ResourceMetadata> = resourceManifestInternal

    /**
     * Delegates to the base provider; the options default comes from ResourceProvider.
     */
    @Throws(ResourceErrors.RequestError::class, ResourceErrors.ResourceError::class)
    override fun fetch(path: String, options: ResourceRequestOptions): ResourceResponse = fetchInternal(path, options)

    /**
     * Unlike the interface, only ResourceError is declared here; RequestError is not.
     */
    @Throws(ResourceErrors.ResourceError::class)
    override fun fetchMetadata(path: String, options: ResourceRequestOptions): ResourceMetadata = fetchMetadataInternal(path, options)

    /**
     * Serialize the zip information the provider is built upon to a byte array. The resulting array can be used to
     * create a new zip provider with the same zip file, either synchronously or asynchronously.
     */
    @Throws(Exception::class)
    fun getSerializedZipArchiveInformation(): ByteArray = getSerializedZipArchiveInformationInternal()
}
