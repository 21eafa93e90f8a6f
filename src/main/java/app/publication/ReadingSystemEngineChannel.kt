/*
 * Sends publication-loading and zip-information requests across the native bridge and turns the
 * replies into typed results. The kind argument fixes which channel this instance reports: 0
 * reports the reading-system-engine channel, and 1 stores and reports the resource-provider
 * channel. Every load method builds an outgoing request from its configuration and sends it on the
 * engine channel through bridgeInput. It then suspends on await and casts the reply to the
 * response type matching the request before wrapping it in PublicationLoadedResponse. Only
 * fetchZipArchiveInformation uses the stored channel id, so it needs an instance built with kind
 * 1.
 */
package app.publication

import app.reader2.DataSourceId
import app.reader2.PublicationLoadedResponse
import app.reader2.ReadingSystemEngineImpl
import app.reader2.ResourceProviderId
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.readingsystemengine.NativeResourceProviderOptions
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingRequest
import com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderIncomingResponse
import com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderOutgoingRequest
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.EpubResourceProviderLoadConfig
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.PublicationLoadConfiguration
import zip.ZipResourceProviderOptions

/**
 * kind must be 0 or 1, because any other value leaves the stored id null and channelId() then
 * fails on its non-null assertion.
 */
class ReadingSystemEngineChannel(private val kind: Int) : BridgeChannel() {
    // 0 = ENGINE, 1 = RESOURCE_PROVIDER

    private var channelId: NativeBridgeChannelId? = null

    /** The engine this channel serves; the engine sets it, and its incoming events are dispatched to it. */
    var engine: ReadingSystemEngineImpl? = null

    init {
        // only the resource provider kind stores its channel id
        if (kind == 1) channelId = NativeBridgeChannelId.RESOURCE_PROVIDER
    }

    /**
     * For kind 0 the engine constant is returned without reading the field; for kind 1 the
     * RESOURCE_PROVIDER id set in init comes back.
     */
    override fun channelId(): NativeBridgeChannelId =
        if (kind == 0) NativeBridgeChannelId.READING_SYSTEM_ENGINE else channelId!!

    /**
     * Sends on the stored channel rather than the engine channel, so a kind-0 instance throws
     * before anything is sent. The reply must be a FetchZipArchiveInformation response or the cast
     * throws, and only its zipArchiveInformation is returned.
     */
    suspend fun fetchZipArchiveInformation(
        id: Int, length: Long, options: ZipResourceProviderOptions?
    ) = (bridgeInput.sendRequest(
        ResourceProviderOutgoingRequest.FetchZipArchiveInformation(
            id, length, options
        ), channelId!!
    ).await() as ResourceProviderIncomingResponse.FetchZipArchiveInformation).zipArchiveInformation

    /**
     * The size comes from the publication data source, and encryption methods travel as their
     * names. The result is keyed by the caller's dataSourceId.
     */
    suspend fun loadEpubFromDataSource(
        dataSourceId: DataSourceId, config: EpubRandomAccessDataSourceLoadConfig
    ): PublicationLoadedResponse {
        val message = ReadingSystemEngineOutgoingRequest.LoadEpub(
            dataSourceId.value,
            config.publicationDataSource.size,
            config.encryptionMethods.map { it.name },
            config.readerPublicationOptions,
            config.readingSessionOptions,
            config.zipResourceProviderOptions,
        )
        return PublicationLoadedResponse(
            dataSourceId, bridgeInput.sendRequest(
                message, NativeBridgeChannelId.READING_SYSTEM_ENGINE
            ).await() as ReadingSystemEngineIncomingResponse.LoadEpub
        )
    }

    /**
     * Follows the same flow as the EPUB data-source load, without encryption methods or zip
     * options.
     */
    suspend fun loadPdfFromDataSource(
        dataSourceId: DataSourceId, config: PdfRandomAccessDataSourceLoadConfig
    ): PublicationLoadedResponse {
        val message = ReadingSystemEngineOutgoingRequest.LoadPdf(
            dataSourceId.value,
            config.publicationDataSource.size,
            config.readingSessionOptions,
            config.publicationOptions,
            config.readerPublicationOptions,
        )
        return PublicationLoadedResponse(
            dataSourceId, bridgeInput.sendRequest(
                message, NativeBridgeChannelId.READING_SYSTEM_ENGINE
            ).await() as ReadingSystemEngineIncomingResponse.LoadPdf
        )
    }

    /**
     * Builds the same LoadEpub request as loadEpubFromDataSource, but size and options come
     * straight from the load configuration.
     */
    suspend fun loadEpubWithConfig(
        dataSourceId: DataSourceId, epub: PublicationLoadConfiguration.Epub
    ): PublicationLoadedResponse {
        val message = ReadingSystemEngineOutgoingRequest.LoadEpub(
            dataSourceId.value,
            epub.size,
            epub.encryptionMethods.map { it.name },
            epub.readerPublicationOptions,
            epub.readingSessionOptions,
            epub.zipResourceProviderOptions,
        )
        return PublicationLoadedResponse(
            dataSourceId, bridgeInput.sendRequest(
                message, NativeBridgeChannelId.READING_SYSTEM_ENGINE
            ).await() as ReadingSystemEngineIncomingResponse.LoadEpub
        )
    }

    suspend fun loadPdfWithConfig(
        dataSourceId: DataSourceId, pdf: PublicationLoadConfiguration.Pdf
    ): PublicationLoadedResponse {
        val message = ReadingSystemEngineOutgoingRequest.LoadPdf(
            dataSourceId.value,
            pdf.size,
            pdf.readingSessionOptions,
            pdf.publicationOptions,
            pdf.readerPublicationOptions
        )
        return PublicationLoadedResponse(
            dataSourceId, bridgeInput.sendRequest(
                message, NativeBridgeChannelId.READING_SYSTEM_ENGINE
            ).await() as ReadingSystemEngineIncomingResponse.LoadPdf
        )
    }

    /**
     * Wraps the provider id and resource manifest in NativeResourceProviderOptions with the fixed
     * flags true and false, and passes false as the request's last argument.
     */
    suspend fun loadEpubWithResourceProvider(
        resourceAccessId: ResourceProviderId, config: EpubResourceProviderLoadConfig
    ): PublicationLoadedResponse {
        val options = NativeResourceProviderOptions(
            resourceAccessId.value, config.resourceProvider.resourceManifest, true, false
        )
        val message = ReadingSystemEngineOutgoingRequest.LoadEpubWithResourceProvider(
            config.readerPublicationOptions,
            config.readingSessionOptions,
            options,
            config.hashSignature,
            false
        )
        val resp = bridgeInput.sendRequest(
            message, NativeBridgeChannelId.READING_SYSTEM_ENGINE
        ).await() as ReadingSystemEngineIncomingResponse.LoadEpubWithResourceProvider
        // Unlike the data-source loads, the publication id is taken from the reply, and the
        // resource provider id is carried alongside it.
        return PublicationLoadedResponse(
            resp.publicationId,
            resourceAccessId,
            resp.readerPublication,
            resp.publication,
            resp.xmlEncryptionEntries
        )
    }
}
