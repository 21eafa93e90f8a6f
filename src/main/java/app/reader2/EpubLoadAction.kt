/*
 * Runs one EPUB load as a suspend action the engine can invoke; the scope argument is ignored and
 * run does the work. Every step, from data-source resolution through registration, sits in one
 * try, so any throw becomes a TelnetroResult.Error. Afterwards exactly one of onSuccess or onError
 * is called. The resolved DataSourceId is written into the shared loaderRef so the error branch
 * can release that same id. UiComposables.loadStartTime is set at the start and reset to zero only
 * on the success path.
 */
package app.reader2

import app.ui.shared.UiComposables
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.PublicationLoadConfiguration
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import java.util.Calendar
import kotlin.jvm.internal.Ref
import com.telnetro.readingsystem.base.ReaderPublication
import kotlinx.coroutines.CoroutineScope

/**
 * Loads an EPUB publication:
 *
 *   - Resolves the publication data source to a DataSourceId;
 *   - Loads the EPUB through the resource loader;
 *   - Creates EpubReaderPublicationImpl from the resulting PublicationLoadedResponse;
 *   - Registers the publication and passes it to onSuccess;
 *   - On failure passes the error to onError and releases the data source.
 */
internal class EpubLoadAction(
    private val onSuccess: (ReaderPublication) -> Unit,
    private val onError: (TelnetroException) -> Unit,
    private val loader: ReadingSystemEngineImpl,
    private val loaderRef: Ref.ObjectRef<DataSourceId>,
    private val epubConfigCopy: PublicationLoadConfiguration.Epub,

) : suspend (CoroutineScope) -> Unit {
    /** Launched by the engine: runs the load. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val result: TelnetroResult<ReaderPublication> = try {

            // The id is stored in the shared ref before loading, so the error branch below can
            // release it when a later step throws.
            loaderRef.element = loader.getRegistry().resolveDataSourceId(epubConfigCopy.publicationDataSource)

            UiComposables.loadStartTime = Calendar.getInstance().timeInMillis

            val engineResponse: PublicationLoadedResponse =
                loader.getResourceLoader().loadEpubWithConfig(loaderRef.element, epubConfigCopy)
                        // The publication is built from the engine response, the configuration's
                        // options and encryption methods, and the engine's components. Only this
                        // EPUB path passes encryptionMethods.
                        val readerPublication = EpubReaderPublicationImpl(
                            engineResponse,
                            epubConfigCopy.readerPublicationOptions,
                            epubConfigCopy.encryptionMethods,
                            loader.getPublicationCallbacks(),
                            loader,
                            loader.getComponents().secondResourceLoader,
                            loader.getComponents().streamProcessor,
                            loader.getComponents().readingOrderCache
                        )


            // Registration happens before Success is produced, so onSuccess only ever receives a
            // publication that is already registered.
            loader.getRegistry().registerPublication(readerPublication)

            if (TelnetroReaderFramework.diagnosticsEnabled && UiComposables.loadStartTime != 0L) {
                Calendar.getInstance().timeInMillis
            }
            UiComposables.loadStartTime = 0L

                TelnetroResult.Success(readerPublication)


        } catch (t: Throwable) {

            TelnetroResult.Error(t.toTelnetroException())
        }

        when (result) {
            is TelnetroResult.Success -> onSuccess(result.data)
            is TelnetroResult.Error -> {
                onError(result.exception)
                // This runs after onError, so the failure is reported before the id in loaderRef
                // is freed; the success path keeps the id held.
                loader.getRegistry().releaseDataSourceId(loaderRef.element)
            }
        }
    }
}
