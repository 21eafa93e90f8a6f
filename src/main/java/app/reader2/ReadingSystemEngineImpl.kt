/*
 * Loads EPUB and PDF publications into a shared DataSourceRegistry, tracks sync media players and
 * license listeners, and sends ReadingSystemEngineOutgoingNotification messages through the engine
 * channel when players or publications are created or dropped. Most loads come in three forms: a
 * callback form launched in this engine's Main-dispatcher scope, a suspend form that unwraps with
 * dataOrThrow, and a private TelnetroResult form that does the work. The result forms register a
 * source, either a DataSourceId or a ResourceProviderId, before loading and release it again if
 * any step throws. UiComposables.lastSyncMillis holds the start time of the running load and is
 * reset to 0 after each successful one. unloadPublication reverses a load's registration.
 */
package app.reader2

import app.publication.ReaderPublicationBridge
import app.publication.ReadingSystemEngineChannel
import app.publication.StageRegistry
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ZipResourceProvider
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingNotification
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.EpubResourceProviderLoadConfig
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.PublicationLoadConfiguration
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import app.ui.shared.UiComposables
import app.reader.EpubEncryptionMethod
import kotlinx.coroutines.Job
import publication.epub.EpubPublicationData
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.epub.encryption.EncryptedResourceProvider
import search.ReaderDocumentSearchImpl
import app.epub.zip.ZipArchiveInformation
import zip.ZipResourceProviderOptions

/**
 * Both the coroutine scope for the callback APIs and the engine itself; registry and components
 * are shared with the load actions and the publication objects built here.
 */
class ReadingSystemEngineImpl(
    internal val registry: DataSourceRegistry,
    private val components: StageRegistry
) : CoroutineScope, ReadingSystemEngine {
    /**
     * Parent job of every coroutine launched on this engine, so all of them share one lifetime.
     */
    private val coroutineScope = Job()
    /**
     * Combines the Main dispatcher with the engine's job, so callback-style loads and their
     * onSuccess and onError calls run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineScope
    /**
     * Plain ArrayList with no duplicate check, so a listener added twice is notified twice per
     * event.
     */
    private val licenseEventListeners = ArrayList<OnLicenseEventListener>()
    private val publicationCallbacks: ReaderPublicationBridge
    private val resourceLoader: ReadingSystemEngineChannel
    private val readerView: ReaderViewImpl
    private val readerDocumentSearch: ReaderDocumentSearchImpl
    /**
     * Hands this engine to the stage components as their scope or engine before the fields are
     * taken from them. The search object also becomes the position mapper's cache, so both share
     * one ReaderDocumentSearchImpl instance.
     */
    init {
        components.resourceLoader.scope = this
        components.locatorResolver.engine = this
        components.publicationApi.engine = this
        components.secondResourceLoader.scope = this
        this.publicationCallbacks = components.publicationApi
        this.resourceLoader = components.locatorResolver
        this.readerView = ReaderViewImpl(components.pageIndexMapper, components.locatorMapper, this)
        val readerDocumentSearch = ReaderDocumentSearchImpl(components.positionMapper)
        components.positionMapper.cache = readerDocumentSearch

        this.readerDocumentSearch = readerDocumentSearch;
    }

    /** The registry of data sources, providers and publications (the load actions read it). */
    fun getRegistry(): DataSourceRegistry = registry

    /** The engine channel the loads go through. */
    internal fun getResourceLoader(): ReadingSystemEngineChannel = resourceLoader

    /** The reader publication channel the loaded publications talk through. */
    internal fun getPublicationCallbacks(): ReaderPublicationBridge = publicationCallbacks

    /** The bridge channels this engine was built with. */
    internal fun getComponents(): StageRegistry = components

    /**
     * Opens the data source, loads EPUB data through the engine channel, wraps it in
     * EpubReaderPublicationImpl and registers it. The config's encryption methods go straight to
     * the publication; no decrypting provider is involved on this path. Any throw becomes a
     * TelnetroResult.Error, and the opened data source is then closed.
     */
    suspend fun loadEpubPublication(config: EpubRandomAccessDataSourceLoadConfig): TelnetroResult<ReaderPublication> {
        // Kept outside runCatching so the error branch knows which source to close. If
        // openDataSource itself throws, the id is still DataSourceId(-1) when closeDataSource
        // runs.
        var dataSourceId = DataSourceId(-1)
        val result = runCatching<TelnetroResult<ReaderPublication>> {
            dataSourceId = registry.openDataSource(config.publicationDataSource)
            // Marks the load start; it is cleared to 0 once the publication is registered.
            UiComposables.lastSyncMillis = Calendar.getInstance().timeInMillis
            val publicationData = resourceLoader.loadEpubFromDataSource(dataSourceId, config)
            val publication = EpubReaderPublicationImpl(
                publicationData,
                config.readerPublicationOptions,
                config.encryptionMethods,
                publicationCallbacks,
                this,
                components.secondResourceLoader,
                components.streamProcessor,
                components.readingOrderCache
            )
            // The publication is registered only after construction succeeds, so a failed load
            // leaves nothing in publicationMap.
            registry.addPublication(publication)
            // the load time is only read when diagnostics are enabled
            if (TelnetroReaderFramework.diagnosticsEnabled && UiComposables.lastSyncMillis != 0L) {
                Calendar.getInstance().timeInMillis
            }
            UiComposables.lastSyncMillis = 0L
            TelnetroResult.Success(publication)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
        // Success is passed through unchanged. Error is the only branch that releases the source,
        // because a loaded publication keeps its data source until unloadPublication.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(result.data)
            is TelnetroResult.Error -> {
                registry.closeDataSource(dataSourceId)
                TelnetroResult.Error(result.exception)
            }
        }
    }

    /**
     * Listeners are notified in the order they were added.
     */
    override fun addOnLicenseEventListener(listener: OnLicenseEventListener) {
        licenseEventListeners.add(listener)
    }

    /**
     * measureLoadTime controls whether this call sets the start timestamp. loadEpubResult for
     * random-access configs passes false so that its earlier timestamp, taken before zip provider
     * creation, still counts.
     */
    suspend fun loadEpubFromResourceProvider(config: EpubResourceProviderLoadConfig, measureLoadTime: Boolean): TelnetroResult<ReaderPublication> {
        var resourceProviderId = ResourceProviderId(-1)
        val result = runCatching<TelnetroResult<ReaderPublication>> {
            val resourceProvider = config.resourceProvider
            // Post-increment: with idCounter at 5, the provider gets id 5 and the counter moves to
            // 6, so every registration takes a new id.
            val registeredId = ResourceProviderId(registry.idCounter++)
            registry.zipProviders[registeredId] = resourceProvider
            // Assigned only after registration, so the error branch removes exactly this entry.
            resourceProviderId = registeredId
            if (measureLoadTime) {
                UiComposables.lastSyncMillis = Calendar.getInstance().timeInMillis
            }
            val publicationData = resourceLoader.loadEpubWithResourceProvider(resourceProviderId, config)
            // Copied so that adding the derived method does not modify the config's own list.
            val encryptionMethods = ArrayList(config.encryptionMethods)
            // Present only when the loaded data is EpubPublicationData whose metadata has a unique
            // identifier; for PDF-like data or a missing identifier, no method is added here.
            val keySource = (publicationData.publicationData as? EpubPublicationData)?.metadata?.uniqueIdentifier
            if (keySource != null) {
                encryptionMethods.add(EpubEncryptionMethod(keySource.content.value))
            }
            // resources are served through a decrypting provider when any encryption method applies
            if (encryptionMethods.isNotEmpty()) {
                // Replaces the raw provider under the same id, so later resource reads go through
                // decryption. For example, an empty config list plus a publication with a unique
                // identifier gives one method, and the encrypted wrapper is installed.
                registry.zipProviders[resourceProviderId] = EncryptedResourceProvider(
                    publicationData.encryptionEntries,
                    encryptionMethods,
                    config.resourceProvider,
                    resourceProviderId.value
                )
            }
            // Receives an empty encryption list and the raw provider because decryption is already
            // handled by the provider registered in zipProviders.
            val publication = EpubReaderPublicationImpl(
                publicationData,
                config.readerPublicationOptions,
                emptyList(),
                publicationCallbacks,
                this,
                components.secondResourceLoader,
                components.streamProcessor,
                components.readingOrderCache,
                config.resourceProvider
            )
            registry.addPublication(publication)
            // the load time is only read when diagnostics are enabled
            if (TelnetroReaderFramework.diagnosticsEnabled && UiComposables.lastSyncMillis != 0L) {
                Calendar.getInstance().timeInMillis
            }
            UiComposables.lastSyncMillis = 0L
            TelnetroResult.Success(publication)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(result.data)
            is TelnetroResult.Error -> {
                // Removes whatever is registered under the id at this point, whether the raw
                // provider or its encrypted wrapper.
                registry.zipProviders.remove(resourceProviderId)
                TelnetroResult.Error(result.exception)
            }
        }
    }

    /**
     * Fans one license event out to every registered listener, choosing the callback by the event
     * type's ordinal; any ordinal outside 17 to 21 is ignored.
     */
    fun dispatchLicenseEvent(licenseEngineEventData: LicenseEngineEventData) {
        // ordinals of the license reading session event types
        when (licenseEngineEventData.type.ordinal) {
            17 -> {
                for (listener in licenseEventListeners) {
                    listener.onLicenseReadingSessionBlocked(licenseEngineEventData)
                }
            }
            18 -> {
                for (listener in licenseEventListeners) {
                    listener.onLicenseReadingSessionContinued(licenseEngineEventData)
                }
            }
            19 -> {
                for (listener in licenseEventListeners) {
                    listener.onLicenseReadingSessionOffline(licenseEngineEventData)
                }
            }
            20 -> {
                for (listener in licenseEventListeners) {
                    listener.onLicenseReadingSessionPending(licenseEngineEventData)
                }
            }
            21 -> {
                for (listener in licenseEventListeners) {
                    listener.onLicenseReadingSessionStarted(licenseEngineEventData)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Accepts only timelines of this engine's own implementation class. The native side is
     * notified with the player's instanceId and the timeline's id before the player is added to
     * playerMap under that instanceId.
     */
    override fun createSyncMediaPlayer(timeline: SyncMediaTimeline, options: SyncMediaPlayerInitOptions): SyncMediaPlayer {
        if (timeline is SyncMediaTimelineImpl) {
            val syncMediaPlayerImpl = SyncMediaPlayerImpl(timeline, options, components.secondResourceLoader)
            val instanceId = syncMediaPlayerImpl.instanceId
            this.resourceLoader.send(ReadingSystemEngineOutgoingNotification.CreateSyncMediaPlayer(options, instanceId, timeline.timelineId))
            this.registry.playerMap[instanceId] = syncMediaPlayerImpl
            return syncMediaPlayerImpl
        }
        // Reached for any timeline of another implementation class, and nothing is registered.
        throw IllegalArgumentException("Timeline instance was not created by this ReadingSystem")
    }

    override fun createZipResourceProvider(dataSource: RandomAccessDataSource, zipResourceProviderOptions: ZipResourceProviderOptions, onSuccess: (ZipResourceProvider) -> Unit, onError: (Exception) -> Unit) {
        // The callback form runs the suspend overload in this engine's scope and reports the
        // TelnetroResult through onSuccess or onError.
        launchWithCallbacks({ createZipResourceProviderResult(dataSource, zipResourceProviderOptions) }, onSuccess, onError)
    }

    /**
     * Marks the player destroyed, removes it from playerMap and then notifies the native side.
     * Players from other implementations are rejected with IllegalArgumentException.
     */
    override fun destroySyncMediaPlayer(player: SyncMediaPlayer) {
        if (player is SyncMediaPlayerImpl) {
            player.destroyed = true
            val instanceId = player.instanceId
            this.registry.playerMap.remove(instanceId)
            resourceLoader.send(ReadingSystemEngineOutgoingNotification.DestroySyncMediaPlayer(instanceId))
        } else {
            throw IllegalArgumentException("Player was not created by this ReadingSystem")
        }
    }

    override fun getReaderDocumentSearch(): ReaderDocumentSearch {
        return readerDocumentSearch
    }

    override fun getReaderPublications(): List<ReaderPublication> {
        // Returns a snapshot copy, so later loads or unloads do not change a list already handed
        // out.
        return this.registry.publicationMap.values.toList()
    }

    override fun getReaderView(): ReaderView {
        return readerView
    }

    /**
     * A snapshot copy of the players currently in playerMap.
     */
    override fun getSyncMediaPlayers(): List<SyncMediaPlayer> {
        return this.registry.playerMap.values.toList()
    }

    override fun loadEpub(config: EpubRandomAccessDataSourceLoadConfig, onSuccess: (ReaderPublication) -> Unit, onError: (Exception) -> Unit) {
        launchWithCallbacks({ loadEpubResult(config) }, onSuccess, onError)
    }

    override fun loadPdf(config: PdfRandomAccessDataSourceLoadConfig, onSuccess: (ReaderPublication) -> Unit, onError: (Exception) -> Unit) {
        launchWithCallbacks({ loadPdfResult(config) }, onSuccess, onError)
    }

    /**
     * The load runs as an EpubLoadAction coroutine in this engine's scope. The ObjectRef is a
     * mutable holder starting at DataSourceId(-1), handed to the action along with the callbacks.
     */
    override fun loadPublication(config: PublicationLoadConfiguration.Epub, onSuccess: (ReaderPublication) -> Unit, onError: (Exception) -> Unit) {
        val dataSourceRef = Ref.ObjectRef<DataSourceId>()
        dataSourceRef.element = DataSourceId(-1)
        launch(block = EpubLoadAction(onSuccess, onError, this, dataSourceRef, config))
    }

    /**
     * ArrayList removal drops only the first matching entry, so a listener added twice still
     * receives events once after one removal.
     */
    override fun removeOnLicenseEventListener(listener: OnLicenseEventListener) {
        licenseEventListeners.remove(listener)
    }

    /**
     * Checks apply in order. The publication must be an AbstractReaderPublication owned by this
     * engine, or IllegalArgumentException is thrown. An owned publication that is no longer
     * registered returns silently, and one still shown in the reader view raises
     * IllegalStateException.
     */
    override fun unloadPublication(readerPublication: ReaderPublication) {
        if (readerPublication is AbstractReaderPublication) {
            if (readerPublication.engine == this) {
                val map = registry.publicationMap
                if (map.containsValue(readerPublication)) {
                    val readerDocuments = readerView.readerDocuments
                    if (readerDocuments.any { it.readerPublication == readerPublication }) {
                        throw IllegalStateException("That reader publication is currently being rendered inside this engine readerView")
                    }
                    // The source type decides the cleanup: a DataSourceId is closed, while a
                    // ResourceProviderId only has its provider dropped from zipProviders.
                    val publicationSourceIdentifier = readerPublication.source
                    if (publicationSourceIdentifier is DataSourceId) {
                        registry.closeDataSource(publicationSourceIdentifier)
                    } else if (publicationSourceIdentifier is ResourceProviderId) {
                        registry.zipProviders.remove(publicationSourceIdentifier)
                    }
                    val publicationId = readerPublication.publicationId
                    // Removed by publicationId after containsValue matched the instance, and the
                    // native side is told afterwards.
                    map.remove(publicationId)
                    resourceLoader.send(ReadingSystemEngineOutgoingNotification.UnloadPublication(publicationId))
                }
                return
            }
        }
        throw IllegalArgumentException("Reader publication was not created by this instance of ReadingSystemEngine!")
    }

    /**
     * Opens the data source only long enough to read the zip archive information, then closes it
     * on both success and failure. The returned ZipResourceProvider wraps the caller's
     * RandomAccessDataSource, not the registry id, and uses the options' chunkCacheSize.
     */
    private suspend fun createZipResourceProviderResult(dataSource: RandomAccessDataSource, zipResourceProviderOptions: ZipResourceProviderOptions): TelnetroResult<ZipResourceProvider> {
        var dataSourceId = DataSourceId(-1)
        val result = runCatching<TelnetroResult<ZipArchiveInformation>> {
            val openedDataSourceId = registry.openDataSource(dataSource)
            dataSourceId = openedDataSourceId
            // Needs the registry id and the source size together with the options to read the
            // archive layout.
            val zipArchiveInformation = components.secondLocatorResolver.fetchZipArchiveInformation(openedDataSourceId.value, dataSource.size, zipResourceProviderOptions)
            TelnetroResult.Success(zipArchiveInformation)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
        return when (result) {
            is TelnetroResult.Success -> {
                registry.closeDataSource(dataSourceId)
                TelnetroResult.Success(ZipResourceProvider(dataSource, result.data, zipResourceProviderOptions.chunkCacheSize))
            }
            is TelnetroResult.Error -> {
                // If openDataSource threw, this closes the initial DataSourceId(-1).
                registry.closeDataSource(dataSourceId)
                TelnetroResult.Error(result.exception)
            }
        }
    }

    /**
     * useNativeResourceProvider picks the route. When false, the data source is loaded directly.
     * When true, a zip provider is built first and the load then goes through the resource
     * provider path, using the archive signature's sha1Hash in the new config.
     */
    private suspend fun loadEpubResult(config: EpubRandomAccessDataSourceLoadConfig): TelnetroResult<ReaderPublication> {
        if (!TelnetroReaderFramework.useNativeResourceProvider) {
            return loadEpubPublication(config)
        }
        // Taken here so the measured span includes zip provider creation; measureLoadTime is false
        // below to keep it.
        UiComposables.lastSyncMillis = Calendar.getInstance().timeInMillis
        val telnetroResult = createZipResourceProviderResult(config.publicationDataSource, config.zipResourceProviderOptions)
        val zipResourceProvider = when (telnetroResult) {
            is TelnetroResult.Success -> telnetroResult.data
            is TelnetroResult.Error -> return telnetroResult
        }
        return loadEpubFromResourceProvider(
            EpubResourceProviderLoadConfig(
                zipResourceProvider,
                config.readingSessionOptions,
                config.readerPublicationOptions,
                zipResourceProvider.zipArchiveInformation.signature.sha1Hash,
                config.encryptionMethods
            ), false)
    }

    /**
     * Same open, load, register and close-on-error sequence as loadEpubPublication, but through
     * loadPdfFromDataSource and PdfReaderPublicationImpl.
     */
    private suspend fun loadPdfResult(config: PdfRandomAccessDataSourceLoadConfig): TelnetroResult<ReaderPublication> {
        var dataSourceId = DataSourceId(-1)
        val result = runCatching<TelnetroResult<ReaderPublication>> {
            dataSourceId = registry.openDataSource(config.publicationDataSource)
            UiComposables.lastSyncMillis = Calendar.getInstance().timeInMillis
            val publicationData = resourceLoader.loadPdfFromDataSource(dataSourceId, config)
            val publication = PdfReaderPublicationImpl(
                publicationData,
                config.readerPublicationOptions,
                publicationCallbacks,
                components.streamProcessor,
                components.secondResourceLoader,
                this,
                components.readingOrderCache
            )
            registry.addPublication(publication)
            // the load time is only read when diagnostics are enabled
            if (TelnetroReaderFramework.diagnosticsEnabled && UiComposables.lastSyncMillis != 0L) {
                Calendar.getInstance().timeInMillis
            }
            UiComposables.lastSyncMillis = 0L
            TelnetroResult.Success(publication)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(result.data)
            is TelnetroResult.Error -> {
                registry.closeDataSource(dataSourceId)
                TelnetroResult.Error(result.exception)
            }
        }
    }

    /**
     * Same pattern as the EPUB overload: a PdfLoadAction coroutine receives the callbacks and a
     * holder starting at DataSourceId(-1).
     */
    override fun loadPublication(config: PublicationLoadConfiguration.Pdf, onSuccess: (ReaderPublication) -> Unit, onError: (Exception) -> Unit) {
        val dataSourceRef = Ref.ObjectRef<DataSourceId>()
        dataSourceRef.element = DataSourceId(-1)
        launch(block = PdfLoadAction(onSuccess, onError, this, dataSourceRef, config))
    }

    override fun loadEpub(config: EpubResourceProviderLoadConfig, onSuccess: (ReaderPublication) -> Unit, onError: (Exception) -> Unit) {
        launchWithCallbacks({ loadEpubResult(config) }, onSuccess, onError)
    }

    /**
     * Resource provider configs always set the load start timestamp themselves, because no earlier
     * step has taken it.
     */
    private suspend fun loadEpubResult(config: EpubResourceProviderLoadConfig): TelnetroResult<ReaderPublication> {
        return loadEpubFromResourceProvider(config, true)
    }


    /**
     * The suspend overloads share the result forms with the callback APIs and differ only in
     * unwrapping the TelnetroResult through dataOrThrow.
     */
    override suspend fun createZipResourceProvider(dataSource: RandomAccessDataSource, zipResourceProviderOptions: ZipResourceProviderOptions): ZipResourceProvider =
        createZipResourceProviderResult(dataSource, zipResourceProviderOptions).dataOrThrow()

    override suspend fun loadEpub(config: EpubRandomAccessDataSourceLoadConfig): ReaderPublication =
        loadEpubResult(config).dataOrThrow()

    override suspend fun loadEpub(config: EpubResourceProviderLoadConfig): ReaderPublication =
        loadEpubResult(config).dataOrThrow()

    override suspend fun loadPdf(config: PdfRandomAccessDataSourceLoadConfig): ReaderPublication =
        loadPdfResult(config).dataOrThrow()
}
