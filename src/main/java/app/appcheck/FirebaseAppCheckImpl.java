/*
 * Supplies App Check tokens to listeners and to callers of getToken. The constructor builds a
 * preference-backed token store for this app, creates a token refresher, and queues startup work
 * on the background executor, whose completion source becomes initTask. getToken chains every
 * request after initTask, so no request runs until that task completes. addListener registers a
 * listener, keeps the refresher's listener count equal to the foreground plus background listener
 * totals, and gives the new listener the cached token at once when it is still valid long enough.
 */
package app.appcheck;

import tokendata.TokenResponse;

import android.content.Context;

import app.library2.TokenContinuation;

import results.ResultValue;

import firebase.AppInstance;

import com.google.android.gms.common.internal.F_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import tokenapi.TokenListener;
import tokenapi.TokenProvider;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import prefs.PreferenceStorage;

import tokenstore.TokenStore;

import remote.SwitchTask;

import time.Clock;

public final class FirebaseAppCheckImpl implements TokenProvider {
    public final Executor backgroundExecutor;
    public final ArrayList backgroundListeners;
    public TokenResponse cachedToken;
    public final Clock clock;
    public final Task initTask;
    public final Executor liteExecutor;
    public final ArrayList listeners;
    public final TokenRefresher tokenRefresher;
    public final AppCheckStorage storage;
    public final Executor uiExecutor;

    public FirebaseAppCheckImpl(
            AppInstance firebaseApp,
            ResultValue resultValue,
            Executor liteExecutor,
            Executor uiExecutor,
            Executor backgroundExecutor,
            ScheduledExecutorService executorService) {
        F_2.g(firebaseApp);
        F_2.g(resultValue);
        this.listeners = new ArrayList();
        this.backgroundListeners = new ArrayList();
        AppCheckStorage storage = new AppCheckStorage();
        // ensureActive is called before each read of the app's storage key or context.
        firebaseApp.ensureActive();
        String appName = firebaseApp.getStorageKey();
        Context context = firebaseApp.context;
        F_2.g(context);
        F_2.d(appName);
        // The preference file name joins a fixed prefix with the app's storage key, so apps with
        // different keys keep their tokens in separate files.
        PreferenceStorage preferenceStorage = new PreferenceStorage(
                1, context, "com.google.firebase.appcheck.store." + appName);
        storage.store = new TokenStore(preferenceStorage);
        this.storage = storage;
        firebaseApp.ensureActive();
        Context context2 = firebaseApp.context;
        this.tokenRefresher = new TokenRefresher(context2, this, uiExecutor, executorService);
        this.liteExecutor = liteExecutor;
        this.uiExecutor = uiExecutor;
        this.backgroundExecutor = backgroundExecutor;
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // initTask completes when the completion source handed to this background work is
        // completed.
        backgroundExecutor.execute(new SwitchTask(24, this, taskCompletionSource));
        this.initTask = taskCompletionSource.getTask();
        this.clock = new Clock(22);
    }

    @Override
    public final void addListener(TokenListener tokenListener) {
        this.listeners.add(tokenListener);
        TokenRefresher refresher = this.tokenRefresher;
        // count covers both listener lists; whichever branch runs, the refresher's listenerCount
        // ends up equal to it. Example: first listener added with no background listeners gives
        // count 1, taking the first branch.
        int count = this.listeners.size() + this.backgroundListeners.size();
        if (refresher.listenerCount == 0 && count > 0) {
            refresher.listenerCount = count;
        } else if (refresher.listenerCount > 0 && count == 0) {
            refresher.refreshHandle.getClass();
        }
        refresher.listenerCount = count;
        TokenResponse token = this.cachedToken;
        if (token != null) {
            Clock clock = this.clock;
            // Example: issued at 1,000,000 ms and valid for 3,600,000 ms, with the clock at
            // 4,000,000 ms, leaves 600,000 ms, which is above 300,000, so the token is delivered.
            long issuedAt = token.issuedAtMillis;
            long validFor = token.expiresInMillis;
            clock.getClass();
            // The cached token is handed out only while it stays valid for more than five minutes.
            if (issuedAt + validFor - System.currentTimeMillis() > 300000) {
                // The listener gets a result carrying the cached token string and no exception.
                tokenListener.onTokenChanged(TokenResult.fromResponse(this.cachedToken));
            }
        }
    }

    @Override
    public final Task getToken(boolean forceRefresh) {
        // TokenContinuation receives this instance and forceRefresh and runs on the UI executor
        // once initTask finishes.
        return this.initTask.continueWithTask(this.uiExecutor, new TokenContinuation(this, forceRefresh, 2));
    }
}
