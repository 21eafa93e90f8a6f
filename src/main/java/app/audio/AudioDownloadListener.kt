package app.audio

import android.util.Log
import com.dorbelia.library.audio_book.AudioDownloadService
import h3.d_2
import h3.k
import h3.m_2
import jsonparse.AccountSetupFlow

class AudioDownloadListener : k {
    override fun a(manager: m_2?) {

    }

    override fun d() {

    }

    override fun e() {

    }

    override fun b() {
    }

    override fun c(manager: m_2?, release: Boolean) {
    }

    override fun f(
        manager: m_2,
        dd: d_2,
        throwable: Exception?
    ) {
        // Errors are only logged; the status is still recorded below.
        throwable?.let { error ->
            val message = throwable.message ?: throwable.toString()
            Log.e("AudioDownloadService", "onDownloadChanged error $message")
            error.printStackTrace()
        }
        
        AudioDownloadService.downloadStatuses.apply {
            // Replaces the entry keyed by dd.a.a in a new map and re-emits it; the map must
            // already have a value or the assertion throws.
            val updated = x()!!.plus(dd.a.a to AccountSetupFlow.toDownloadStatus(dd))
            B(updated)
        }
    }
}
