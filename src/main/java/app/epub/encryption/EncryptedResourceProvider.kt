/*
 * Wraps a resource provider so that resources named in encryption.xml entries are decrypted when
 * fetched, while every other path goes straight to the backing provider. Construction resolves
 * each entry's cipher reference to a path in this package, then indexes entries by path and
 * methods by name. fetch and fetchMetadata look up the path in the first map and the entry's
 * algorithm in the second. An encrypted path whose algorithm has no registered method is reported
 * as not found, and encrypted resources never report a size.
 */
package app.epub.encryption

import android.net.Uri
import android.util.Log
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.EncryptionMethod
import com.telnetro.readingsystem.base.WebViewLogLevel
import xml.encryption.EncryptionEntry
import reader.errors.RangeNotSupportedException
import reader.errors.ResourceNotFoundException
import app.media.ResourceMetadata
import urls.parseResourceUrl

class EncryptedResourceProvider(
    xmlEncryptionEntries: List<EncryptionEntry>,
    encryptionMethods: ArrayList<EncryptionMethod>,
    private val backingResourceProvider: ResourceProvider,
    private val packageId: Int,
) : ResourceProvider {
    /** Encryption entries by the path of the resource they refer to. */
    private val entriesByUri: LinkedHashMap<String, EncryptionEntry> = linkedMapOf()

    /**
     * The entry map is declared before this block and before resourceManifest, which reads it.
     * Moving it below either would leave it uninitialized when they run. A later entry that
     * resolves to the same path replaces an earlier one.
     */
    init {
        for (xmlEncryptionEntry in xmlEncryptionEntries) {
            val cipherRefUrlRaw = xmlEncryptionEntry.cipherRefUrlRaw
            val cipherUri = xmlEncryptionEntry.cipherRefUrl

            // Any exception from parsing or resolving the reference becomes null, so one malformed
            // entry is skipped with a warning instead of failing construction. The warning quotes
            // the raw reference, while parsing uses cipherRefUrl.
            val resolvedUri = try {
                val cipherRefUrlRawUri = Uri.parse(cipherUri)
                cipherRefUrlRawUri.parseResourceUrl()
            } catch (e: Exception) {
                null
            }

            if (resolvedUri == null) {
                val message =
                    "The encryption.xml entry with URI '${cipherRefUrlRaw}' refers to a resource outside the EPUB package."
                if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.WARNING.ordinal) {
                    Log.w("TelnetroReaderFramework", message)
                }
                continue
            }

            // Example: with packageId 2, an entry that resolves to provider 3 is dropped, so
            // fetches of its path go to the backing provider unchanged.
            if (resolvedUri.resourceProviderId != packageId) {
                val message =
                    "The encryption.xml entry with URI '${cipherRefUrlRaw}' refers to a resource outside the EPUB package."
                if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.WARNING.ordinal) {
                    Log.w("TelnetroReaderFramework", message)
                }
                continue
            }

            entriesByUri[resolvedUri.path] = xmlEncryptionEntry
        }
    }

    /**
     * If two methods share a name, the later one in the list wins.
     */
    private val methodsByName: LinkedHashMap<String, EncryptionMethod> =
        encryptionMethods.associateByTo(linkedMapOf()) { it.name }

    override val resourceManifest: List<ResourceMetadata>? =
        backingResourceProvider.resourceManifest?.map { metadata ->
            if (entriesByUri.containsKey(metadata.path)) {
                // Encrypted files are listed without a file size.
                ResourceMetadata.copyWithSize(metadata, null)
            } else {
                metadata
            }
        }

    override fun fetch(path: String, options: ResourceRequestOptions): ResourceResponse {
        // If the incoming response is encrypted, we return a layer that decrypts the response data
        // before passing the response data back to the caller.
        val encryptionEntry = entriesByUri[path]
        // The backing fetch happens only after these checks, so a rejected request on an encrypted
        // path never reaches the backend.
        if (encryptionEntry != null) {
            // Decrypting byte range data is not supported.
            if (options.range != null) {
                throw RangeNotSupportedException()
            }

            // The backing fetch runs only when a method matches the entry's algorithm; otherwise
            // the algorithm name is thrown as not found.
            return methodsByName[encryptionEntry.algorithmName]
                ?.let { entry -> DecryptingResourceResponse(
                    backingResourceResponse = backingResourceProvider.fetch(path = path, options = options),
                    method = entry,
                    entry = encryptionEntry)
            } ?: throw ResourceNotFoundException(encryptionEntry.algorithmName)
        }

        return backingResourceProvider.fetch(path = path, options = options)
    }

    override fun fetchMetadata(path: String, options: ResourceRequestOptions): ResourceMetadata {
        // Unlike fetch, this method calls the backing lookup first, so its errors surface before
        // the algorithm check, for encrypted and plain paths alike.
        val responseMetadata = backingResourceProvider.fetchMetadata(path, options)

        val encryptionEntry = entriesByUri[path]
        if (encryptionEntry != null) {
            val result = methodsByName[encryptionEntry.algorithmName]
                ?.let {
                    // For encrypted files the file size is reported as null.
                    ResourceMetadata.copyWithSize(responseMetadata, null)
                }

            return result
                ?: throw ResourceNotFoundException(encryptionEntry.algorithmName)
        }

        return responseMetadata
    }
}
