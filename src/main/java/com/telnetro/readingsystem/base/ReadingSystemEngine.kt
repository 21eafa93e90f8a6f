package com.telnetro.readingsystem.base

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import zip.ZipResourceProviderOptions
import com.telnetro.core.io.ZipResourceProvider

/**
 * The entry point to using the reading system.
 *
 * The engine is used to load publications, create resource providers and sync media players,
 * and to access the reader view.
 */
public interface ReadingSystemEngine {
    /**
     * Adds a listener for license events.
     *
     * @property listener The listener to add.
     */
    public fun addOnLicenseEventListener(listener: OnLicenseEventListener): Unit

    /**
     * Creates a media player object.
     *
     * @property timeline The media timeline you want to play back.
     * @property options The initial options the newly created player should use.
     */
    public fun createSyncMediaPlayer(
        timeline: SyncMediaTimeline,
        options: SyncMediaPlayerInitOptions = SyncMediaPlayerInitOptions(),
    ): SyncMediaPlayer

    /**
     * Creates a resource provider from a zipped EPUB file with the supplied data source.
     *
     * @property dataSource The data source with access to the zip file.
     * @property zipResourceProviderOptions The options you want to use for unpacking the data source
     * @property onSuccess Callback for when the resource provider has successfully been created
     * @property onError Callback for when creating the resource provider fails.
     */
    public fun createZipResourceProvider(
        dataSource: RandomAccessDataSource,
        zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions(),
        onSuccess: (ZipResourceProvider) -> Unit,
        onError: (Exception) -> Unit,
    ): Unit

    /**
     * Destroy a sync media player object.
     *
     * @property player The media player to destroy.
     */
    public fun destroySyncMediaPlayer(player: SyncMediaPlayer): Unit

    /**
     * Access the document search component associated with the reading system engine.
     */
    public fun getReaderDocumentSearch(): ReaderDocumentSearch

    /**
     * Returns a list of the currently loaded publications in the reading system.
     */
    public fun getReaderPublications(): List<ReaderPublication>

    /**
     * Access the reader view to display publications.
     */
    public fun getReaderView(): ReaderView

    /**
     * Returns a list of all the currently created sync media players.
     */
    public fun getSyncMediaPlayers(): List<SyncMediaPlayer>

    /**
     * Loads an EPUB publication with a random access data source.
     *
     * @property config The configuration you want to use when loading the EPUB data source.
     * @property onSuccess Callback for when the publication has successfully been loaded
     * @property onError Callback for when the publication loading fails.
     */
    public fun loadEpub(
        config: EpubRandomAccessDataSourceLoadConfig,
        onSuccess: (ReaderPublication) -> Unit,
        onError: (Exception) -> Unit,
    ): Unit

    /**
     * Loads an EPUB publication from a resource provider.
     *
     * @property config The configuration you want to use when loading the resource data source
     * @property onSuccess Callback for when the publication has successfully been loaded
     * @property onError Callback for when the publication loading fails.
     */
    public fun loadEpub(
        config: EpubResourceProviderLoadConfig,
        onSuccess: (ReaderPublication) -> Unit,
        onError: (Exception) -> Unit,
    ): Unit

    /**
     * Loads a PDF publication with a random access data source.
     *
     * @property config The configuration you want to use when loading the PDF data source.
     * @property onSuccess Callback for when the publication has successfully been loaded
     * @property onError Callback for when the publication loading fails.
     */
    public fun loadPdf(
        config: PdfRandomAccessDataSourceLoadConfig,
        onSuccess: (ReaderPublication) -> Unit,
        onError: (Exception) -> Unit,
    ): Unit

    /**
     * Loads a publication into the reading system engine.
     *
     * @property config The publication load configuration.
     * @property onSuccess Callback for when the publication has successfully been loaded
     * @property onError Callback for when the publication loading fails.
     */
    public fun loadPublication(
        config: PublicationLoadConfiguration.Epub,
        onSuccess: (ReaderPublication) -> Unit,
        onError: (Exception) -> Unit,
    ): Unit

    /**
     * Loads a publication into the reading system engine.
     *
     * @property config The publication load configuration.
     * @property onSuccess Callback for when the publication has successfully been loaded
     * @property onError Callback for when the publication loading fails.
     */
    public fun loadPublication(
        config: PublicationLoadConfiguration.Pdf,
        onSuccess: (ReaderPublication) -> Unit,
        onError: (Exception) -> Unit,
    ): Unit

    /**
     * Removes a listener for license events.
     *
     * @property listener The listener to remove.
     */
    public fun removeOnLicenseEventListener(listener: OnLicenseEventListener): Unit

    /**
     * Unloads a publication from the reading system engine.
     *
     * @property readerPublication The reader publication you want to unload from the reading system engine.
     */
    public fun unloadPublication(readerPublication: ReaderPublication): Unit

    /**
     * Loads an EPUB publication with a random access data source.
     *
     * @property config The configuration you want to use when loading the EPUB data source
     */
    public suspend fun loadEpub(config: EpubRandomAccessDataSourceLoadConfig):
        ReaderPublication

    /**
     * Loads an EPUB publication from a resource provider.
     *
     * @property config The configuration you want to use when loading the resource data source
     */
    public suspend fun loadEpub(config: EpubResourceProviderLoadConfig):
        ReaderPublication

    /**
     * Loads a PDF publication with a random access data source.
     *
     * @property config The configuration you want to use when loading the PDF data source.
     */
    public suspend fun loadPdf(config: PdfRandomAccessDataSourceLoadConfig):
        ReaderPublication

    /**
     * Creates a resource provider from a zipped EPUB file with the supplied data source.
     *
     * @property dataSource The data source with access to the zip file.
     * @property zipResourceProviderOptions The options you want to use for unpacking the data source
     */
    public suspend fun createZipResourceProvider(
        dataSource: RandomAccessDataSource,
        zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions(),
    ): ZipResourceProvider
}
