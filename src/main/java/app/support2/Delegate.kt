/*
 * Carries an integer kind with an untyped target and payload, and turns a playback throwable into
 * a Crashlytics log line and an on-screen error text. reportSessionError needs target to be an
 * AudioSession.
 */
package app.support2

import androidx.compose.runtime.MutableState
import app.audio.AudioSession
import com.dorbelia.library.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Kind 12: the audio player service's callback (AudioServiceConnection), target the session, payload the bound session.
 * The kinds nothing built constructs are in DelegateUnbuiltKinds.
 */
class Delegate {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    @JvmField
    var payload: Any? = null

    constructor(kind: Int, target: Any?, payload: Any?) : super() {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Builds "<localized playback error> \n\n<message>"; a null throwable or null message leaves
     * the localized text followed by the blank-line separator.
     */
    fun reportSessionError(e: Throwable?) {
        var detail: String? = null
        val message: String? = if (e != null) e.message else null
        val fallback = ""
        val text = message ?: ""
        FirebaseCrashlytics.getInstance().log("AudioSession " + text)
        // Throws ClassCastException when target is not an AudioSession.
        val viewModel = target as AudioSession
        val errorMessage: MutableState<String> = viewModel.titleFlow
        val string = viewModel.appContext.getString(R.string.audio_playback_error)
        if (e != null) {
            detail = e.message
        }
        errorMessage.value = string + " \n\n" + (detail ?: fallback)
    }
}
