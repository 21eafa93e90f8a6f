package app.audio

internal object DataSourceFactoryProvider {

    /**
     * Every call builds a fresh factory with its own listener.
     */
    operator fun invoke(): V2.k = V2.k().apply {
        b = TransferEventListener()
    }

}
