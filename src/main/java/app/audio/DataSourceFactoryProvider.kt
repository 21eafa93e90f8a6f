/*
 * Builds a new HTTP data source factory on each call, each with a new transfer listener.
 */
package app.audio

import androidx.media3.datasource.DefaultHttpDataSource

internal object DataSourceFactoryProvider {

    operator fun invoke(): DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory().apply {
        setTransferListener(TransferEventListener())
    }

}
