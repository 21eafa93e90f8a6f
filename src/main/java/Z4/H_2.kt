// Settles R8-renamed names of the app's own optional-value wrapper: the first commit's calls stay as written.

package Z4

/** The app's optional-value wrapper for RxJava streams, app.downloads.Result; R8 renamed its value field a. */
typealias H_2<T> = app.downloads.Result<T>

/** app.downloads.Result.value. */
val <T> app.downloads.Result<T>.a: T? get() = value
