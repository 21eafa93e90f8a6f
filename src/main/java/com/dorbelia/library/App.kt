/*
 * App sets up Firebase, crash keys and a global Rx error handler, then builds the DI component
 * that fills fragmentInjector. After that it starts two start-up jobs on a main-thread coroutine
 * scope and sets the reader framework's licence and flags. setupCore calls super.onCreate itself,
 * so onCreate must call setupCore first and must not call super.onCreate again. Every context the
 * app gets is wrapped by AppHelpers.getLocalizedContext, so resources follow the saved language.
 */
package com.dorbelia.library

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.settings.callbacks.CallbackDispatcher
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.di2.AppComponent
import app.di2.CamcorderProfileProvider
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.main.SessionExpiryCheck
import app.audio.StartupStateLoader
import app.util2.AppHelpers

class App : Application(), HasAndroidInjector {

    /**
     * This is filled by AppComponent.inject in onCreate; calling androidInjector before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentInjector: AndroidInjector<Any>

    internal val simpleName = this::class.java.simpleName

    /**
     * MainScope runs its coroutines on the main dispatcher, so both start-up jobs share the main
     * thread with the UI.
     */
    private val scope = MainScope()

    override fun androidInjector() = fragmentInjector

    // Everything we can setup before creating DI.
    fun setupCore() {
        // The framework's onCreate is called here rather than in onCreate, so setupCore must run
        // exactly once, at the start of onCreate.
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Each crash report carries the saved language under the key "locale".
        FirebaseCrashlytics.getInstance().setCustomKey("locale", AppHelpers.getSavedLanguage(applicationContext))
        // Errors that no subscriber can take any more are logged.
        RxJavaPlugins.setErrorHandler(CallbackDispatcher(this, 24))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(AppHelpers.getLocalizedContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppHelpers.getLocalizedContext(this)
        newConfig.locale.language
    }

    override fun onCreate() {
        setupCore()
        // Injection must come after setupCore, because the DI graph can rely on Firebase already
        // being set up.
        AppComponent(CamcorderProfileProvider(), this).inject(this)
        val firebaseApp = FirebaseApp.getInstance()
        val projectId = firebaseApp.options.projectId
        val cacheResetTimeKey = stringPreferencesKey("last_cache_reset")

        // The two launches run independently, and neither waits for the other nor for the rest of
        // onCreate.
        scope.launch {
            SessionExpiryCheck(this@App, cacheResetTimeKey).check()
        }
        // The stored Wi-Fi-only download setting is applied to the audio downloads.
        scope.launch { StartupStateLoader(this@App).load() }

        // Telnetro Reader. A refused licence leaves the options unset (the reader then stays
        // unlicensed) and is logged; the start goes on.
        try {
            TelnetroReaderFramework.setLicenseOptions(
                "YOUR_TELNETRO_LICENSE_ID",
                "YOUR_TELNETRO_LICENSE_KEY"
            )
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().log("$simpleName ${e.message}")
        }
        // Both flags are set whether or not the licence call succeeded.
        TelnetroReaderFramework.diagnosticsEnabled = false
        TelnetroReaderFramework.debugEnabled = false
    }
}
