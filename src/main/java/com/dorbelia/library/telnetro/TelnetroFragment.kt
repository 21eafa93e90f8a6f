/*
 * Hosts the reader for a loan passed in the fragment arguments, drawn by ReaderRoute in a
 * ComposeView. onCreateView flags e-ink devices, starts loading the loan, subscribes to reading
 * progress and to bookmarks merged with the book, and stores the book path and location. It also
 * changes window settings, which onDestroyView restores or clears. onPause and onResume push the
 * paused flag to the view model; onResume also tracks the text-selection action mode through two
 * settings flows and may send the user to update WebView.
 */
package com.dorbelia.library.telnetro

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.webkit.WebViewCompat
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Loan
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.DebugLog
import app.reader.EInkDevices
import reader.ReaderViewModel
import app.reader.ReaderBookmarks
import app.downloads.ToggleStateHolder
import io.reactivex.rxjava3.core.Observable
import app.ui.rx.RxFragment
import app.reader.navigation.ReaderNavigator
import app.reader.ui.ReaderRoute
import app.audio.CallbackDispatcher

class TelnetroFragment : RxFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set when a selection's action mode starts and cleared when it finishes; the reader's
     * bookmark dialog calls finish on it.
     */
    internal var actionMode: ActionMode? = null
    val viewModel by viewModels<ReaderViewModel> { viewModelFactory }

    /**
     * Both default to empty and take the "bookPath" and "location" arguments, which also fall back
     * to empty when missing.
     */
    var bookPath = ""
    var location = ""
    /**
     * Holds the window's input mode from before the switch to adjust-pan; it stays null without an
     * activity, and then nothing is restored.
     */
    private var savedSoftInputMode: Int? = null

    @Inject
    lateinit var sharedSettings: ToggleStateHolder

    override fun setupBindings() {
        // No bindings to set up
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // API 30 and later read the activity's display, older versions use the deprecated default
        // display; both give null when the fragment has no activity.
        val dm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.display
        } else {
            @Suppress("DEPRECATION")
            activity?.windowManager?.defaultDisplay
        }
        // A low refresh rate is taken as an e-ink panel, e.g. 15 Hz sets the flag and 60 Hz leaves
        // it as it was; the flag is only ever set to true here.
        if (dm != null && dm.refreshRate < 30) {
            viewModel.isEInk = true
        }

        // Check if device is in EInkDevices list
        if (Build.MANUFACTURER.lowercase() in EInkDevices.eInkModels) {
            // The manufacturer is lowercased before the lookup, so only lowercase list entries can
            // match.
            viewModel.isEInk = true
        }

        arguments?.let {
            // The loan argument is required: the !! throws when it is absent. API 33 and later use
            // the typed lookup.
            @Suppress("DEPRECATION")
            val loan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("loan", Loan::class.java)!!
            } else {
                it.getParcelable<Loan>("loan")!!
            }

            // Loading runs in the view model's scope, so the subscriptions below attach without
            // waiting for it.
            viewModel.viewModelScope.launch {
                viewModel.loadLoan(loan)
            }

            // Needs a signed-in user; progress is keyed by the user's uid and the loan's
            // materialId.
            viewModel.subscribeTo(viewModel.progressRepository.getEbookProgressFlow(viewModel.authService.currentUser()!!.uid, loan.materialId), onNext = {
                viewModel.onProgressLoaded(it)
            })

            // combineLatest waits until both the bookmark events and the book have emitted, then
            // re-merges on every later emission from either.
            viewModel.subscribeTo(
                Observable.combineLatest(
                    viewModel.bookmarkEvents,
                    viewModel.bookRepository.getReactive(loan.materialId)
                ) { bookmarks, book ->
                    viewModel.mergeBookmarks(bookmarks, book)
                },
                onNext = {
                viewModel.onBookLoaded(it)
            })

            bookPath = it.getString("bookPath") ?: ""
            viewModel.bookUri = bookPath

            location = it.getString("location") ?: ""
            // The location only seeds an empty query, so a query the view model still holds from
            // an earlier view is kept.
            if (viewModel.searchQuery.isEmpty()) {
                viewModel.searchQuery = location
            }

        }
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The secure flag blocks screenshots while the reader is shown; onDestroyView clears it.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        val hostActivity = activity
        if (hostActivity != null) {
            viewModel.run {
                // The application context is used so the view model keeps no reference to the
                // activity.
                context = hostActivity.applicationContext

                ttsUtil = ReaderBookmarks(context) { }
                // When the view model already has an engine, as after the view is recreated, the
                // loaded publication is delivered again, but only when both it and its timeline
                // exist.
                if (readingSystemEngine != null) {
                    publication?.let { publication ->
                        contentTimeline?.let { timeline ->
                            onPublicationLoaded(publication, timeline)
                        }
                    }
                }
            }
        }

        return ComposeView(requireContext()).apply {
            // Keeps the display on for as long as this view is attached.
            keepScreenOn = true
            setContent {
                // Back leaves the reader; closing a selection's bookmark dialog ends the text
                // selection menu the fragment tracks.
                ReaderRoute(viewModel, ReaderNavigator(onBack = { popChildBackStackSafely() }), { actionMode?.finish() })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts back the input mode saved in onCreateView, then drops the secure flag and shuts
        // down text-to-speech.
        savedSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        viewModel.ttsUtil.tts.shutdown()
    }

    override fun onPause() {
        super.onPause()
        viewModel.isPaused.onNext(true)

        val player = viewModel.audioPlaybackState.value?.player
        // Audio is paused only when the player reports playback, so a missing player skips
        // the call.
        if (player != null && player.isPlaying) {
            player.pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Collection is tied to the view's lifecycle and ends when the view is destroyed; each
        // emission attaches the context menu again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contextMenuAttach.collectLatest {
                app.reader.attachContextMenu(this@TelnetroFragment)
            }
        }
    }

    override fun onResume() {
        // Restores the loan from the arguments before super.onResume when the view model has none;
        // the !! throws when the argument is absent.
        if (viewModel.loan == null) {
            arguments?.let {
                viewModel.loan = it.getParcelable<Parcelable>("loan")!! as ILoan
            }
        }

        super.onResume()

        viewModel.isPaused.onNext(false)

        // A text selection's menu gets the reader's items (bookmark, share, read aloud: CallbackDispatcher kind 5).
        subscribeWith(this, sharedSettings.firstFlow, CallbackDispatcher(1, this, TelnetroFragment::class.java, "onActionModeStarted", "onActionModeStarted(Landroid/view/ActionMode;)V", 0, 5)::invoke)
        // The second flow clears the tracked action mode.
        subscribeWith(this, sharedSettings.secondFlow, ::onActionModeFinished)

        // The WebView major version is the text before the first dot, e.g. "51.0.2704.90" gives
        // 51. Anything below 52 opens WebView's store page in the store app and leaves the reader.
        WebViewCompat.getCurrentWebViewPackage(requireContext())
            .let {
                it?.run {
                    DebugLog.log("TelnetroFragment", " ", "WebViewPackage $versionName", FirebaseCrashlytics.getInstance())
                    versionName?.split(".")?.firstOrNull()?.let {
                        if (Integer.parseInt(it) < 52) {
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                                setPackage("com.android.vending")
                            }.run {
                                startActivity(this)
                            }
                            popChildBackStackSafely()
                        }
                    }
                }
            }
    }

    private fun onActionModeStarted(mode: ActionMode) {
        actionMode = mode
    }

    private fun onActionModeFinished(mode: ActionMode) {
        actionMode = null
    }
}
