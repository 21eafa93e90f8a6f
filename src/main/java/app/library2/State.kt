package app.library2

/**
 * A value being loaded, loaded or failed. LoadingData wraps the state that is being refreshed.
 */
sealed class State<T> {
    class Data<T>(val data: T) : State<T>()

    class LoadingData<T>(val data: State<T>) : State<T>()

    class Error<T>(val throwable: Throwable) : State<T>()

    class Loading<T> : State<T>()
}
