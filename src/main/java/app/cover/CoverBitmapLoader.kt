/*
 * Fetches one bitmap through Glide off the main thread and publishes the outcome into two Compose
 * states supplied by the caller: the bitmap on success, or a true error flag on failure.
 */
package app.cover

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableState
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Loads the bitmap for [imageUrl] via Glide into [loadingState]; on failure logs the error and sets [errorState]. */
internal class CoverBitmapLoader(
    private val imageUrl: String?,
    private val context: Context,
    private val configure: (RequestBuilder<Bitmap>) -> RequestBuilder<Bitmap>,
    private val loadingState: MutableState<Bitmap?>,
    private val errorState: MutableState<Boolean>,
) {
    suspend fun load() {
        // With no URL, neither state is touched.
        val url = imageUrl ?: return
        runCatching {
            // submit().get() blocks until Glide finishes, so it runs on the IO dispatcher, and the
            // state write below happens back on the caller's context.
            val bitmap = withContext(Dispatchers.IO) {
                val request = configure(Glide.with(context).asBitmap().load(url))
                request.submit().get()
            }
            loadingState.value = bitmap
        }
            .onFailure { err ->
                if (err is CancellationException) throw err
                // Cancellation is rethrown above, so only real load failures are logged and
                // flagged.
                val msg = "Glide load error ${err.message}"
                Log.e("CoverAnimation", msg)
                FirebaseCrashlytics.getInstance().log("CoverAnimation $msg")
                // loadingState keeps its previous value here.
                errorState.value = true
            }
    }
}
