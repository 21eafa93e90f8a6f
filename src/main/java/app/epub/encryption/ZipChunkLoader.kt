package app.epub.encryption

import android.util.Log
import app.epub.archive.ArchiveMetadata
import app.errors.ZipProviderException
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ZipResourceProvider
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.exception.toTelnetroException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import app.reader2.ReaderViewImpl

internal class ZipChunkLoader (
	private val source: RandomAccessDataSource,
	private val payload: ByteArray,
	private val chunkIndex: Int,
) {
	/**
	 * Deserializes the provided [ByteArray] containing serialized zip archive information, verifies it
	 * against the data source and fetches the chunk at the stored chunk location.
	 */
	fun load(): TelnetroResult<ZipResourceProvider> {
		return try {
			// Sanity check to make sure the serialized bytes have at least the magic header, version number, and some data:
			if (this.payload.size <= 5) throw ZipProviderException.InvalidSerializedData.TooShort()
			val metadata = this.payload.deserializeAsBlockInfo()
			val chunkZipArchiveInformation = metadata.zipArchiveInformation
			// A source whose size differs from the serialized size is rejected before any chunk is
			// read.
			if (source.size != metadata.size) throw ZipProviderException.SizeMismatch()
			val chunkRanges = chunkZipArchiveInformation.chunkRanges
			val chunkLocationIndex = chunkZipArchiveInformation.chunkLocation.index
			// An out of range chunk location index throws here, and the catch below turns it into
			// a ReadFailed error.
			val start = chunkRanges[chunkLocationIndex].start
			val end = chunkRanges[chunkLocationIndex].end
			val chunk = source.fetchChunk(start, end)
			// A short or long chunk is only logged, and loading still continues with whatever
			// bytes were returned.
			if (chunk.size.toLong() != end - start) {
				val message = "Expected RandomAccessDataSource.fetchChunk($start, $end) to return " +
					"${end - start} bytes of data. Actually got ${chunk.size} bytes."
				if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
					Log.e("TelnetroReaderFramework", message)
				}
			}
			TelnetroResult.Success(ZipResourceFactory.createVerifiedProvider(ZipArchiveProvider, chunk, chunkZipArchiveInformation, source, chunkIndex))
		} catch (e: Exception) {
			TelnetroResult.Error(ZipProviderException.ReadFailed(e.message).toTelnetroException())
		}
	}

	suspend fun navigate(view: ReaderViewImpl, data: NavigationIntentEngineEventData) {
		view.viewChannel.goTo(data.locator)
	}

	/**
	 * Checks the magic header and version, then deserializes the rest to an [ArchiveMetadata] containing
	 * the zip size and zip archive information so the properties can be used to verify the zip data.
	 */
	private fun ByteArray.deserializeAsBlockInfo() : ArchiveMetadata {
		// The layout matches getSerializedZipArchiveInformationInternal: four UTF-8 header bytes,
		// one version byte, then Jackson JSON.
		val header = String(copyOfRange(0, 4), Charsets.UTF_8)
		if (header != "CZAI") throw ZipProviderException.InvalidSerializedData.InvalidHeader()
		val version = this[4]
		if (version != 1.toByte()) throw ZipProviderException.InvalidSerializedData.UnsupportedVersion()

		// Extract the zip size and zip archive information
		return jacksonObjectMapper().readValue<ArchiveMetadata>(copyOfRange(5, size))
	}
}
