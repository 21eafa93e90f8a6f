// Settles R8-renamed names of the app's own optional-value wrapper: the first commit's calls stay as written.

package Z4

/** app.downloads.Result.value. */
val <T> app.downloads.Result<T>.a: T? get() = value
