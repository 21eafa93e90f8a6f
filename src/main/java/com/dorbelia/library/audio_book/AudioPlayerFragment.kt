/*
 * Hosts the audio-book player for a loan passed in the arguments, and pauses and resumes playback
 * around incoming phone calls. onCreateView seeds the view model's loan flow and the session's
 * player state, then subscribes loadLoan to that flow. It also registers the call listener and
 * back handling before rendering AudioPlayer in Compose. handleCallState uses wasPlayingBeforeCall
 * across the ringing and idle states, so it only resumes playback that it paused itself. onStop
 * removes the call listener and the next onStart registers it again: below Android S through a
 * PhoneStateListener, from S on through a TelephonyCallback. downloadBook either removes a
 * finished download or keeps the stream URL and queues a download through AudioDownloadService.
 */
package com.dorbelia.library.audio_book

import app.ui.rx.RxFragment
import androidx.core.content.ContextCompat
import com.dorbelia.library.LibDataProvider
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Loan
import app.audio.AudioLoanViewModel
import app.audio.AudioPlayerCallback
import app.audio.AudioPlayerLauncher
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.support.requireValue
import com.dorbelia.core.models.DownloadState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import elridex.ElriDexFragmentReference

class AudioPlayerFragment() : RxFragment()

{

    companion object {

        /**
         * Handles changes in the phone call state.
         *
         *
         * Automatically pauses the playback when an incoming call rings
         * and resumes it, two seconds earlier, when the call ends.
         *
         * @param state the new phone call state
         */
        fun handleCallState(fragment: AudioPlayerFragment, state: Int) {
            when (state) {
                // Only ringing pauses. CALL_STATE_OFFHOOK matches no branch, so a flag set while
                // ringing survives an answered call until the state returns to idle.
                TelephonyManager.CALL_STATE_RINGING -> if (fragment.viewModel.audioSession.playerStateFlow.value.isPlaying) {
                    fragment.wasPlayingBeforeCall = true
                    fragment.viewModel.audioSession.playerService?.player?.pause()
                }
                TelephonyManager.CALL_STATE_IDLE -> {
                    if (fragment.wasPlayingBeforeCall) {
                        // Steps back 2000 ms from the ExoPlayer position before resuming. For
                        // example, a pause at 65000 ms resumes at 63000 ms.
                        fragment.viewModel.audioSession.playerService?.player?.let { it.seekTo(it.wrappedPlayer.currentPosition - 2000) }
                        fragment.viewModel.audioSession.playerService?.player?.play()
                    }
                    // Cleared on every idle state, so a later call that rings while playback is
                    // paused does not start playback.
                    fragment.wasPlayingBeforeCall = false
                }
            }
        }
    }

    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate builds the
     * view model from this factory.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: AudioLoanViewModel by viewModels { viewModelFactory }

    /**
     * Whether the playback was paused because of an incoming phone call.
     */
    private var wasPlayingBeforeCall = false

    /** Whether onStop removed the call listener, so onStart has to register it again. */
    private var callListenerStopped = false

    val logTag: String get() = tag

    /** Leaves the player: the child back stack, then this destination. */
    fun navigateBack() = popChildBackStackSafely()

    /**
     * Lazy, so the same instance is registered with LISTEN_CALL_STATE and later removed with
     * LISTEN_NONE in onStop.
     */
    private val phoneStateListener by lazy {
        @Suppress("DEPRECATION")
        object : PhoneStateListener() {
            @Deprecated("Deprecated in Java")
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                handleCallState(this@AudioPlayerFragment, state)
            }
        }
    }

    /**
     * The same instance is registered in setupPhoneStateListener and unregistered in onStop. It is
     * used only from Android S on.
     */
    private val telephonyCallback by lazy {
        object : TelephonyCallback(), TelephonyCallback.CallStateListener {
            override fun onCallStateChanged(state: Int) {
                handleCallState(this@AudioPlayerFragment, state)
            }
        }
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started. The grant result is ignored, so a grant only takes effect on
     * the next setupPhoneStateListener call.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    val stateListener by lazy {
        AudioPlayerCallback(this, 0)
    }

    /** The app's default preferences: a download keeps the book's stream URL there under the loan id. */
    @Suppress("DEPRECATION")
    val preferences: Lazy<SharedPreferences?> = lazy { context?.let { PreferenceManager.getDefaultSharedPreferences(it) } }

    /**
     * The player's download action: a finished download is removed; otherwise the book the player
     * holds is downloaded under the loan id and its stream URL kept for playing it offline.
     */
    fun downloadBook(downloadStatus: DownloadStatus?) {
        // Toggle behaviour: a finished download is removed, and any other state, including null,
        // starts one.
        if (downloadStatus?.state == DownloadState.Finished) {
            // Sends REMOVE_DOWNLOAD under the loan id, the same id the download below is queued
            // under.
            AudioDownloadService.cancel(requireContext(), viewModel.loanFlow.requireValue().id)
        } else {
            val context = context
            if (context != null && context.applicationContext != null) {
                val bookId = viewModel.loanFlow.requireValue().id
                val item = viewModel.audioSession.playerService?.player?.currentMediaItem
                // The download is prepared only when the player holds the book; the service
                // starts either way.
                if (item != null) {
                    // Kept under the loan id. AudioPlayerService.onBind reads it back when its
                    // streamUrl extra is empty, which lets the book play from the cache.
                    preferences.value?.edit()?.putString(bookId, item.localConfiguration?.uri.toString())?.apply()
                    AudioDownloadService.download(requireContext(), item, bookId)
                }
                // The returned stream emits only once downloadStatuses holds an entry for this
                // loan id. The handler ignores each status.
                subscribeWith(this, AudioDownloadService.start(requireContext(), bookId)) { }
            } else {
                Log.e(logTag, "downloadBook: no context")
                FirebaseCrashlytics.getInstance().log("$logTag downloadBook: no context")
            }
        }
    }

    override fun setupBindings() {
        // not used
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val bundle = arguments

        // With no arguments this navigates back but still registers the call listener and builds
        // the view below.
        if (bundle == null) navigateBack()
        else {
            @Suppress("DEPRECATION")
            val loan = bundle.getParcelable<Loan>("loan")
            @Suppress("DEPRECATION")
            viewModel.downloadStatus = bundle.getParcelable<DownloadStatus>("download_status")
            if (loan != null) {
                val loanViewModel = viewModel
                // Pushed before subscribeTo below, so loadLoan runs for this loan only if loanFlow
                // replays its latest item to a new subscriber.
                loanViewModel.loanFlow.onNext(loan)
                val session = loanViewModel.audioSession
                session.loan = loan
                // copy keeps the rest of the player state and fills in title, author and material
                // id, so these are set before loadLoan finishes.
                session.playerStateFlow.value = session.playerStateFlow.value.copy(
                    materialId = loan.materialId,
                    title = loan.title,
                    author = loan.author
                )
                // switchMapSingle drops a pending load when a newer loan arrives. Failures go to
                // onLoanError and results go to onLoanLoaded.
                loanViewModel.subscribeTo(
                    loanViewModel.loanFlow.switchMapSingle(loanViewModel::loadLoan),
                    loanViewModel::onLoanError,
                    loanViewModel::onLoanLoaded
                )
            } else {
                navigateBack()
            }
        }
        // This first registration leaves callListenerStopped false, so the onStart that follows
        // does not register a second time.
        setupPhoneStateListener()
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }.isEnabled = true
        // Initialize Compose View
        return ComposeView(requireContext()).apply {
            setContent {
                LibDataProvider(viewModelFactory) {
                    AudioPlayer(
                        viewModel = viewModel,
                        onDownload = ::downloadBook,
                        launcher = AudioPlayerLauncher(this@AudioPlayerFragment),
                        context = requireContext(),
                        back = ElriDexFragmentReference(this@AudioPlayerFragment, 1)
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // True only after onStop, so registration repeats only after the listener was removed.
        if (callListenerStopped) setupPhoneStateListener()
    }

    override fun onStop() {
        // Set even on devices without telephony, where setupPhoneStateListener then finds nothing
        // to register.
        callListenerStopped = true
        val context: Context? = activity

        if (context != null
            && context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        ) {
            val telephonyManager = context.getSystemService(
                Context.TELEPHONY_SERVICE
            ) as TelephonyManager

            // Uses the same version split as setupPhoneStateListener, so the object that was
            // registered is the one removed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                @Suppress("DEPRECATION")
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            } else {
                telephonyManager.unregisterTelephonyCallback(telephonyCallback)
            }
        }

        super.onStop()
    }

    private fun setupPhoneStateListener() {
        callListenerStopped = false

        activity?.also {
            val hasPermission =
                ContextCompat.checkSelfPermission(
                    it, android.Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                // Asks only when no denial is stored under "didDenyPhoneStatePermission" and
                // resumeOnHeadphones is on. Otherwise it sets telephonyPermissionDenied instead of
                // asking.
                if (!it.getPreferences(Context.MODE_PRIVATE)
                        .getBoolean("didDenyPhoneStatePermission", false) &&
                    viewModel.resumeOnHeadphones.value
                ) {
                    permissionLauncher.launch(android.Manifest.permission.READ_PHONE_STATE)
                } else viewModel.telephonyPermissionDenied.value = true
            }

            // From Android S, a TelephonyCallback.CallStateListener requires READ_PHONE_STATE, so
            // registration is skipped without it. Below S the listener is still registered.
            if (!hasPermission && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                return
            }

            //  The listener is called when the call state changes. States available:
            //  1) CALL_STATE_IDLE (0): Device in neither a call nor ringing state.
            //  2) CALL_STATE_RINGING (1): Device receiving an incoming call.
            //  3) CALL_STATE_OFFHOOK (2): At least one call exists that is dialing, active or on hold
            if (it.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                val telephonyManager = it.getSystemService(
                    Context.TELEPHONY_SERVICE
                ) as TelephonyManager

                // Any Throwable is logged, and the fragment then runs without call handling.
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        @Suppress("DEPRECATION")
                        telephonyManager.listen(
                            phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE
                        )
                    } else {
                        // mainExecutor delivers call states on the main thread, where
                        // handleCallState controls the player.
                        telephonyManager.registerTelephonyCallback(
                            it.mainExecutor, telephonyCallback
                        )
                    }
                } catch (t: Throwable) {
                    Log.e(
                        logTag,
                        "setupPhoneStateListener ${t.message ?: ""}"
                    )
                }
            }
        }
    }
}
