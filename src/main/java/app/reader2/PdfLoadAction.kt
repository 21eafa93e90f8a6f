/*
 * Runs one PDF load as a suspend action the engine can invoke; the scope argument is ignored and
 * run does the work. All steps sit inside one try, so any throw, from resolution through
 * registration, yields TelnetroResult.Error and exactly one of onSuccess or onError runs. The
 * shared loaderRef carries the resolved DataSourceId to the error branch, which releases it.
 * UiComposables.loadStartTime is set before loading and cleared to zero only after a successful
 * registration.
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
 * Loads a PDF publication:
 *
 *   - Resolves the publication data source to a DataSourceId;
 *   - Loads the PDF through the resource loader;
 *   - Creates PdfReaderPublicationImpl from the resulting PublicationLoadedResponse;
 *   - Registers the publication and passes it to onSuccess;
 *   - On failure passes the error to onError and releases the data source.
 */
internal class PdfLoadAction(
    private val onSuccess: (ReaderPublication) -> Unit,
    private val onError: (TelnetroException) -> Unit,
    private val loader: ReadingSystemEngineImpl,
    private val loaderRef: Ref.ObjectRef<DataSourceId>,
    private val pdfConfigCopy: PublicationLoadConfiguration.Pdf,
) : suspend (CoroutineScope) -> Unit {
    /** Launched by the engine: runs the load. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val result: TelnetroResult<ReaderPublication> = try {

            // The id is kept in the shared ref, not a local, so the release in the error branch
            // can reach it whichever later step fails.
            loaderRef.element = loader.getRegistry().resolveDataSourceId(pdfConfigCopy.publicationDataSource)

            UiComposables.loadStartTime = Calendar.getInstance().timeInMillis



            val pdfData: PublicationLoadedResponse =
                loader.getResourceLoader().loadPdfWithConfig(loaderRef.element, pdfConfigCopy)

                // Unlike the EPUB action, no encryption methods are passed here, and the stream
                // processor comes before the second resource loader in the argument order.
                val readerPublication = PdfReaderPublicationImpl(
                    pdfData,
                    pdfConfigCopy.readerPublicationOptions,
                    loader.getPublicationCallbacks(),
                    loader.getComponents().streamProcessor,
                    loader.getComponents().secondResourceLoader,
                    loader,
                    loader.getComponents().readingOrderCache
                )


            // Registering before Success means onSuccess never sees an unregistered publication.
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
                // The release follows the error report, and only failures release the id; a loaded
                // publication keeps its data source.
                loader.getRegistry().releaseDataSourceId(loaderRef.element)
            }
        }
    }
}
